/*
 * Shows the current user's sport records in the reverse of the order the DAO returns them. Tapping
 * a row offers edit, delete or back. Edit opens AddSportRecordActivity with the record for a
 * result, and an OK result reloads the whole list. Delete removes the record from the database and
 * from the shared list in place.
 */
package com.elnevik.tiyu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elnevik.tiyu.App;
import com.elnevik.tiyu.R;
import com.elnevik.tiyu.adapter.CommonAdapter;
import com.elnevik.tiyu.adapter.ViewHolder;
import com.elnevik.tiyu.base.BaseBindingActivity;
import com.elnevik.tiyu.bean.SportRecord;
import com.elnevik.tiyu.databinding.ActivitySportRecordctivityBinding;
import com.elnevik.tiyu.db.Database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportRecordActivity extends BaseBindingActivity<ActivitySportRecordctivityBinding> {

    /**
     * The adapter holds this same list object, so every reload clears and refills it rather than
     * replacing it.
     */
    private List<SportRecord> list = new ArrayList<>();
    private CommonAdapter<SportRecord> adapter = new CommonAdapter<SportRecord>(R.layout.item_sport_record, list) {
        @Override
        public void bind(ViewHolder holder, SportRecord sportRecord, int position) {
            holder.loadImg(R.id.icon, sportRecord.icon);
            holder.setText(R.id.name, "运动类型：" + sportRecord.name);
            holder.setText(R.id.duration, "运动时长：" + sportRecord.duration);
            holder.setText(R.id.time, sportRecord.time);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(SportRecordActivity.this)
                            .setItems(new CharSequence[]{"修改", "删除", "返回"}, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            // Request code 100 is sent, but onActivityResult
                                            // checks only the result code.
                                            startActivityForResult(new Intent(SportRecordActivity.this, AddSportRecordActivity.class).putExtra("record", sportRecord), 100);
                                            break;
                                        case 1:
                                            Database.getDao().removeSportRecord(sportRecord);
                                            // position is the one captured when this row was
                                            // bound, and it must still match the list.
                                            list.remove(position);
                                            adapter.notifyItemRemoved(position);
                                            // Rows after the removed one are rebound so that their
                                            // click handlers capture their new, lower positions.
                                            // For example, removing index 2 of 5 leaves 4 items,
                                            // and this call rebinds rows 2 and 3 (4 − 2 = 2
                                            // items).
                                            adapter.notifyItemRangeChanged(position, list.size() - position);
                                            break;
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

    }

    @Override
    protected void initData() {
        list.addAll(Database.getDao().querySportRecordByUserId(App.user.userId));
        // The reversal is repeated after every load, here and in onActivityResult, so both show
        // the same order.
        Collections.reverse(list);
        viewBinder.recycler.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK triggers a full reload from the database; a cancelled return leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            list.clear();
            list.addAll(Database.getDao().querySportRecordByUserId(App.user.userId));
            Collections.reverse(list);
            adapter.notifyDataSetChanged();
        }

    }
}
