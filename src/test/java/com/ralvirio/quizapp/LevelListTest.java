/*
 * Checks the level list opened from a home-screen category, and how FocusLevelsActivity seeds and
 * refreshes its three level files in shared preferences. The first test clicks rows of the flags
 * list. The locked second row shows a toast and a lock icon, while the open first row starts
 * TxtQuizActivity with its level number, level count and file name. The second test edits the
 * stored copy of easy_focus.json and checks that saveData keeps played progress while adding
 * levels that only the asset has.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LevelListTest extends AppTestBase {
    @Test
    public void openLevelOpensTheScreenItsTypeNamesAndALockedOneDoesNot() {
        MainActivity home = start(MainActivity.class, null);
        ((GridView) home.findViewById(R.id.simpleGridView)).performItemClick(null, 1, 0);
        QuestionListActivity list = next(home, QuestionListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);

        clickRow(rv, 1);
        assertEquals("هذا المستوي مغلق", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        ImageView lock = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.flag);
        assertEquals(R.drawable.ic_baseline_lock_24, shadowOf(lock.getDrawable()).getCreatedFromResId());
        // The lock icon is checked again on a row bound after another row was made, so the icon
        // can't depend on which holder happens to be reused.
        View row = rowBoundAfterAnotherWasMade(rv, 1);
        assertEquals("المستوى 2", ((TextView) row.findViewById(R.id.txt)).getText().toString());
        lock = row.findViewById(R.id.flag);
        assertEquals(R.drawable.ic_baseline_lock_24, shadowOf(lock.getDrawable()).getCreatedFromResId());

        clickRow(rv, 0);
        Intent level = shadowOf(list).getNextStartedActivity();
        assertEquals(TxtQuizActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(0, level.getIntExtra("levelNumber", -1));
        assertEquals(2, level.getIntExtra("levelSize", -1));
        assertEquals("flags.json", level.getStringExtra("jsonName"));

        // Even when the interstitial fails to show, clicking an open level still starts the quiz.
        InterstitialAd.failToShow = true;
        clickRow(rv, 0);
        assertEquals(TxtQuizActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void focusLevelsAreCopiedOnceThenOnlyNewLevelsAreAppended() throws Exception {
        // Starting the menu copies each of the three assets, unchanged, into the "levels" entry of
        // the preferences file with the same name.
        FocusLevelsActivity menu = start(FocusLevelsActivity.class, null);
        SharedPreferences easy = app.getSharedPreferences("easy_focus.json", 0);
        for (String file : new String[]{"easy_focus.json", "medium_focus.json", "difficult_focus.json"}) {
            JSONObject asset = new JSONObject(FocusLevelsActivity.AssetJSONFile(file, app));
            assertEquals(asset.toString(), app.getSharedPreferences(file, 0).getString("levels", null));
        }
        // The player's copy is one level short of the asset, and its first level was played.
        JSONObject stored = new JSONObject(easy.getString("levels", null));
        JSONArray levels = stored.getJSONArray("levelquest");
        levels.remove(levels.length() - 1);
        levels.getJSONObject(1).put("isComplete", "true");
        easy.edit().putString("levels", stored.toString()).commit();

        // saveData merges the shortened copy back to 3 levels: index 1 keeps its completion and
        // index 2 comes from the asset with type words_focus; idle lets the save finish before it
        // is read.
        menu.saveData();
        idle();
        JSONArray merged = new JSONObject(easy.getString("levels", null)).getJSONArray("levelquest");
        assertEquals(3, merged.length());
        assertEquals("true", merged.getJSONObject(1).getString("isComplete"));
        assertEquals("words_focus", merged.getJSONObject(2).getString("TypeQuiz"));

        // A file whose copy is missing gets all of its asset's levels.
        app.getSharedPreferences("medium_focus.json", 0).edit().remove("levels").commit();
        menu.saveData();
        idle();
        assertEquals(new JSONObject(FocusLevelsActivity.AssetJSONFile("medium_focus.json", app)).toString(),
                app.getSharedPreferences("medium_focus.json", 0).getString("levels", null));
    }
}
