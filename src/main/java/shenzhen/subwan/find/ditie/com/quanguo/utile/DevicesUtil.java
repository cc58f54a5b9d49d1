/*
 * Reads the screen size from the default display's metrics and tests whether a view shows on
 * screen. Each size method fills a new DisplayMetrics, so values reflect the display at call time.
 * getScreenHeight, getScreenWidth, getGoldHeigh and isViewInScreen all go through getScreenMetric.
 * A private helper formats the wlan0 hardware address as colon-separated hex and falls back to a
 * random number.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 屏幕尺寸
 */

public class DevicesUtil {

    public static int[] getScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        // Index 0 holds the width and index 1 the height, in pixels.
        int[] result = new int[2];
        result[0] = dm.widthPixels;
        result[1] = dm.heightPixels;
        return result;
    }

    /**
     * 获取手机的Mac地址
     */
    private static String getMacAddress() {
        try {
            List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nis) {
                // Only the interface named wlan0 is read; if there is none, or on any exception, a
                // random long is returned, so the value changes between calls.
                if (!ni.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Bytes are masked to 0–255 and printed without padding, so byte 0x0A becomes
                    // "a".
                    res1.append(Integer.toHexString(b & 0xFF) + ":");
                }

                if (res1.length() > 0) {
                    // Removes the colon after the last byte.
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            return String.valueOf(getRandomLong());//如果手机unavilible
        }
        return String.valueOf(getRandomLong());//如果手机unavilible
    }

    private static long getRandomLong() {
        Random random = new Random();
        return random.nextLong();
    }


    /**
     * 设备屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return getScreenMetric(context).heightPixels;
    }

    /**
     * 设备屏幕高度0.618
     */
    public static float getGoldHeigh(Context context) {

        // For a 1920-pixel height this gives 1186.56.
        return getScreenHeight(context) * 0.618f;
    }

    /**
     * 设备屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        return getScreenMetric(context).widthPixels;
    }

    private static DisplayMetrics getScreenMetric(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static boolean isViewInScreen(View view) {
        int screenWidth = getScreenWidth(view.getContext());//屏幕的宽度
        int screenHeight = getScreenHeight(view.getContext());//屏幕的高度
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        // getLocalVisibleRect overwrites rect with the visible part in the view's own coordinates
        // and returns whether any part is visible.
        if (view.getLocalVisibleRect(rect)) {
            return true;
        }
        return false;
    }


}
