/*
 * Drives the letter quiz TxtQuizActivity over flags.json, whose first level has two questions, and
 * over a four-question level written straight into shared preferences. The tests cover scoring,
 * clearing wrong tiles, the paid hint, the three buttons of the time-out dialog, the pass rule on
 * the last question, and the ad reward. All of them go through the AppTestBase helpers for opening
 * levels, typing tiles and pressing dialog buttons.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LetterQuizTest extends AppTestBase {
    @Test
    public void answeringByTilesEarnsPointsAndPassingUnlocksTheNextLevel() throws Exception {
        setPoints(0);
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "flags.json", 0);
        assertEquals("1/2", text(quiz, R.id.currentquestion));
        type(quiz, "مصر");
        assertEquals(20, points());
        assertEquals("2/2", text(quiz, R.id.currentquestion));
        type(quiz, "قطر");
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
        assertEquals("true", isComplete("flags.json", 1));
    }

    @Test
    public void wrongTilesCountNothingAndDeleteClearsThem() throws Exception {
        setPoints(0);
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "flags.json", 0);
        // Two tiles that don't form the answer stay in the answer box, score nothing and leave the
        // question at 1/2; the timer dropping shows the question is still live before delete
        // empties the box.
        type(quiz, "غل");
        assertEquals("غل", text(quiz, R.id.answerTxt));
        int left = quiz.timerOfGame;
        waitFor(() -> quiz.timerOfGame < left);
        assertTrue(quiz.timerOfGame < left);
        quiz.findViewById(R.id.deleteAnswerTxt).performClick();
        assertEquals("", text(quiz, R.id.answerTxt));
        assertEquals(0, points());
        assertEquals("1/2", text(quiz, R.id.currentquestion));
    }

    @Test
    public void hintCostsTenPointsAndIsRefusedBelowThat() throws Exception {
        // A hint costs 10 (25 → 15) and shows the first two letters of the answer; at 5 points it
        // is refused and the balance stays at 5.
        setPoints(25);
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "flags.json", 0);
        quiz.findViewById(R.id.needhelp).performClick();
        assertEquals(15, points());
        assertEquals("مص", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        setPoints(5);
        quiz.findViewById(R.id.needhelp).performClick();
        assertEquals("ليس لديك نقاط كافية", ShadowToast.getTextOfLatestToast());
        assertEquals(5, points());
    }

    @Test
    public void timeOutDialogRetriesForPointsAfterAnAdOrMovesOn() throws Exception {
        setPoints(5);
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "flags.json", 0);
        quiz.timerDelay();
        AlertDialog timeOut = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button retries the question for points. At 5 points it is refused and the
        // time-out dialog is replaced; at 30 it charges 10 (30 → 20) and resets the timer to 60.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("ليس لديك نقاط كافية", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != timeOut);
        setPoints(30);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(20, points());
        assertEquals(60, quiz.timerOfGame);

        quiz.timerDelay();
        // The first positive press shows the connection toast; the second leaves the interstitial
        // null, and the timer still restarts at 60.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("تأكد من اتصالك بالانترنت، واعد المحاولة", ShadowToast.getTextOfLatestToast());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, quiz.mInterstitialAdTimeOver);
        assertEquals(60, quiz.timerOfGame);

        quiz.timerDelay();
        // The negative button skips to the next question; skipping the last one with no right
        // answers fails the level and closes the screen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2/2", text(quiz, R.id.currentquestion));
        quiz.timerDelay();
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("لم تجتاز الاختبار", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void lastQuestionBelowHalfFailsAndTheLastLevelClosesThisScreen() throws Exception {
        // Builds a four-question level whose only entry is already complete and stores it as
        // four.json, so it opens without any asset.
        JSONArray questions = new JSONArray();
        for (String answer : new String[]{"مصر", "قطر", "عمان", "ليبيا"}) {
            questions.put(new JSONObject().put("quest", "?").put("correctanswer", answer));
        }
        JSONObject level = new JSONObject().put("levelname", "1").put("isComplete", "true").put("TypeQuiz", "letter")
                .put("image", "").put("instruct", "").put("question", questions);
        app.getSharedPreferences("four.json", 0).edit().putString("levels",
                new JSONObject().put("levelquest", new JSONArray().put(level)).toString()).commit();
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "four.json", 0);
        // Skipping three questions and answering only the fourth gives 1 of 4, which is below
        // half, so the level fails; answering all four passes, and since this is the file's only
        // level, passing just closes the screen.
        for (int skipped = 0; skipped < 3; skipped++) {
            quiz.timerDelay();
            press(AlertDialog.BUTTON_NEGATIVE);
        }
        type(quiz, "ليبيا");
        assertEquals("لم تجتاز الاختبار", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());

        quiz = openLevel(TxtQuizActivity.class, "four.json", 0);
        for (String answer : new String[]{"مصر", "قطر", "عمان", "ليبيا"}) {
            type(quiz, answer);
        }
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aLevelThatCannotBeReadClosesItsScreen() throws Exception {
        TxtQuizActivity quiz = openUnreadableLevel(TxtQuizActivity.class);
        assertTrue(quiz.isFinishing());
        leave(quiz);
    }

    @Test
    public void watchingAnAdAddsPoints() throws Exception {
        setPoints(10);
        TxtQuizActivity quiz = openLevel(TxtQuizActivity.class, "flags.json", 0);
        // Watching an ad adds 50 points (10 → 60), and the points label updates to match.
        quiz.findViewById(R.id.getpointfromAds).performClick();
        assertEquals(60, points());
        assertEquals("60", text(quiz, R.id.points));
    }
}
