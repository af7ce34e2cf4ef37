/*
 * Robolectric tests drive the shared AdPositionUtils instance by posting message codes to its
 * handler, then check the "log" and "Unity" log tags and the AlertDialogs it shows. Every test
 * starts from setUp, which hands a fresh activity to the instance and calls initOppoSdk before any
 * code is sent. The tests pin down each code: 0 shows an interstitial, 1 and 3 show a prompt whose
 * "play" button plays a reward video, 4 plays one without a prompt, and 2 does nothing. The static
 * RewardVideoAd.rewardScene and the instance's timer outlive a test, so tearDown puts both back.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPositionUtilsTest {
    private AdPositionUtils ads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ads = AdPositionUtils.getInstance();
        ads.initActivity(activity);
        ads.initOppoSdk(activity);
    }

    @After
    public void tearDown() {
        // rewardScene is static, so a value set by rewardSceneChoosesTheTip would otherwise pick
        // the tip in later tests; stopping the timer keeps a timer started in one test from
        // sending interstitials into the next.
        RewardVideoAd.rewardScene = 1;
        ads.stopTimer();
    }

    /**
     * The main looper only runs queued messages when idled, so without idle() the handler would
     * not yet have acted when the test asserts.
     */
    private void send(int code) {
        ads.handler.sendEmptyMessage(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        // Idling after the click runs whatever the click handler posts, such as the video play and
        // the toast dialog that follows it.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in logging order, which the exact-list assertions depend on.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void assertDialog(String title, String message, AlertDialog dialog) {
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void interstitialLoadsAndShows() {
        send(0);
        // containsAll checks only that all three messages appear, not their order.
        assertTrue(logs("log").containsAll(List.of("onAdReady", "onAdShow", "展示广告.")));
    }

    @Test
    public void timerSendsInterstitialsUntilStopped() throws InterruptedException {
        ads.startTimer();
        // A second startTimer call before any interstitial arrives; the exact one-set list below
        // checks that, when the first interstitial arrives, it has not brought a second with it.
        ads.startTimer();
        // Polls for up to 500 × 10 ms, about 5 s: the sleep lets the timer fire and post, the idle
        // runs what it posted, and the loop ends once the first log appears.
        for (int i = 0; i < 500 && logs("log").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("onAdReady", "onAdShow", "展示广告."), logs("log"));
        ads.stopTimer();
        // Clearing the log first means any message seen after the 100 ms wait must have come from
        // a timer that kept running after stopTimer.
        ShadowLog.clear();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("log").isEmpty());
    }

    @Test
    public void rewardWithPromptPlaysAndRewards() {
        send(1);
        AlertDialog prompt = latestDialog();
        assertDialog("获取奖励提示", Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE, prompt);
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("MenuController.AddJinBiLs()"), logs("Unity"));
        assertDialog("获取奖励提示", Constants.REWARD_TOAST_TEXT_WHITE, latestDialog());
        // The prompt must be dismissed once the reward toast replaces it.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void rewardAtOncePlaysWithoutPrompt() {
        send(4);
        assertEquals(List.of("MenuController.AddJinBiLs()"), logs("Unity"));
        // Exactly one dialog shown proves code 4 skipped the prompt and showed only the toast.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertDialog("获取奖励提示", Constants.REWARD_TOAST_TEXT_WHITE, latestDialog());
    }

    @Test
    public void doubleRewardPlaysAndRewards() {
        send(3);
        AlertDialog prompt = latestDialog();
        assertDialog("观看视频获取奖励", Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE, prompt);
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("GameOver.doubleGame()"), logs("Unity"));
        assertDialog("获取奖励提示", Constants.REWARD_TWO_TEXT_WHITE, latestDialog());
    }

    @Test
    public void onlyPlayOnAReadyAdRewards() {
        send(1);
        AlertDialog cancelled = latestDialog();
        press(cancelled, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(cancelled.isShowing());
        // Cancelling dismisses the prompt and sends nothing to Unity.
        assertTrue(logs("Unity").isEmpty());

        // Both prompts play the newest ad: once it has played, it is no longer ready.
        send(1);
        AlertDialog older = latestDialog();
        send(1);
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        press(older, AlertDialog.BUTTON_POSITIVE);
        // The newest prompt's play makes the ad not ready, so the older prompt plays nothing and
        // the total stays at one reward.
        assertEquals(1, logs("Unity").size());
    }

    @Test
    public void rewardSceneChoosesTheTip() {
        RewardVideoAd.rewardScene = 2;
        send(1);
        assertEquals(Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE, shadowOf(latestDialog()).getMessage().toString());
        RewardVideoAd.rewardScene = 3;
        send(1);
        assertEquals(Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE, shadowOf(latestDialog()).getMessage().toString());
        RewardVideoAd.rewardScene = 7;
        send(1);
        // Scene 7 gives the same tip as scene 3, so a scene above 3 does not fall through to the
        // scene 1 tip.
        assertEquals(Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE, shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void codeTwoDoesNothing() {
        send(2);
        // Code 2 shows no dialog and writes nothing to the "log" tag.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertTrue(logs("log").isEmpty());
    }
}
