/*
 * Room row for one exercise entry: icon resource id, type name, duration text and creation-time
 * text.
 */
package com.elnevik.tiyu.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class SportRecord implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int userId;
    public int icon;
    public String name;
    public String duration;
    public String time;
}
