/*
 * Drives the focus pair game under Robolectric. It covers matching pairs set by set, unlocking the
 * next level, the time-out dialog's choices, picking a level, and reaching an image level from the
 * menu. The helpers find tiles by their label after laying out the grid, and advance the main
 * looper's clock so delayed flips and removals run.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class FocusTest extends AppTestBase {
    /**
     * The grid is laid out first so its rows exist. Matched tiles disappear, so a pair's count
     * drops from 2 to 0.
     */
    private static List<View> tiles(FocusActivity focus, String text) {
        RecyclerView grid = focus.findViewById(R.id.simpleGridView);
        layOut(grid);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.txt)).getText().toString().equals(text)) {
                found.add(grid.getChildAt(i));
            }
        }
        return found;
    }

    /**
     * Unlike idle, this moves the paused looper's clock forward and runs the delayed tasks that
     * come due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Flips the two tiles of a pair, each shown for a moment, as a player taps them. */
    private static void matchPair(FocusActivity focus, String text) {
        // Each tap is followed by 900 ms so that any delayed step due in that time runs before the
        // next tap.
        for (int i = 0; i < 2; i++) {
            tiles(focus, text).get(i).performClick();
            idleFor(900);
        }
    }

    @Test
    public void matchingEveryPairOfEverySetUnlocksTheNextLevel() throws Exception {
        FocusActivity focus = openLevel(FocusActivity.class, "easy_focus.json", 0);
        matchPair(focus, "قط");
        assertEquals(0, tiles(focus, "قط").size());
        matchPair(focus, "كلب");
        // Once the first set's two pairs match, the next set's tiles (two of شمس) appear, and
        // level 1 stays locked until the last set is done.
        assertEquals(2, tiles(focus, "شمس").size());
        assertEquals("false", isComplete("easy_focus.json", 1));
        matchPair(focus, "شمس");
        matchPair(focus, "قمر");
        // The last pair ends the level: a toast, the screen finishing, and the next level marked
        // "true".
        assertEquals("تم الإجتياز بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(focus.isFinishing());
        assertEquals("true", isComplete("easy_focus.json", 1));
    }

    @Test
    public void aTileMatchesOnlyItsPartnerOfTheSetOnScreen() throws Exception {
        JSONArray sets = new JSONArray();
        // The two sets are identical, so each label appears in both, and a match must come from
        // the set on screen.
        for (int i = 0; i < 2; i++) {
            sets.put(new JSONObject().put("time", "30").put("pairs", new JSONArray().put("قط").put("كلب").put("قط").put("كلب")));
        }
        app.getSharedPreferences("pairs.json", 0).edit().putString("levels", new JSONObject().put("levelquest",
                new JSONArray().put(new JSONObject().put("pair", sets))).toString()).commit();
        FocusActivity focus = openLevel(FocusActivity.class, "pairs.json", 0);
        RecyclerView grid = focus.findViewById(R.id.simpleGridView);
        layOut(grid);
        String last = ((TextView) grid.getChildAt(3).findViewById(R.id.txt)).getText().toString();
        String first = last.equals("قط") ? "كلب" : "قط";
        View tile = tiles(focus, first).get(0);
        // Tapping one tile twice is not a match, so both tiles of that label remain.
        tile.performClick();
        idleFor(900);
        tile.performClick();
        idleFor(900);
        assertEquals(2, tiles(focus, first).size());
        // The last tile is tapped while the pair before it is still being taken off.
        tiles(focus, first).get(1).performClick();
        idleFor(100);
        grid.getChildAt(3).performClick();
        idleFor(900);
        assertEquals(0, tiles(focus, first).size());
        // The last tile matched nothing, so both of its tiles remain.
        assertEquals(2, tiles(focus, last).size());

        focus.timerDelay();
        press(AlertDialog.BUTTON_NEGATIVE);
        // After the negative choice the set restarts, and the removed pair is back. A single tap
        // then matches nothing.
        assertEquals(2, tiles(focus, first).size());
        tiles(focus, last).get(0).performClick();
        idleFor(900);
        assertEquals(2, tiles(focus, last).size());
    }

    @Test
    public void theChosenLevelIsTheOnePlayed() throws Exception {
        // The stale static is set to 0 so the test shows that the intent's levelNumber decides
        // which level is played.
        FocusActivity.levelNum = 0;
        FocusActivity focus = openLevel(FocusActivity.class, "easy_focus.json", 1);
        assertEquals(2, tiles(focus, "بحر").size());
        matchPair(focus, "بحر");
        matchPair(focus, "نهر");
        // Playing level 1 unlocks level 2 and leaves level 1's own flag unchanged.
        assertEquals("true", isComplete("easy_focus.json", 2));
        assertEquals("false", isComplete("easy_focus.json", 1));
    }

    @Test
    public void timeOutRetryRestartsTheSetOnScreen() throws Exception {
        setPoints(30);
        FocusActivity focus = openLevel(FocusActivity.class, "medium_focus.json", 0);
        focus.timerDelay();
        press(AlertDialog.BUTTON_NEUTRAL);
        // The neutral choice spends 10 points (30 to 20) and sets the countdown to 25.
        assertEquals(20, points());
        assertEquals(25, focus.timerOfGame);
        // When the ad fails to show, the positive choice leaves a dialog up, and its negative
        // button then finishes the screen.
        InterstitialAd.failToShow = true;
        focus.timerDelay();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(focus.isFinishing());
    }

    @Test
    public void countdownRunsAfterAMultipleChoiceLevelWasLeft() throws Exception {
        // A multiple-choice level is opened and left first. waitFor polls up to 200 times, 25 ms
        // apart, for a tick.
        leave(QuizShowTest.openLevel(0, 0));
        FocusActivity focus = openLevel(FocusActivity.class, "easy_focus.json", 0);
        int start = focus.timerOfGame;
        waitFor(() -> focus.timerOfGame < start);
        assertTrue(focus.timerOfGame < start);
    }

    @Test
    public void menuOpensALevelListWhoseImageLevelOpensItsQuestions() throws Exception {
        FocusLevelsActivity menu = start(FocusLevelsActivity.class, null);
        SharedPreferences easy = app.getSharedPreferences("easy_focus.json", 0);
        JSONObject levels = new JSONObject(easy.getString("levels", null));
        // The menu has already seeded easy_focus.json. Level 2 is marked complete so its row
        // opens.
        levels.getJSONArray("levelquest").getJSONObject(2).put("isComplete", "true");
        easy.edit().putString("levels", levels.toString()).commit();
        menu.easy(null);
        QuestionListActivity list = next(menu, QuestionListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(3, rv.getAdapter().getItemCount());
        clickRow(rv, 2);
        FocusOnImageActivity image = next(list, FocusOnImageActivity.class);
        assertEquals("ركز في الصورة جيدا ثم أجب عن الأسئلة", ((TextView) image.findViewById(R.id.instruct)).getText().toString());
        image.goQuiz(null);
        assertTrue(image.isFinishing());
        // The image screen finishes and starts quizshow on level 2, whose first question is about
        // the picture.
        next(image, quizshow.class);
        assertEquals(2, quizshow.levelNum);
        assertEquals("ما لون السيارة في الصورة؟", RecyclerViewAdapter.questionTxt.get(0));
    }
}
