/*
 * Room row for a reminder: owner id, text, due time in epoch milliseconds and a status code.
 */
package com.elnevik.tiyu.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class Notify implements Serializable {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int userId;
    public String content;
    public long time;
    public int status;
}
