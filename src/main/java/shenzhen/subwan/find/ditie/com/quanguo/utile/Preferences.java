/*
 * Reads and writes booleans and ints in one private preferences file, reached afresh on each call
 * through the static MyApp.context, which must be set before the first call.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import android.content.Context;
import android.content.SharedPreferences;

import shenzhen.subwan.find.ditie.com.quanguo.MyApp;

/**
 * 保存设置的工具类
 * All values live in one preferences file of the application context; the keys are those of
 * Constants.
 */
public class Preferences {

    private static final String FILE_NAME = "preferences";

    private static SharedPreferences getShare() {
        return MyApp.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getShare().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        // commit writes synchronously before returning, so a value set here is already stored for
        // the very next read. The launch tests read values back at once.
        getShare().edit().putBoolean(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getShare().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        getShare().edit().putInt(key, value).commit();
    }
}
