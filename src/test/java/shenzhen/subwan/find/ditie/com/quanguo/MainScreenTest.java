/*
 * Robolectric tests that drive the main screen and the menu screen with clicks, then read the
 * results from shadows: started intents, shown dialogs, logs, drawables and saved preferences.
 * getNextStartedActivity removes the start it returns, so each click is checked before the next
 * one is made. The reminder and ad tests write preferences through one menu instance and build a
 * second menu to prove that the saved state is read back when a screen is set up.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import shenzhen.subwan.find.ditie.com.quanguo.activity.AboutActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.Constants;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MyMenuAcitvity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.XieyiActivity;
import shenzhen.subwan.find.ditie.com.quanguo.utile.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsTheCityItsChooserAndTheMenu() {
        // Screens.main passes the city as an extra and runs the main looper briefly, so the city
        // label is already filled in.
        MainActivity main = Screens.main(ChooseCityActivity.CITY_SHENZHEN);
        TextView city = main.findViewById(R.id.sp_choosecity_findfragment);
        assertEquals("深圳", city.getText().toString());
        // texts() joins every visible text, so this only checks that some visible view contains
        // 查询.
        assertTrue(Screens.texts(main).contains("查询"));

        // The menu start is taken off the queue here, so the next read sees only the start made by
        // the city click.
        main.findViewById(R.id.iv_menu_main).performClick();
        assertEquals(MyMenuAcitvity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        city.performClick();
        // Going to the city chooser also finishes the main screen, which is not the case when the
        // menu opens.
        assertEquals(ChooseCityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void returnFromAResultAsksForTheInterstitialAndTheStandInShowsNone() {
        // setup() runs create, start and resume, so the ad request is made before the looper is
        // idled.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.CITY_CHOOSE, ChooseCityActivity.CITY_BEIJING)).setup();
        Screens.idle(10);
        // A log line that starts with InterAdFail under the AD_DEMO tag is taken as the sign that
        // the interstitial was requested and failed to load.
        assertTrue(ShadowLog.getLogsForTag("AD_DEMO").stream().anyMatch(l -> l.msg.startsWith("InterAdFail")));
        controller.pause().stop();
        // The static flag is set while the screen is stopped, so the restart and resume below see
        // it as they would after returning from a result screen.
        MainActivity.mShouldShoInterAd = true; // as a result screen sets it
        // The shadow keeps every dialog shown in the test, so only a change in this count shows
        // that a new dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.restart().resume();
        Screens.idle(10);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void reminderSwitchFlipsAndIsKept() {
        MyMenuAcitvity menu = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        ImageView notify = menu.findViewById(R.id.iv_notify_menu);
        // getCreatedFromResId names the drawable resource the image was loaded from, which is how
        // the off and on states are told apart.
        assertEquals(R.drawable.ic_switch_off, shadowOf(notify.getDrawable()).getCreatedFromResId());
        notify.performClick();
        assertEquals(R.drawable.ic_switch_on, shadowOf(notify.getDrawable()).getCreatedFromResId());
        // Mode 0 is MODE_PRIVATE, and this is the same file and key that the menu writes.
        SharedPreferences share = menu.getSharedPreferences("isNotify", 0);
        assertTrue(share.getBoolean("isNotify", false));

        MyMenuAcitvity again = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        ImageView kept = again.findViewById(R.id.iv_notify_menu);
        assertEquals(R.drawable.ic_switch_on, shadowOf(kept.getDrawable()).getCreatedFromResId());
        kept.performClick();
        // The second menu's click writes false to the same preferences file, so the handle from
        // the first menu reads the change.
        assertFalse(share.getBoolean("isNotify", true));
    }

    @Test
    public void personalisedAdsBoxAsksAndNotNowUnchecksIt() {
        MyMenuAcitvity menu = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        CheckBox box = menu.findViewById(R.id.closeAdIv);
        box.performClick();
        // The flag is stored as soon as the box is ticked, before the dialog is answered.
        assertTrue(Preferences.getBoolean(Constants.IS_CLOSE_GEXING_AD, false));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("关闭个性化广告推荐", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle(10);
        assertFalse(box.isChecked());
        // The default here is true, so the assertion proves that false was stored, not that the
        // key is missing.
        assertFalse(Preferences.getBoolean(Constants.IS_CLOSE_GEXING_AD, true));

        // Back on the dialog answers as 暂不关闭 does.
        box.performClick();
        // Back cancels the dialog. The checks below expect the same undoing as the negative
        // button.
        ShadowAlertDialog.getLatestDialog().onBackPressed();
        Screens.idle(10);
        assertFalse(box.isChecked());
        assertFalse(Preferences.getBoolean(Constants.IS_CLOSE_GEXING_AD, true));

        box.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle(10);
        assertTrue(box.isChecked());
        // A freshly built menu shows the box ticked, so the positive answer left the stored flag
        // true.
        assertTrue(Robolectric.buildActivity(MyMenuAcitvity.class).setup().get().<CheckBox>findViewById(R.id.closeAdIv).isChecked());
    }

    @Test
    public void menuOpensAboutPrivacyAndAgreementAndGoesBack() {
        MyMenuAcitvity menu = Robolectric.buildActivity(MyMenuAcitvity.class).setup().get();
        menu.findViewById(R.id.aboutContainer).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.wishlist).performClick();
        Intent privacy = shadowOf(menu).getNextStartedActivity();
        assertEquals(XieyiActivity.class.getName(), privacy.getComponent().getClassName());
        // A default of -1 keeps a missing extra from matching either type constant.
        assertEquals(XieyiActivity.TYPE_YINSI, privacy.getIntExtra(XieyiActivity.TYPE, -1));
        menu.findViewById(R.id.settings).performClick();
        Intent agreement = shadowOf(menu).getNextStartedActivity();
        assertEquals(XieyiActivity.TYPE_XIEYI, agreement.getIntExtra(XieyiActivity.TYPE, -1));
        menu.findViewById(R.id.ic_back).performClick();
        // The back icon finishes the menu itself; no other screen is started.
        assertTrue(menu.isFinishing());
    }
}
