package shenzhen.subwan.find.ditie.com.quanguo;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

public class MyApp extends Application {

    public static MediaPlayer mPlayer = null;
    public static Context context = null;
    public static boolean mIsInited = false;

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
