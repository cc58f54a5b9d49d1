/*
 * Walks the splash screen through a first start in one ordered test. It accepts the consent
 * dialog, grants the requested permission and reports the grant back through the activity's own
 * callback. After the timed waits it prints whichever activity the splash moved on to.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shenzhen.subwan.find.ditie.com.quanguo.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as on a new install and prints what each screen and dialog shows:
 * mvn -q test -Dtest=StartApp (the README's start command; not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * The body is printed without a line break of its own, so each texts value must end with one,
     * as the permission line does with its added newline.
     */
    private static void print(String title, String texts) {
        System.out.println("== " + title + " ==");
        System.out.print(texts);
    }

    @Test
    public void start() {
        SplashActivity splash = LaunchTest.launch();
        print("SplashActivity (launcher)", Screens.texts(splash));
        Dialog dialog = ShadowDialog.getLatestDialog();
        print("Dialog", Screens.texts(dialog.getWindow().getDecorView()));
        System.out.println("> 同意");
        // Accepting is what leads to the permission request read next; without this click
        // getLastRequestedPermission has nothing to return.
        dialog.findViewById(R.id.okView).performClick();
        Screens.idle(500);

        // Only the first requested permission is printed, though the whole array is granted below.
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        print("Permission request", asked[0] + "\n");
        System.out.println("> 允许");
        // Takes and discards the oldest intent recorded as started so far, if any.
        shadowOf(splash).getNextStartedActivity();
        // Robolectric does not answer permission requests itself, so the grant is made on the
        // shadow application and the result is passed to the activity by hand.
        shadowOf(splash.getApplication()).grantPermissions(asked);
        splash.onRequestPermissionsResult(1024, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        System.out.println("(the ads stand-in has no splash ad: the splash waits 2 s)");
        Screens.idle(2000);
        Activity reached = Screens.next(splash);
        print(reached.getClass().getSimpleName(), Screens.texts(reached));
    }
}
