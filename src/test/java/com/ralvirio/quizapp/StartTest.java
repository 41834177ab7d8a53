/*
 * Checks the app as it starts: the application object is an RMApplication, the home grid lists
 * three categories, and position 1 opens the flags level list. It also checks that the sound label
 * toggles a stored setting, and that an AdFilterManager rule naming a view class hides matching
 * views on the home screen.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import rm.aa.adremover.AdFilterManager;
import rm.aa.adremover.RMApplication;

public class StartTest extends AppTestBase {
    @Test
    public void appStartsAtHomeAndOpensACategory() {
        assertTrue(app instanceof RMApplication);
        MainActivity home = start(MainActivity.class, null);
        GridView grid = home.findViewById(R.id.simpleGridView);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the flags category; its view is built from the adapter and passed to the
        // click.
        View first = grid.getAdapter().getView(1, null, grid);
        assertEquals("الأعلام", ((TextView) first.findViewById(R.id.txt)).getText().toString());

        grid.performItemClick(first, 1, 0);
        QuestionListActivity list = next(home, QuestionListActivity.class);
        assertEquals("flags.json", list.getIntent().getStringExtra("jsonName"));
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void soundSwitchTogglesTheSetting() {
        MainActivity home = start(MainActivity.class, null);
        TextView sound = home.findViewById(R.id.txtSound);
        // One click turns sound off: the stored flag, read here with a default of true, becomes
        // false and the label changes.
        sound.performClick();
        assertEquals(false, app.getSharedPreferences("sound", 0).getBoolean("isActive", true));
        assertEquals("الصوت: إيقاف", sound.getText().toString());
    }

    @Test
    public void adFilterRuleHidesMatchingViewsOnResume() {
        // The rule is added before start so it is in place when the screen resumes, and cleared
        // right after because the manager instance is shared with later tests; only the grid class
        // matches, so the sound label stays visible.
        AdFilterManager.getInstance().rules.add(GridView.class.getName());
        MainActivity home = start(MainActivity.class, null);
        AdFilterManager.getInstance().rules.clear();
        assertEquals(View.GONE, home.findViewById(R.id.simpleGridView).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtSound).getVisibility());
    }
}
