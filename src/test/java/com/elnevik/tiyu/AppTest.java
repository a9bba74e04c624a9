/*
 * Robolectric tests that drive the real activities and service against the shared Room database.
 * They cover launcher titles and startup, adding and changing reminders, firing and answering due
 * reminders, and adding, editing and deleting sport records. Helpers open screens, type text and
 * press save, read the first list row, and pick dialog items.
 */
package com.elnevik.tiyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import com.elnevik.tiyu.bean.Notify;
import com.elnevik.tiyu.db.Database;
import com.elnevik.tiyu.service.NotifyService;
import com.elnevik.tiyu.ui.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is built, which needs App.onCreate to have assigned the
     * database.
     */
    private final Database.SportDao dao = Database.getDao();

    private Activity open(Class<? extends Activity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity save(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.save).performClick();
        return activity;
    }

    private Activity addRecord(int type, String duration, Intent intent) {
        Activity add = open(AddSportRecordActivity.class, intent);
        ((Spinner) add.findViewById(R.id.type)).setSelection(type);
        return save(add, R.id.duration, duration);
    }

    private String text(Activity list, int id) {
        // Idling first runs pending main-thread work, so the row shows current data.
        ShadowLooper.idleMainLooper();
        return ((TextView) ((ViewGroup) list.findViewById(R.id.recycler)).getChildAt(0).findViewById(id)).getText().toString();
    }

    /**
     * Clicking the first row is expected to open an AlertDialog list; item is the position clicked
     * in that list.
     */
    private void pick(Activity list, int item) {
        ((ViewGroup) list.findViewById(R.id.recycler)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, 0);
    }

    private void addNotify(long time) {
        Notify notify = new Notify();
        notify.userId = 1;
        notify.content = "跑步";
        notify.time = time;
        notify.status = 1;
        dao.insertNotify(notify);
    }

    private int status(int index) {
        return dao.queryNotify(1).get(index).status;
    }

    @Test
    public void start() throws Exception {
        String titles = "";
        // Titles are joined in the order the package manager returns launcher activities.
        for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            titles += open(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), null).getTitle();
        }
        assertEquals("添加运动运动提醒运动记录", titles);
        assertEquals(1, App.user.userId);
        // Confirms that App.onCreate started the reminder service.
        assertNotNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void addListAndCancelReminder() {
        Activity list = open(NotifyListActivity.class, null);
        list.findViewById(R.id.add).performClick();
        // The first save with empty text must leave the screen open, so the same activity is saved
        // again with text.
        save(save(open(AddNotifyActivity.class, shadowOf(list).getNextStartedActivity()), R.id.content, ""), R.id.content, "跑步");
        assertEquals("提醒内容：跑步", text(list, R.id.notifyContent));
        pick(list, 1);
        assertEquals("提醒状态：待完成", text(list, R.id.notifyStatus));
        pick(list, 0);
        assertEquals("提醒状态：已取消", text(list, R.id.notifyStatus));
        // Item 0 is expected to store status 4 and keep the single row.
        assertEquals(4, status(0));
        assertEquals(1, dao.queryNotify(1).size());
    }

    @Test
    public void reminderRingsAndIsAnswered() {
        // Times of 0 and 1 ms are long past, so each timer has a negative delay and fires on the
        // next idle.
        addNotify(1);
        addNotify(0);
        Robolectric.buildService(NotifyService.class).create();
        for (int button : new int[]{R.id.sure, R.id.no}) {
            ShadowLooper.idleMainLooper();
            // The reminder with time 0 rings first. The second pass needs the answer to have
            // scheduled the other reminder.
            Activity notify = open(NotifyActivity.class, shadowOf(app).getNextStartedActivity());
            assertEquals("提醒内容：跑步", ((TextView) notify.findViewById(R.id.content)).getText().toString());
            notify.findViewById(button).performClick();
        }
        // Expects status 3 for the first inserted row, answered with no, and status 2 for the
        // second, answered with sure.
        assertEquals("32", status(0) + "" + status(1));
        // Clears the static so that later tests do not reschedule through this service.
        NotifyService.service = null;
    }

    @Test
    public void addListChangeAndDeleteSportRecord() {
        // An empty duration must keep the add screen open.
        assertFalse(addRecord(0, "", null).isFinishing());
        addRecord(0, "30分钟", null);
        addRecord(1, "1小时", null);
        Activity list = open(SportRecordActivity.class, null);
        // The first row is expected to be the later-added swim record.
        assertEquals("运动类型：游泳", text(list, R.id.name));
        ImageView icon = list.findViewById(R.id.icon);
        assertEquals(R.drawable.swim, shadowOf(icon.getDrawable()).getCreatedFromResId());
        pick(list, 0);
        // Item 0 starts the edit screen for a result with the record in its intent. The edit's
        // result code is then fed back to the list.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(intent, shadowOf(addRecord(1, "2小时", intent)).getResultCode(), null);
        assertEquals("运动时长：2小时", text(list, R.id.duration));
        // Item 1 is expected to delete the first row, leaving only the running record.
        pick(list, 1);
        assertEquals("运动类型：跑步", text(list, R.id.name));
        assertEquals(1, dao.querySportRecordByUserId(1).size());
    }
}
