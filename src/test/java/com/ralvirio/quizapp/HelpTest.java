/*
 * Exercises the three paid helps of the multiple-choice quiz screen. Each test seeds a point
 * balance and opens the first level of the first category through open. It then uses help to click
 * the help button, confirm that the latest dialog is a needHelpDialog, and click one option in it.
 * Assertions read the balance through points() and through the static views that
 * RecyclerViewAdapter exposes, so these tests depend on the screen just opened having set that
 * shared static state.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HelpTest extends AppTestBase {
    private quizshow quiz;

    /**
     * Both idle calls are needed: the first lets the help dialog appear before it is fetched, and
     * the second lets the chosen help take effect before the caller asserts.
     */
    private void help(int id) {
        quiz.findViewById(R.id.needhelp).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof needHelpDialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Points are stored before the quiz opens so the screen starts with the seeded balance.
     */
    private void open(int balance) {
        setPoints(balance);
        quiz = QuizShowTest.openLevel(0, 0);
    }

    @Test
    public void helpsSpendPointsToRemoveTwoAnswersAndStopTheCountdown() throws Exception {
        // A three-second timer means the 3.5 second sleep below outlasts the whole countdown; the
        // finally block restores 60 because this static field is shared by every later test.
        RecyclerViewAdapter.setApp.timerNum = 3;
        try {
            open(100);
            help(R.id.removetwoanswer);
            // Removing two answers costs 20 (100 → 80), and the points label must show the same
            // total as storage.
            assertEquals(80, points());
            assertEquals("80", RecyclerViewAdapter.pointsShow.getText().toString());
            assertEquals(View.VISIBLE, RecyclerViewAdapter.answer1.getVisibility());
            assertEquals(View.INVISIBLE, RecyclerViewAdapter.answer2.getVisibility());
            assertEquals(View.VISIBLE, RecyclerViewAdapter.answer3.getVisibility());
            assertEquals(View.INVISIBLE, RecyclerViewAdapter.answer4.getVisibility());

            help(R.id.stoptimer);
            // Stopping the timer costs another 30 (80 → 50).
            assertEquals(50, points());
            String stoppedAt = ((TextView) quiz.findViewById(R.id.Gametimer)).getText().toString();
            // The pause flag is cleared so a live timer would keep running; unchanged timer text
            // after the sleep and no wrongAnswerDialog show the countdown was stopped, not merely
            // paused.
            quizshow.isAppPause = false;
            Thread.sleep(3500);
            idle();
            assertEquals(stoppedAt, ((TextView) quiz.findViewById(R.id.Gametimer)).getText().toString());
            assertFalse(ShadowDialog.getLatestDialog() instanceof wrongAnswerDialog);
        } finally {
            RecyclerViewAdapter.setApp.timerNum = 60;
        }
    }

    @Test
    public void helpsAreRefusedWithoutEnoughPoints() {
        open(5);
        // With 5 points, each of the three helps is refused with the same toast; the toast is
        // reset every round so a message left by the previous help can't satisfy the check.
        for (int id : new int[]{R.id.removetwoanswer, R.id.stoptimer, R.id.helpfriend}) {
            ShadowToast.reset();
            help(id);
            assertEquals("ليس لديك نقاط كافية", ShadowToast.getTextOfLatestToast());
            assertEquals(5, points());
        }
        // None of the refused helps took effect: the second answer is still visible and the share
        // panel stays hidden.
        assertEquals(View.VISIBLE, RecyclerViewAdapter.answer2.getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.layoutofshare).getVisibility());
    }

    @Test
    public void askAFriendChargesNothingWhenTheScreenshotCannotBeWritten() {
        // Without a download directory the screenshot can't be written, so neither the help click
        // nor the granted storage permission (request code 52) charges points or shows the share
        // panel.
        open(40);
        help(R.id.helpfriend);
        assertEquals(40, points());
        quiz.onRequestPermissionsResult(52, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(40, points());
        assertEquals(View.GONE, quiz.findViewById(R.id.layoutofshare).getVisibility());
    }

    @Test
    public void askAFriendSharesTheScreenshotToOneApp() {
        // Registers the FileProvider for the app's authority and creates the download directory,
        // so the screenshot can be saved and turned into a content URI.
        Robolectric.buildContentProvider(FileProvider.class).create(app.getPackageManager()
                .resolveContentProvider("com.ralvirio.quizapp.provider", PackageManager.GET_META_DATA));
        new java.io.File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        open(40);
        help(R.id.helpfriend);
        // Asking a friend costs 10 (40 → 30), and a non-empty image file must exist.
        assertEquals(30, points());
        assertTrue(quizshow.imageFile.length() > 0);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.layoutofshare).getVisibility());

        // The WhatsApp button sends the image to that single package through a provider URI under
        // download/ and then hides the share panel; the generic share button opens a chooser
        // instead.
        quiz.findViewById(R.id.whatsapp).performClick();
        Intent send = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(constant.WHATSAPP, send.getPackage());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.ralvirio.quizapp.provider/download/" + quizshow.imageFile.getName(), image.toString());
        assertEquals(View.GONE, quiz.findViewById(R.id.layoutofshare).getVisibility());

        quiz.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(quiz).getNextStartedActivity().getAction());
    }
}
