/*
 * Plays the first picture-quiz level of pictures.json through the AppTestBase helpers, typing
 * answers as tiles. The tests check points, question progress, the pass toast, and that level 1 of
 * the same file becomes complete. Other tests force the time-out dialog and open a level that
 * can't be parsed.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ImageQuizTest extends AppTestBase {
    @Test
    public void answeringByTilesEarnsPointsAndPassingUnlocksTheNextLevel() throws Exception {
        setPoints(0);
        ImageQuizActivity quiz = openLevel(ImageQuizActivity.class, "pictures.json", 0);
        assertEquals("ما لون الصورة؟", text(quiz, R.id.txt));
        type(quiz, "أ");
        // Records the remaining time and waits for it to drop, which shows the countdown keeps
        // running while tiles are being typed.
        int left = quiz.timerOfGame;
        waitFor(() -> quiz.timerOfGame < left);
        assertTrue(quiz.timerOfGame < left);
        quiz.findViewById(R.id.deleteAnswerTxt).performClick();
        type(quiz, "أصفر");
        // Each right answer earns 20, so the balance goes 0 → 20 → 40.
        assertEquals(20, points());
        assertEquals("2/2", text(quiz, R.id.currentquestion));
        type(quiz, "سماوي");
        assertEquals(40, points());
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        assertEquals("true", isComplete("pictures.json", 1));
    }

    @Test
    public void aTimeOutOnTheLastQuestionEndsTheLevelOnTheAnswersGiven() throws Exception {
        ImageQuizActivity quiz = openLevel(ImageQuizActivity.class, "pictures.json", 0);
        type(quiz, "أصفر");
        // timerDelay fires the time-out at once, and the negative button gives up the last
        // question; one right answer out of two is still enough to pass.
        quiz.timerDelay();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        assertEquals("true", isComplete("pictures.json", 1));
    }

    @Test
    public void aLevelThatCannotBeReadClosesItsScreen() throws Exception {
        ImageQuizActivity quiz = openUnreadableLevel(ImageQuizActivity.class);
        assertTrue(quiz.isFinishing());
        leave(quiz);
    }
}
