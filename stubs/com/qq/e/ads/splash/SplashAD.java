package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.NoAd;

/**
 * Stand-in for the GDT ads SDK's full-screen splash ad: a fetch is answered with onNoAD.
 */
public class SplashAD {

    private final SplashADListener listener;

    /**
     * fetchDelay, the SDK's fetch timeout, is ignored.
     */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    /**
     * Each call is one request; with no ad there is nothing to show in the container.
     */
    public void fetchFullScreenAndShowIn(ViewGroup container) {
        NoAd.answer(() -> listener.onNoAD(NoAd.ERROR));
    }
}
