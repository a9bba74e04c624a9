/*
 * Shows one reminder passed in the launching Intent, vibrates for five seconds, and lets the user
 * mark it done or not done. Either button saves the new status through the DAO, asks the running
 * NotifyService to recheck its tasks, and closes the screen.
 */
package com.elnevik.tiyu.ui.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.elnevik.tiyu.base.BaseBindingActivity;
import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.databinding.ActivityNotifyBinding;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.service.NotifyService;
import com.elnevik.tiyu.util.SomeUtil;

import java.util.Date;

public class NotifyActivity extends BaseBindingActivity<ActivityNotifyBinding> {

    @Override
    protected void initData() {
        // The vibration lasts 5000 ms and runs once, without a pattern.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(5000L);
        // The caller must put a Serializable Notify under the "notify" key; without it, notify is
        // null and the next line throws.
        Notify notify = (Notify) getIntent().getSerializableExtra("notify");

        viewBinder.content.setText("提醒内容：" + notify.content);
        viewBinder.time.setText("提醒时间：" + SomeUtil.getTime(new Date(notify.time)));
        viewBinder.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 2 = done
                notify.status = 2;
                Database.getDao().updateNotify(notify);
                // The static service reference may be null; then only the database row changes.
                if (NotifyService.service != null) {
                    NotifyService.service.notifyTask();
                }
                finish();
            }
        });

        viewBinder.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3 = not done
                notify.status = 3;
                Database.getDao().updateNotify(notify);
                if (NotifyService.service != null) {
                    NotifyService.service.notifyTask();
                }
                finish();
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
