// Stand-in for the ad SDK's interstitial: no ad server here, so a load is ready at once once the
// SDK is set up.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private IInterstitialAdListener listener;
    private boolean destroyed;

    public InterstitialAd(Activity activity, String posId) {
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (MobAdManager.getInstance().getAppId() == null) {
            listener.onAdFailed("SDK not initialised");
            return;
        }
        listener.onAdReady();
    }

    public void showAd() {
        if (!destroyed) {
            listener.onAdShow();
        }
    }

    public void destroyAd() {
        destroyed = true;
    }
}
