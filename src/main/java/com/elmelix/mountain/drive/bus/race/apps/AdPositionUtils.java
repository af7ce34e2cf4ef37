/*
 * Wraps the mobile ad SDK for a Unity game. It initializes the SDK, loads reward videos and
 * interstitials, and reports earned rewards to the Unity scene through
 * UnityPlayer.UnitySendMessage. One shared instance from getInstance holds the host Activity,
 * which initActivity must set before any ad call, because every ad object and dialog is built on
 * it. Requests reach the ad methods either directly or as message codes on handler, and startTimer
 * posts code 0 on a fixed period to request an interstitial. The three reward flows share the
 * static mRewardVideoAd and mRewardTips, so each new request replaces the ad that the earlier
 * flow's callbacks read.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdPositionUtils {
    private static final int REQUEST_PERMISSIONS_CODE = 100;//权限相关
    private static final int FETCH_TIME_OUT = 3000;//超时时间
    private static final int INTERSTITIAL_PERIOD = 60000;//定时插屏间隔
    /**
     * Tip text chosen in onAdSuccess from the reward scene. Because it is static, a scene value
     * other than 1, 2 or 3 keeps the text from the previous request, or null before any request.
     */
    private static String mRewardTips; //看完视频相关
    /**
     * Current reward video. rewardVideoPosAd, rewardVideoPosAdHei and shuangbei each overwrite it,
     * and their callbacks and playVideo read this field rather than a captured copy.
     */
    private static RewardVideoAd mRewardVideoAd; //看完视频相关
    private static AdPositionUtils adPositionUtils;
    private SplashAd mSplashAd;  //开屏
    private InterstitialAd mInterstitialAd; //插屏
    private TextView mStatusTv;
    private List<String> mNeedRequestPMSList = new ArrayList<>(); //权限相关
    private Activity activity;

    /**
     * Creates the instance lazily on the first call and returns the same one afterwards. The
     * handler field is built along with it, so the thread making the first call decides which
     * Looper handles the ad messages.
     */
    public static AdPositionUtils getInstance() {
        if (adPositionUtils == null) {
            adPositionUtils = new AdPositionUtils();
        }
        return adPositionUtils;
    }

    private LandSplashAd mLandSplashAd; //横竖屏开屏
    private boolean mCanJump = false;
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * Stores the Activity that every ad object and dialog receives as its context. Call it before
     * any ad method or handler message, otherwise they receive a null activity.
     */
    public void initActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Sets up the ad manager with Constants.APP_ID and InitParams built from an empty builder, so
     * all SDK defaults apply.
     */
    public void initOppoSdk(Context context) {
        InitParams params = new InitParams.Builder().build();
        MobAdManager.getInstance().init(context, Constants.APP_ID, params);
    }

    /**
     * Loads a reward video for the coin reward. Once it loads, onAdSuccess asks the player in a
     * non-cancelable dialog whether to play it, and onReward tells the MenuController object to
     * run AddJinBiLs. Handler message 1 calls this.
     */
    public void rewardVideoPosAd() {
        ShowLog("reward video pos ad ");
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long position) {
                ShowLog("视频广告被关闭，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");

            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                // Picks the PLAY_COMPLETE, INSTALL_COMPLETE or LAUNCH_APP tip for reward scenes 1,
                // 2 and 3.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
                // Only the play button starts the video, through playVideo. Cancel just closes the
                // dialog, and the loaded ad stays in mRewardVideoAd until the next request
                // replaces it.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setMessage(mRewardTips)
                        .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                playVideo();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            // Only the message-only overload below logs a failure; this code-and-message overload
            // does nothing.
            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }


            @Override
            public void onAdClick(long position) {
                ShowLog("视频广告被点击，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onReward(Object... args) {
                // Destroys the ad before sending the reward. Another reward needs a fresh request,
                // which builds a new RewardVideoAd.
                mRewardVideoAd.destroyAd();
                // Calls method AddJinBiLs on the Unity GameObject named MenuController with an
                // empty argument. Both names must match those in the Unity scene for the message
                // to arrive.
                UnityPlayer.UnitySendMessage("MenuController", "AddJinBiLs", "");
                ShowLog("给用户发放奖励.");
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                alertDialog.show();
            }
        });
        // Caps the fetch at FETCH_TIME_OUT, 3000 ms. All three reward flows use the same params.
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(params);
    }

    /**
     * Same flow as rewardVideoPosAd, with the same reward message to MenuController, but
     * onAdSuccess plays the video at once with no prompt dialog. Handler message 4 calls this.
     */
    public void rewardVideoPosAdHei() {
        ShowLog("reward video pos ad ");
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long position) {
                ShowLog("视频广告被关闭，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");

            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
                // Starts playback straight away, so the tip text picked above is not shown in this
                // flow.
                playVideo();
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }


            @Override
            public void onAdClick(long position) {
                ShowLog("视频广告被点击，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onReward(Object... args) {
                mRewardVideoAd.destroyAd();
                UnityPlayer.UnitySendMessage("MenuController", "AddJinBiLs", "");
                ShowLog("给用户发放奖励.");
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                alertDialog.show();
            }
        });
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(params);
    }

    /**
     * Shows the current mRewardVideoAd only when the SDK reports it ready. Otherwise nothing
     * happens and nothing is logged, so a tap on play before the ad is ready has no effect.
     */
    private void playVideo() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            ShowLog("播放视频广告.");
        }
    }

    /**
     * Logs every message at error level under the tag "log". Both the instance methods and the ad
     * callbacks use it.
     */
    protected static void ShowLog(String text) {
        Log.e("log", text);
    }

    /**
     * Requests an interstitial and shows it as soon as onAdReady fires. The timer's message 0
     * calls this every INTERSTITIAL_PERIOD, which is 60000 ms.
     */
    public void interstitalPosAd() {
        // Destroys the previous interstitial first, so each new request leaves only one
        // interstitial held by this class.
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd(activity, Constants.INTERSTITIAL_POSITION_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                Log.e("log", "onAdReady");
                // The ad is shown the moment it is ready, so every timer tick whose load succeeds
                // puts an interstitial on screen.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                Log.e("log", "onAdClose");
            }

            @Override
            public void onAdShow() {
                Log.e("log", "onAdShow");
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdFailed(String msg) {
                Log.e("log", "onAdFailed" + msg);
            }

            @Override
            public void onAdClick() {
                Log.e("log", "onAdClick");
                isShow = true;
            }
        });
        mInterstitialAd.loadAd();
    }


    /**
     * Creates and schedules the timer and task only when absent, so repeated calls reuse the running
     * pair. The task posts message 0 at once and then every INTERSTITIAL_PERIOD, so the
     * interstitial request runs on the handler's thread, not the timer thread.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            timer.schedule(timerTask, 0, INTERSTITIAL_PERIOD);
        }
    }

    /**
     * Cancels and clears both the timer and the task, so a later startTimer builds fresh ones. A
     * cancelled java.util.Timer cannot schedule new tasks, and a cancelled TimerTask cannot be
     * scheduled again.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private boolean isShow = true;
    /**
     * Runs ad requests on the Looper of the thread that created the instance. This lets the timer
     * thread and other callers ask for ads by message code: 0 for an interstitial, 1 for a reward
     * video with prompt, 3 for the double reward, and 4 for a reward video without prompt. Any
     * other code, including 2, is ignored.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    interstitalPosAd();
                    // Logged right after the request is made, before the ad has loaded or shown.
                    AdPositionUtils.ShowLog("展示广告.");
                    break;
                case 1:
                    rewardVideoPosAd();
                    break;
                case 3:
                    shuangbei();
                    break;
                case 4:
                    rewardVideoPosAdHei();
                    break;
            }
        }
    };

    /**
     * Double-reward variant of rewardVideoPosAd, reached through handler message 3. It uses the
     * REWARD_TWO texts, and on reward it calls doubleGame on the GameOver object instead of
     * AddJinBiLs on MenuController.
     */
    public void shuangbei() {
        ShowLog("reward video pos ad ");
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {

            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String msg) {
                ShowLog("视频播放错误，错误信息=" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");

            }

            @Override
            public void onVideoPlayClose(long position) {
                ShowLog("视频广告被关闭，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");

            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                // Same mapping for scenes 1, 2 and 3 as the single reward, but to the REWARD_TWO
                // tip texts.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_TWO_LAUNCH_APP_TIPS_WHITE;
                        break;
                }
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("观看视频获取奖励")
                        .setMessage(mRewardTips)
                        .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                playVideo();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onAdFailed(int code, String msg) {

            }

            @Override
            public void onAdFailed(String msg) {
                ShowLog("请求视频广告失败. msg=" + msg);
            }


            @Override
            public void onAdClick(long position) {
                ShowLog("视频广告被点击，当前播放进度 = " + position + " 秒");
            }

            @Override
            public void onReward(Object... args) {
                mRewardVideoAd.destroyAd();
                // Tells the GameOver object in Unity to run doubleGame with an empty argument. The
                // object and method names must match those in the scene.
                UnityPlayer.UnitySendMessage("GameOver", "doubleGame", "");
                ShowLog("给用户发放奖励.");
                AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setTitle("获取奖励提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                // Confirms the double reward with REWARD_TWO_TEXT_WHITE instead of the
                // single-reward success text.
                alertDialog.setMessage(Constants.REWARD_TWO_TEXT_WHITE);
                alertDialog.show();
            }
        });
        RewardVideoAdParams params = new RewardVideoAdParams.Builder().setFetchTimeout(FETCH_TIME_OUT).build();
        mRewardVideoAd.loadAd(params);
    }
}
