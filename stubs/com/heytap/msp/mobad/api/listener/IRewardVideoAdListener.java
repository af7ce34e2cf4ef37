// Stand-in for the ad SDK's reward video callbacks.
package com.heytap.msp.mobad.api.listener;

/**
 * Reward video callbacks for load results, playback, landing pages and rewards.
 */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdClick(long position);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... args);
}
