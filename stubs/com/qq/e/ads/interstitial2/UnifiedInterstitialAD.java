package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.NoAd;

/**
 * Stand-in for the GDT ads SDK's interstitial: a load is answered with onNoAD, so there is never
 * one to show.
 */
public class UnifiedInterstitialAD {

    private UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.answer(() -> {
            if (listener != null) {
                listener.onNoAD(NoAd.ERROR);
            }
        });
    }

    /**
     * Never reached with an ad: showing needs one that has loaded.
     */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
