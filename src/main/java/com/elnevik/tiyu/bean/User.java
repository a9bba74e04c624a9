/*
 * Holds only the current user's id, which is set to 1 at startup.
 */
package com.elnevik.tiyu.bean;

public class User {
    public int userId;
}
