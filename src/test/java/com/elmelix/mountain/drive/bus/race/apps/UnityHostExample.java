/*
 * A runnable walkthrough, not a check: it asserts nothing and prints what Unity would see.
 * ShadowLog output goes to standard output, each code is posted and the looper idled, newly shown
 * dialogs are printed, and any prompt still showing a "播放" button is clicked. The timer runs last,
 * until its first interstitial logs or about 5 s pass.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part on the UI thread: sets the ads up, sends the codes its scripts send, presses
 * "播放" on each prompt as the player would, then runs the timer until its first interstitial comes.
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * The number of shown dialogs already printed; ShadowDialog's list only grows during the run,
     * so printing from this index shows only new dialogs. For example, after code 1 the list holds
     * the prompt (index 0) and this becomes 1, so after "播放" only the toast at index 1 is printed.
     */
    private int dialogsPrinted;

    @Test
    public void run() throws InterruptedException {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdPositionUtils ads = AdPositionUtils.getInstance();
        ads.initActivity(activity);
        ads.initOppoSdk(activity);
        for (int code : new int[]{0, 1, 3, 4, 2}) {
            System.out.println("== Unity sends code " + code);
            ads.handler.sendEmptyMessage(code);
            shadowOf(Looper.getMainLooper()).idle();
            printNewDialogs();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only a prompt that is still showing and has a "播放" positive button is pressed, so a
            // reward toast left showing by a code is not clicked, and null covers the time before
            // any dialog was shown.
            if (dialog != null && dialog.isShowing() && "播放".contentEquals(dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText())) {
                System.out.println("== the player presses 播放");
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                printNewDialogs();
            }
        }
        System.out.println("== Unity calls startTimer()");
        // Clearing the log makes the loop wait for the timer's own interstitial rather than stop
        // at once on the "log" messages from code 0.
        ShadowLog.clear();
        ads.startTimer();
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("log").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== Unity calls stopTimer()");
        // Stopping the timer keeps the shared instance from sending more interstitials after the
        // run.
        ads.stopTimer();
    }

    private void printNewDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(dialogsPrinted, ShadowDialog.getShownDialogs().size())) {
            ShadowAlertDialog shown = shadowOf((AlertDialog) dialog);
            System.out.println("[dialog] " + shown.getTitle() + ": " + shown.getMessage());
        }
        dialogsPrinted = ShadowDialog.getShownDialogs().size();
    }
}
