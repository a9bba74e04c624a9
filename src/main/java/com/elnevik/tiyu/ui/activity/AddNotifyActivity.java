/*
 * Stores a new pending reminder from the entered text and the picked date and time. It then posts
 * an event on the bus and asks the running service to reschedule, so an earlier reminder replaces
 * the current timer.
 */
package com.elnevik.tiyu.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.elnevik.tiyu.App;
import com.elnevik.tiyu.base.BaseBindingActivity;
import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.databinding.ActivityAddNotifyBinding;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.event.AddNotifyEvent;
import com.elnevik.tiyu.service.NotifyService;

import java.util.GregorianCalendar;

import org.greenrobot.eventbus.EventBus;

public class AddNotifyActivity extends BaseBindingActivity<ActivityAddNotifyBinding> {

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        viewBinder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = viewBinder.content.getText().toString();
                // Empty text shows a toast and keeps the screen open without saving.
                if (content.isEmpty()) {
                    Toast.makeText(AddNotifyActivity.this, "请输入提醒内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                Notify notify = new Notify();
                notify.userId = App.user.userId;
                notify.content = content;
                // DatePicker months start at 0, as GregorianCalendar's do, so a picker month of 2
                // is March in both. Seconds are 0, and the time is read in the device time zone.
                notify.time = new GregorianCalendar(viewBinder.date.getYear(), viewBinder.date.getMonth(), viewBinder.date.getDayOfMonth(), viewBinder.time.getHour(), viewBinder.time.getMinute()).getTimeInMillis();
                // Status 1 is the value that the service's next-reminder query selects.
                notify.status = 1;
                Database.getDao().insertNotify(notify);
                EventBus.getDefault().post(new AddNotifyEvent());
                // If the service is not created yet, its own onCreate will query and schedule.
                if (NotifyService.service != null) {
                    NotifyService.service.notifyTask();
                }
                finish();
            }
        });
    }
}
