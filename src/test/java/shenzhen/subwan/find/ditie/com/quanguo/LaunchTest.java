/*
 * Robolectric tests of the launch path: the splash screen's first-run consent dialog and its
 * links, the permission request, the timed jump onward, and the city chooser, agreement and about
 * screens. Between launches, state carries only through Preferences. IS_FIRST_IN decides whether
 * the dialog shows. IS_GET_PERMISSION_BEFORE decides whether the permission is asked for.
 * USER_CHOOSE_CITY decides which screen follows the splash. Time is advanced with Screens.idle, so
 * the asserted waits fix how long the splash stays.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import shenzhen.subwan.find.ditie.com.quanguo.activity.AboutActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.ChooseCityActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.Constants;
import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.SplashActivity;
import shenzhen.subwan.find.ditie.com.quanguo.activity.XieyiActivity;
import shenzhen.subwan.find.ditie.com.quanguo.utile.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Launch and consent, the agreement and the privacy policy, choosing a city and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Starts the manifest's launcher activity as Android does on a new install. */
    static SplashActivity launch() {
        Activity any = Robolectric.buildActivity(Activity.class).get();
        Intent intent = any.getPackageManager().getLaunchIntentForPackage(any.getPackageName());
        // The launcher is taken from the manifest, so this fails if another activity becomes the
        // entry point.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    static AlertDialog consentDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog must be showing, not only created.
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstRunAcceptWaitsForTheAdThenOpensTheCityChooser() {
        SplashActivity splash = launch();
        AlertDialog dialog = consentDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("欢迎使用地铁换乘App"));

        dialog.findViewById(R.id.okView).performClick();
        // Accepting dismisses the dialog and stores IS_FIRST_IN as false at once.
        assertFalse(dialog.isShowing());
        assertFalse(Preferences.getBoolean(Constants.IS_FIRST_IN, true));
        Screens.idle(500);
        // About 500 ms after consent, the splash asks for READ_PHONE_STATE. Robolectric records
        // that request as a started activity with ACTION_REQUEST_PERMISSIONS.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // The denial is delivered by hand with request code 1024, as the system would answer.
        splash.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});

        // The ads stand-in has no ad; the splash stays at least 2 s.
        Screens.idle(1900);
        // 1900 ms after the answer, nothing has started yet.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Screens.idle(100);
        // At 2000 ms, with no city saved, the splash opens the city chooser and finishes.
        assertEquals(ChooseCityActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // One ad request, so one answer and one jump.
        Screens.idle(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Later runs skip the dialog, and the permission is asked for once per install.
        int shown = ShadowDialog.getShownDialogs().size();
        SplashActivity again = launch();
        // Comparing the count of shown dialogs proves that the second launch opens none.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        Screens.idle(500);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }

    @Test
    public void declineClosesTheAppAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        AlertDialog dialog = consentDialog();
        dialog.findViewById(R.id.notView).performClick();
        assertTrue(splash.isFinishing());
        // Declining does not store IS_FIRST_IN as false, so the default true still comes back.
        assertTrue(Preferences.getBoolean(Constants.IS_FIRST_IN, true));

        launch();
        AlertDialog second = consentDialog();
        // The next launch builds a new dialog rather than reusing the old one.
        assertTrue(second != dialog);
    }

    @Test
    public void consentLinksAndSpansOpenTheAgreementAndThePolicy() {
        SplashActivity splash = launch();
        AlertDialog dialog = consentDialog();
        TextView des = dialog.findViewById(R.id.desIv);
        Spanned text = (Spanned) des.getText();
        // The consent text has two clickable spans, the agreement first and the policy second.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("《个人信息保护指引》", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());

        spans[0].onClick(des);
        assertEquals(XieyiActivity.TYPE_XIEYI, typeOf(shadowOf(splash).getNextStartedActivity()));
        spans[1].onClick(des);
        assertEquals(XieyiActivity.TYPE_YINSI, typeOf(shadowOf(splash).getNextStartedActivity()));
        dialog.findViewById(R.id.look_fuwu).performClick();
        assertEquals(XieyiActivity.TYPE_XIEYI, typeOf(shadowOf(splash).getNextStartedActivity()));
        dialog.findViewById(R.id.look_yinsi).performClick();
        // The spans and the two buttons open the same screen with the same TYPE values.
        assertEquals(XieyiActivity.TYPE_YINSI, typeOf(shadowOf(splash).getNextStartedActivity()));
    }

    private static int typeOf(Intent intent) {
        assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
        // A missing TYPE extra reads as TYPE_XIEYI here.
        return intent.getIntExtra(XieyiActivity.TYPE, XieyiActivity.TYPE_XIEYI);
    }

    @Test
    public void laterRunWithASavedCityGoesToTheMainScreenAndSkipJumpsAtOnce() {
        Preferences.setBoolean(Constants.IS_FIRST_IN, false);
        Preferences.setBoolean(Constants.IS_GET_PERMISSION_BEFORE, true);
        // The preferences are preset as an earlier run with consent, permission and Wuhan chosen
        // would leave them.
        Preferences.setInt(Constants.USER_CHOOSE_CITY, ChooseCityActivity.CITY_WUHAN);

        SplashActivity splash = launch();
        assertNull(ShadowAlertDialog.getLatestDialog());
        Screens.idle(2500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // 2500 ms is past the splash's minimum stay. A saved city leads to the main screen with
        // that city.
        assertEquals(ChooseCityActivity.CITY_WUHAN, next.getIntExtra(MainActivity.CITY_CHOOSE, -1));

        SplashActivity skipped = launch();
        skipped.findViewById(R.id.skip_view).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        // The skip button jumps at once and finishes the splash, with no waiting.
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void agreementAndPolicyShowTheirTitleAndText() {
        XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class,
                new Intent().putExtra(XieyiActivity.TYPE, XieyiActivity.TYPE_XIEYI)).setup().get();
        String shown = Screens.texts(xieyi);
        assertTrue(shown.contains("用户服务协议"));
        // Each type shows its own title and the whole matching string resource.
        assertTrue(shown.contains(xieyi.getString(R.string.yonghuxieyi)));

        XieyiActivity yinsi = Robolectric.buildActivity(XieyiActivity.class,
                new Intent().putExtra(XieyiActivity.TYPE, XieyiActivity.TYPE_YINSI)).setup().get();
        shown = Screens.texts(yinsi);
        assertTrue(shown.contains("隐私政策"));
        assertTrue(shown.contains(yinsi.getString(R.string.yinsizhengce)));
        // doClick does not use its view argument, so null is enough to close the screen.
        yinsi.doClick(null);
        assertTrue(yinsi.isFinishing());
    }

    @Test
    public void eachCityOpensTheMainScreenForItAndIsSaved() {
        int[] ids = {R.id.city_beijing, R.id.city_shanghai, R.id.city_guangzhou, R.id.city_shenzhen,
                R.id.city_tianjin, R.id.city_wuhan, R.id.city_nanjing, R.id.city_chongqing,
                R.id.city_chengdu, R.id.city_xian, R.id.city_hangzhou};
        for (int i = 0; i < ids.length; i++) {
            // A new chooser is built on each pass, because each choice finishes the one before.
            ChooseCityActivity choose = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
            choose.findViewById(ids[i]).performClick();
            Intent next = shadowOf(choose).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The ids are listed in the order of the city constants, so the check relies on
            // CITY_BEIJING + i giving each city's value, and the choice is both sent and saved.
            assertEquals(ChooseCityActivity.CITY_BEIJING + i, next.getIntExtra(MainActivity.CITY_CHOOSE, -1));
            assertEquals(ChooseCityActivity.CITY_BEIJING + i, Preferences.getInt(Constants.USER_CHOOSE_CITY, -1));
            assertTrue(choose.isFinishing());
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label reads 版本号：1.5.
        assertEquals("版本号：1.5", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
        about.doClick(null);
        assertTrue(about.isFinishing());
    }
}
