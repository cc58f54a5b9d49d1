/*
 * Loads one interstitial ad and shows it only after the ad library has reported it received. The
 * loaded flag is the only state shared between the calls and the listener. onADReceive sets it,
 * while onADClosed and clearInterAd reset it. So init must run before showInterAd does anything,
 * and a closed ad is not shown again.
 */
package shenzhen.subwan.find.ditie.com.quanguo.ad;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import shenzhen.subwan.find.ditie.com.quanguo.activity.Constants;

/**
 * 插屏广告
 * init loads one interstitial; showInterAd shows it only once it has loaded.
 */
public class InterAd implements UnifiedInterstitialADListener {

    private UnifiedInterstitialAD interAd;
    /**
     * This is set by the listener callback, not by loadAD itself. While it is false, showInterAd
     * does nothing.
     */
    private boolean loaded;

    public void init(Activity activity) {
        interAd = new UnifiedInterstitialAD(activity, Constants.InterteristalPosID, this);
        interAd.loadAD();
    }

    public void showInterAd() {
        if (loaded) {
            interAd.show();
        }
    }

    public void clearInterAd() {
        if (interAd != null) {
            interAd.destroy();
            interAd = null;
        }
        loaded = false;
    }

    @Override
    public void onADReceive() {
        loaded = true;
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", "InterAdFail, eCode=" + error.getErrorCode() + ", errorMsg=" + error.getErrorMsg());
    }

    @Override
    public void onADClosed() {
        // 一条插屏只展示一次
        loaded = false;
    }
}
