/*
 * Holds the SDK app ID, the ad position IDs and the tip texts that AdPositionUtils shows in its
 * reward dialogs.
 */
package com.elmelix.mountain.drive.bus.race.apps;

public final class Constants {
    /**
     * Passed to MobAdManager init in AdPositionUtils.initOppoSdk.
     */
    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    //开屏
    public static final String SPLASH_POSITION_ID = "420282";

    //插屏
    public static final String INTERSTITIAL_POSITION_ID = "420278";
    //信息流
    public static String NATIVE_POSITION_ID = "420284";
    //横幅
    public static final String BANNER_POS_ID = "";
    //激励视频
    public static final String REWARD_VIDEO_POSITION_ID = "";

    //友盟
    public static String youmeng = "YOUR_UMENG_APP_KEY";

    //  激励视频获取奖励提醒文本
    public static final String REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获取5000金币";
    /**
     * Shown before playback when the reward scene is 2. The scene 1 and 3 texts sit beside it.
     */
    public static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获取5000金币";
    public static final String REWARD_SCENE_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获取5000金币";
    //  激励视频获取奖励成功提示文本
    public static final String REWARD_TOAST_TEXT_WHITE = "完成任务、恭喜成功获取5000金币";

    /**
     * Used by shuangbei for reward scenes 1, 2 and 3, in place of the REWARD_SCENE tips that the
     * single-reward flows use.
     */
    public static final String REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获得双倍金币";
    public static final String REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获得双倍金币";
    public static final String REWARD_TWO_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获得双倍金币";
    //  激励视频获取双倍奖励成功提示文本
    public static final String REWARD_TWO_TEXT_WHITE = "完成任务、恭喜成功获得双倍金币";
}
