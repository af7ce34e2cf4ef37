// Stand-in for the ad SDK's reward video: no ad server here, so a load always succeeds once the
// SDK is set up, and showing plays the video to its end at once.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    /** The reward scene an ad server would report for a loaded ad. */
    public static int rewardScene = 1;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        if (MobAdManager.getInstance().getAppId() == null) {
            listener.onAdFailed("SDK not initialised");
            return;
        }
        ready = true;
        listener.onAdSuccess();
    }

    public int getRewardScene() {
        return rewardScene;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onVideoPlayStart();
        listener.onVideoPlayComplete();
        listener.onReward();
        listener.onVideoPlayClose(0);
    }

    public void destroyAd() {
        ready = false;
    }
}
