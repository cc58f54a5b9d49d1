package com.qq.e.comm.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the GDT ads SDK stand-in: every ad request is answered with no ad, later, on the main
 * thread, as the SDK delivers its callbacks.
 */
public class NoAd {

    public static final AdError ERROR = new AdError(5004, "没有广告");

    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
