/*
 * Creates a sport record, or edits the one passed in the "record" extra, from the chosen type and
 * entered duration. It saves the record and returns RESULT_OK to the caller.
 */
package com.elnevik.tiyu.ui.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.elnevik.tiyu.App;
import com.elnevik.tiyu.R;
import com.elnevik.tiyu.base.BaseBindingActivity;
import com.elnevik.tiyu.bean.SportRecord;
import com.elnevik.tiyu.databinding.ActivityAddSportRecordBinding;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.util.SomeUtil;

import java.util.Date;

public class AddSportRecordActivity extends BaseBindingActivity<ActivityAddSportRecordBinding> {

    /**
     * Indexed by spinner position, so the spinner's type entries must follow this order.
     */
    private final int[] icons = {R.drawable.run, R.drawable.swim, R.drawable.ride};
    private SportRecord record;

    @Override
    protected void initData() {
        record = (SportRecord) getIntent().getSerializableExtra("record");
        if (record != null) {
            // Restores the spinner by matching the stored type name against the adapter's entries.
            viewBinder.type.setSelection(((ArrayAdapter) viewBinder.type.getAdapter()).getPosition(record.name));
            viewBinder.duration.setText(record.duration);
        }
    }

    @Override
    protected void initListener() {
        viewBinder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String duration = viewBinder.duration.getText().toString();
                // An empty duration shows a toast and keeps the screen open.
                if (duration.isEmpty()) {
                    Toast.makeText(AddSportRecordActivity.this, "请输入运动时长", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a new record gets the user id and a creation time. An edited record keeps
                // its id and original time, so saving replaces its row.
                if (record == null) {
                    record = new SportRecord();
                    record.userId = App.user.userId;
                    record.time = SomeUtil.getTime(new Date());
                }
                record.name = viewBinder.type.getSelectedItem().toString();
                // Example: position 1 selects the second entry and stores the swim icon.
                record.icon = icons[viewBinder.type.getSelectedItemPosition()];
                record.duration = duration;
                Database.getDao().saveSportRecord(record);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
