/*
 * Tests for the station detail screen, the arrival reminder and the distance table. The reminder
 * flow runs from a route result, through the NotifyAcitivity station list, into MyService. Routes
 * are found with FindRouteTest.find. The service counts down in real time, so the tests poll with
 * Thread.sleep under 5 s deadlines instead of idling the looper. Rows added to bjdistace are
 * deleted in a finally block, so other tests read the table unchanged.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.NotifyAcitivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ShowResultLineActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.StationInfoActivity;
import shenzhen.subwan.find.ditie.com.quanguo.data.BJDistaceStationInfo;
import shenzhen.subwan.find.ditie.com.quanguo.manager.DbManager;
import shenzhen.subwan.find.ditie.com.quanguo.service.MyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The arrival reminder and the station details, on the two Beijing databases.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static String text(StationInfoActivity info, int id) {
        // This assumes the id names a TextView on the station screen.
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void stationDetailsShowDirectionsAndFirstAndLastTrains() {
        // 西单 stands on 1号线 and 4号线; the screen keeps the last line's record.
        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class,
                new Intent().putExtra("name", "西单")).setup().get();
        assertEquals("西单", text(info, R.id.tv_titleall_station));
        assertEquals("往天宫院方向", text(info, R.id.tv_fangxiang1_station));
        assertEquals("往安河桥北方向", text(info, R.id.tv_fangxiang2_station));
        assertEquals("首班车：05:33", text(info, R.id.tv_firsttime1_station));
        assertEquals("末班车：23:23", text(info, R.id.tv_lasttime1_station));
        assertEquals("首班车：05:18", text(info, R.id.tv_firsttime2_station));
        assertEquals("末班车：23:33", text(info, R.id.tv_lasttime2_station));

        StationInfoActivity unknown = Robolectric.buildActivity(StationInfoActivity.class,
                new Intent().putExtra("name", "火星")).setup().get();
        // An unknown name still becomes the title, and the other fields stay empty instead of
        // failing.
        assertEquals("火星", text(unknown, R.id.tv_titleall_station));
        assertEquals("", text(unknown, R.id.tv_fangxiang1_station));
        assertEquals("", text(unknown, R.id.tv_firsttime1_station));
    }

    @Test
    public void reminderCountsDownEachLegAndBackStopsIt() throws InterruptedException {
        ShowResultLineActivity result = FindRouteTest.find(ChooseCityActivity.CITY_BEIJING, "古城", "新街口");
        TextView notify = result.findViewById(R.id.tv_notify_resultline);
        // Tapping the label flips it to 取消提醒 and shows a dialog, whose continue button opens the
        // station list.
        assertEquals("开通提醒", notify.getText().toString());
        notify.performClick();
        assertEquals("取消提醒", notify.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_continue_alerdialoog).performClick();
        NotifyAcitivity list = Screens.next(result);

        ListView stations = list.findViewById(R.id.lv_stations_notify);
        TextView first = (TextView) stations.getAdapter().getView(0, null, stations);
        assertEquals("古城", first.getText().toString());
        // Row 11 is 西单, where the route changes lines.
        TextView transfer = (TextView) stations.getAdapter().getView(11, null, stations);
        assertEquals("西单", transfer.getText().toString());
        // The rider is at the first station, which stands out.
        assertTrue(((ColorDrawable) first.getBackground()).getColor() != ((ColorDrawable) transfer.getBackground()).getColor());
        // Tapping the rider's current station starts MyService with the stations and closes the
        // list.
        Screens.clickRow(stations, 0);
        Intent start = shadowOf(list).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        assertTrue(list.isFinishing());

        // The log is cleared, so only the service's own distance and countdown lines are read
        // below.
        ShadowLog.clear();
        // startCommand(0, 1) delivers the start intent with no flags and start id 1.
        MyService service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1).get();
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("到站通知已开启", shadowOf(shown).getContentTitle().toString());
        // Metres to the transfer at 西单 and on to 新街口: 古城–八角游乐园–八宝山 have no distance
        // in the database and count 2000 m each.
        List<String> legs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            legs.add(item.msg);
        }
        // Both leg distances, 16029 and 4080 metres, must appear among the lines logged under TAG.
        assertTrue(legs.toString(), legs.contains("16029") && legs.contains("4080"));
        // 16029 m at 11 m/s is 1457 s; the countdown logs it after its first second.
        long until = System.currentTimeMillis() + 5000;
        // Real time is waited for here, up to 5 s, because the countdown does not run on the
        // looper.
        while (ShadowLog.getLogsForTag("倒计时").isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertEquals("1457", ShadowLog.getLogsForTag("倒计时").get(0).msg);

        // A new station list is built from the same stations the service was given.
        NotifyAcitivity back = Robolectric.buildActivity(NotifyAcitivity.class, new Intent()
                .putStringArrayListExtra("stations", start.getStringArrayListExtra("stations"))).setup().get();
        // doClick is called with a null view. The checks below expect the service to leave the
        // foreground and post no notifications.
        back.doClick(null);
        Screens.idle(10);
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    private static Notification awaitNotification(MyService service, String title) throws InterruptedException {
        // This polls the latest foreground notification for up to 5 s. The final assertEquals
        // reports the last title seen if the wait times out.
        long until = System.currentTimeMillis() + 5000;
        Notification shown = shadowOf(service).getLastForegroundNotification();
        while (!title.equals(shadowOf(shown).getContentTitle().toString()) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
            shown = shadowOf(service).getLastForegroundNotification();
        }
        assertEquals(title, shadowOf(shown).getContentTitle().toString());
        return shown;
    }

    @Test
    public void endAlertCarriesTheEndsPositionAndANewStartKeepsTheRunningRoute() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer can create a player only for a source it knows, so the notify sound is
        // registered with a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.notify), new ShadowMediaPlayer.MediaInfo(100, 0));
        MyApp.mPlayer = MediaPlayer.create(app, R.raw.notify);
        // 11 m between 甲 and 乙 is a countdown of one second.
        DbManager db = new DbManager(app);
        db.openDatabase();
        // The leg key 甲T乙 is given 11 metres on line L0.
        db.getDatabase(1).execSQL("insert into bjdistace values (?, ?, ?)", new Object[]{"甲T乙", "11", "L0"});
        try {
            ArrayList<String> trip = new ArrayList<>(Arrays.asList("甲", "乙Z"));
            // Position 0 puts the rider at 甲, with one leg left to the end.
            Intent ride = new Intent().putStringArrayListExtra("stations", trip).putExtra("position", 0);
            ServiceController<MyService> controller = Robolectric.buildService(MyService.class, ride).create().startCommand(0, 1);
            MyService service = controller.get();
            Notification end = awaitNotification(service, "您已到达终点站，请及时下车。");
            // The end notification's content intent carries "po" = 1, the end station's index in
            // the trip.
            assertEquals(1, shadowOf(end.contentIntent).getSavedIntent().getIntExtra("po", -1));

            // A second start while the first countdown runs: the first still ends its own trip.
            controller.withIntent(ride).startCommand(0, 2);
            controller.withIntent(new Intent(ride).putExtra("position", 1)).startCommand(0, 3);
            awaitNotification(service, "到站通知已开启");
            awaitNotification(service, "您已到达终点站，请及时下车。");
        } finally {
            // The row is removed even when an assertion fails, so the shared database stays as it
            // was.
            db.getDatabase(1).delete("bjdistace", "starttoend=?", new String[]{"甲T乙"});
            db.closeDatabase();
        }
    }

    @Test
    public void distanceRowsReadBackInEitherKeyForm() {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.openDatabase();
        BJDistaceStationInfo row = new BJDistaceStationInfo();
        row.setStart("甲");
        row.setEnd("乙");
        row.setDistance("100");
        row.setLine("1号线");
        // insertdistance builds its key from the start and end, and the row is found and deleted
        // under 甲O乙.
        db.insertdistance(row);
        try {
            BJDistaceStationInfo read = db.queryBJDistaceinfo("甲O乙");
            assertEquals("甲", read.getStart());
            assertEquals("乙", read.getEnd());
            assertEquals("100", read.getDistance());
        } finally {
            db.getDatabase(1).delete("bjdistace", "starttoend=?", new String[]{"甲O乙"});
            db.closeDatabase();
        }
    }

    @Test
    public void withRemindersOnTheFirstBackPressOpensTheReminderDialog() {
        ShowResultLineActivity off = FindRouteTest.find(ChooseCityActivity.CITY_BEIJING, "古城", "西单");
        off.onBackPressed();
        // With reminders off, back finishes the result screen at once.
        assertTrue(off.isFinishing());

        // commit() writes synchronously, so the next result screen reads the flag as on.
        off.getSharedPreferences("isNotify", 0).edit().putBoolean("isNotify", true).commit();
        ShowResultLineActivity on = FindRouteTest.find(ChooseCityActivity.CITY_BEIJING, "古城", "西单");
        on.onBackPressed();
        // With reminders on, the first back press only opens the dialog.
        assertFalse(on.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("继续"));
        on.onBackPressed();
        assertTrue(on.isFinishing());
        // The second back press finishes the screen without opening anything else.
        assertNull(shadowOf(on).getNextStartedActivity());
    }
}
