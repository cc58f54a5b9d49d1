package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.util.NoAd;

/**
 * Stand-in for the GDT ads SDK's banner: an empty view whose load is answered with onNoAD.
 */
public class UnifiedBannerView extends View {

    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.answer(() -> {
            if (listener != null) {
                listener.onNoAD(NoAd.ERROR);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
