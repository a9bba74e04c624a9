/*
 * Lists the current user's reminders with their content, time and status, and lets a pending
 * reminder be cancelled from a dialog. The list that backs the adapter is filled in initData and
 * rebuilt from the DAO whenever an AddNotifyEvent reaches the default EventBus. Cancelling changes
 * the in-memory item, refreshes its row, saves the status, then asks NotifyService, if running, to
 * recheck its tasks.
 */
package com.elnevik.tiyu.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elnevik.tiyu.App;
import com.elnevik.tiyu.R;
import com.elnevik.tiyu.adapter.CommonAdapter;
import com.elnevik.tiyu.adapter.ViewHolder;
import com.elnevik.tiyu.base.BaseBindingActivity;
import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.databinding.ActivityNotifyListBinding;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.event.AddNotifyEvent;
import com.elnevik.tiyu.service.NotifyService;
import com.elnevik.tiyu.util.SomeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotifyListActivity extends BaseBindingActivity<ActivityNotifyListBinding> {

    /**
     * The adapter holds this same list object, so it is changed in place with clear and addAll;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<Notify> list = new ArrayList<>();
    private CommonAdapter<Notify> adapter = new CommonAdapter<Notify>(R.layout.item_notify, list) {
        @Override
        public void bind(ViewHolder holder, Notify notify, int position) {
            holder.setText(R.id.notifyContent, "提醒内容：" + notify.content);
            holder.setText(R.id.notifyTime, "提醒时间：" + SomeUtil.getTime(new Date(notify.time)));
            // status: 1 pending, 2 done, 3 not done, 4 cancelled
            switch (notify.status) {
                case 2:
                    holder.setText(R.id.notifyStatus, "提醒状态：已完成");
                    break;
                case 3:
                    holder.setText(R.id.notifyStatus, "提醒状态：未完成");
                    break;
                case 4:
                    holder.setText(R.id.notifyStatus, "提醒状态：已取消");
                    break;
                case 1:
                    holder.setText(R.id.notifyStatus, "提醒状态：待完成");
                    break;
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only pending reminders, status 1, can be cancelled; a tap on any other row
                    // does nothing.
                    if (notify.status != 1) {
                        return;
                    }

                    new AlertDialog.Builder(NotifyListActivity.this)
                            .setItems(new CharSequence[]{"取消", "返回"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the index of the chosen item: 0 is the first entry,
                                    // which cancels, and 1 only closes the dialog.
                                    if (which != 0) {
                                        return;
                                    }
                                    notify.status = 4;
                                    // position is the one captured when this row was bound. It is
                                    // refreshed before saving, so the row updates even if the DAO
                                    // call is slow.
                                    adapter.notifyItemChanged(position);
                                    Database.getDao().updateNotify(notify);
                                    if (NotifyService.service != null) {
                                        NotifyService.service.notifyTask();
                                    }
                                }
                            })
                            .show();
                }
            });
        }
    };

    @Override
    protected void initListener() {
        viewBinder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NotifyListActivity.this, AddNotifyActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // Registers before the first load so that onAddEvent receives AddNotifyEvent posts.
        EventBus.getDefault().register(this);
        list.addAll(Database.getDao().queryNotify(App.user.userId));
        viewBinder.recycler.setAdapter(adapter);
    }

    /**
     * Discards the whole list and reloads it, rather than inserting the new reminder, so the order
     * always matches what queryNotify returns.
     */
    @Subscribe
    public void onAddEvent(AddNotifyEvent event) {
        list.clear();
        list.addAll(Database.getDao().queryNotify(App.user.userId));
        adapter.notifyDataSetChanged();
    }
}
