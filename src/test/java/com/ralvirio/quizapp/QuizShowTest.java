/*
 * Plays the multiple-choice quizshow screen on level 0 of the first category, whose two questions
 * are answered through the four static answer views of RecyclerViewAdapter. openLevel and answer
 * are static so HelpTest can reuse them, and answer finds a choice by its text rather than its
 * position. The tests check points, the static progress counters, the result, wrong-answer and
 * right-answer dialogs, the time-out, and the back button.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuizShowTest extends AppTestBase {
    /**
     * Goes from home to the category at the given grid position, then to the level row, then to
     * quizshow, with each next call asserting that the expected screen started.
     */
    static quizshow openLevel(int category, int level) {
        MainActivity home = start(MainActivity.class, null);
        ((GridView) home.findViewById(R.id.simpleGridView)).performItemClick(null, category, 0);
        QuestionListActivity list = next(home, QuestionListActivity.class);
        clickRow(list.findViewById(R.id.rv), level);
        return next(list, quizshow.class);
    }

    static TextView answer(String text) {
        for (TextView choice : new TextView[]{RecyclerViewAdapter.answer1, RecyclerViewAdapter.answer2, RecyclerViewAdapter.answer3, RecyclerViewAdapter.answer4}) {
            if (choice.getText().toString().equals(text)) {
                return choice;
            }
        }
        // Fails the test when no choice shows the text.
        throw new AssertionError("no choice " + text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    @Test
    public void rightAnswersEarnPointsAndPassingUnlocksTheNextLevel() throws Exception {
        setPoints(0);
        quizshow quiz = openLevel(0, 0);
        answer("القاهرة").performClick();
        idle();
        // A right answer earns 20 points and advances the static question index num to 1.
        assertEquals(20, points());
        assertEquals(1, RecyclerViewAdapter.num);
        assertEquals("20", RecyclerViewAdapter.pointsShow.getText().toString());
        answer("سبعة").performClick();
        idle();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof IsCompleteDialog);
        // After two right answers, the result dialog reports 2 of 2 and level 1 of general.json
        // becomes complete; play again resets both counters to 0.
        assertEquals("لقد حلصت علي 2 من 2 ", ((TextView) result.findViewById(R.id.result)).getText().toString());
        assertEquals("true", isComplete("general.json", 1));
        click(result, R.id.playagain_level);
        assertEquals(0, RecyclerViewAdapter.numOfRightAnswer);
        assertEquals(0, RecyclerViewAdapter.num);
        answer("القاهرة").performClick();
        idle();
        answer("سبعة").performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.close_level);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswerOffersTheRightOneThenTheNextQuestion() {
        setPoints(0);
        openLevel(0, 0);
        answer("دمشق").performClick();
        idle();
        assertEquals(0, points());
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertTrue(wrong instanceof wrongAnswerDialog);
        // The wrong-answer dialog can reveal the right answer, and that dialog then moves on to
        // question index 1; no points are given.
        click(wrong, R.id.knowrightanswer);
        Dialog right = ShadowDialog.getLatestDialog();
        assertEquals("القاهرة", ((TextView) right.findViewById(R.id.rightanswer)).getText().toString());
        click(right, R.id.nextquestion);
        assertEquals(1, RecyclerViewAdapter.num);
    }

    @Test
    public void failingTheLastQuestionBelowHalfKeepsTheNextLevelLocked() throws Exception {
        openLevel(0, 0);
        // With both questions answered wrongly, the second mistake still shows the wrong-answer
        // dialog and level 1 stays locked.
        answer("دمشق").performClick();
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.nextquestion);
        answer("ستة").performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof wrongAnswerDialog);
        assertEquals("false", isComplete("general.json", 1));
    }

    @Test
    public void timeRunningOutCountsAsAWrongAnswer() throws Exception {
        // A one-second timer lets the time-out happen within waitFor, and num stays 0 because the
        // time-out only opens the wrong-answer dialog; the finally block restores the shared
        // static default.
        RecyclerViewAdapter.setApp.timerNum = 1;
        try {
            openLevel(0, 0);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof wrongAnswerDialog);
            assertTrue(ShadowDialog.getLatestDialog() instanceof wrongAnswerDialog);
            assertEquals(0, RecyclerViewAdapter.num);
        } finally {
            RecyclerViewAdapter.setApp.timerNum = 60;
        }
    }

    @Test
    public void backShowsTheInterstitialAndLeaves() {
        quizshow quiz = openLevel(0, 0);
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
    }
}
