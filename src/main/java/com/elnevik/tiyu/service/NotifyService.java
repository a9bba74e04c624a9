/*
 * Keeps one timer on the main looper that opens the reminder screen when the earliest pending
 * reminder is due. Callers run notifyTask again after reminders change.
 */
package com.elnevik.tiyu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.elnevik.tiyu.App;
import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.ui.activity.NotifyActivity;

public class NotifyService extends Service {

    /**
     * Set in onCreate so that activities can reschedule; stays null until the service is created.
     */
    public static NotifyService service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        notifyTask();
    }

    public void notifyTask() {
        // Drops any earlier timer, so only the latest query result fires.
        handler.removeCallbacksAndMessages(null);
        Notify notify = Database.getDao().queryNextNotify(App.user.userId);
        if (notify == null) {
            return;
        }
        // A due time already in the past gives a negative delay, which the handler runs as soon as
        // possible. A reminder 60000 ms ahead fires in one minute.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // NEW_TASK is needed to start an activity from a service context. The reminder
                // travels as a Serializable extra.
                startActivity(new Intent(NotifyService.this, NotifyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("notify", notify));
            }
        }, notify.time - System.currentTimeMillis());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
