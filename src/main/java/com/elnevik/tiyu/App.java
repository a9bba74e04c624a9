/*
 * Sets up process-wide state at startup: a fixed user with id 1, the shared Room database built so
 * queries may run on the main thread, and the reminder service.
 */
package com.elnevik.tiyu;

import android.app.Application;
import android.content.Intent;

import androidx.room.Room;

import com.elnevik.tiyu.bean.User;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.service.NotifyService;

public class App extends Application {

    public static User user;

    @Override
    public void onCreate() {
        super.onCreate();
        user = new User();
        user.userId = 1;
        Database.database = Room.databaseBuilder(this, Database.class, "tiyu.db").allowMainThreadQueries().build();
        startService(new Intent(this, NotifyService.class));
    }
}
