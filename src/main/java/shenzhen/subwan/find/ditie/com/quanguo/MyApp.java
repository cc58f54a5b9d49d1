package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

import shenzhen.subwan.find.ditie.com.quanguo.data.News;

public class MyApp extends Application {

    public static MediaPlayer mPlayer = null;
    public static Context context = null;
    public static boolean mIsInited = false;
    /**
     * The news screens that are open; each adds itself in onCreate and removes itself in onDestroy.
     */
    public static List<Activity> activites = new ArrayList<Activity>();
    public static int fragmentPae = 0;
    public static int currentPostPage = 1;
    /**
     * The notices last loaded, shared by the news tab and the full list; null until loaded.
     */
    public static List<News> myNewsPostListInFragment = null;

    /**
     * Until onCreate runs, context stays null.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Uses the application context, which outlives any single activity.
        context = getApplicationContext();
    }
}
