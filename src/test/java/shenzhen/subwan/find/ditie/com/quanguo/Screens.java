/*
 * The helpers are stateless statics built on Robolectric shadows. idle() moves the main looper
 * forward so that posted and delayed work runs, and main() and the tests call it after any step
 * that posts to the main thread.
 */
package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

import shenzhen.subwan.find.ditie.com.quanguo.activity.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: reading a screen, running the main looper, tapping
 * list rows and opening the screen an activity started.
 */
public class Screens {

    /** Every text a view shows, its children's in layout order, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden or gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their text is collected; empty texts add
        // no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    public static String texts(Activity activity) {
        // The decor view covers the whole window, not only the content layout.
        return texts(activity.getWindow().getDecorView());
    }

    public static void idle(long millis) {
        // This runs every main-looper task due within the given time and advances the looper's
        // clock by that amount.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void clickRow(AdapterView<?> list, int position) {
        // A fresh row is built for the click, not the one on screen; the item click listener gets
        // that view, the position and the adapter's id.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** The screen an activity started last, created as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // This removes the start from the queue; if nothing was started, the next line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The cast is unchecked, so a mismatch with the caller's type fails only where the
            // result is assigned.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being declared as a checked exception.
            throw new AssertionError(e);
        }
    }

    public static MainActivity main(int city) {
        Intent intent = new Intent().putExtra(MainActivity.CITY_CHOOSE, city);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Work posted during setup runs before the screen is handed back.
        idle(10);
        return main;
    }
}
