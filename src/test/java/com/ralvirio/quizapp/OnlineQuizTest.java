/*
 * Runs OnlineQuizesActivity against a local QuizHost server that is started before each test and
 * stopped after it. The server's address goes into the quiz.host system property, which the @After
 * step clears so later tests never see a stopped host. The tests cover downloading categories and
 * levels, ignoring incomplete data, merging a later download, and an unreachable host.
 */
package com.ralvirio.quizapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import quizhost.QuizHost;

public class OnlineQuizTest extends AppTestBase {
    private HttpServer host;

    @Before
    public void startQuizHost() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from the server.
        host = QuizHost.start(0);
        System.setProperty("quiz.host", "http://127.0.0.1:" + host.getAddress().getPort());
    }

    @After
    public void stopQuizHost() {
        host.stop(0);
        System.clearProperty("quiz.host");
    }

    @Test
    public void categoriesFromTheHostDownloadIntoAPlayableLevelList() throws Exception {
        OnlineQuizesActivity online = start(OnlineQuizesActivity.class, null);
        RecyclerView grid = online.findViewById(R.id.simpleGridView);
        // The grid adapter is set asynchronously, so the test waits for it; the host serves two
        // categories, and the progress bar hides once they arrive.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, online.findViewById(R.id.progress).getVisibility());

        // Clicking the first category downloads history.json and opens its two-level list; opening
        // the first level loads its first question into the shared static question list.
        clickRow(grid, 0);
        waitFor(() -> shadowOf(online).peekNextStartedActivity() != null);
        QuestionListActivity list = next(online, QuestionListActivity.class);
        assertEquals("history.json", list.getIntent().getStringExtra("jsonName"));
        RecyclerView levels = list.findViewById(R.id.rv);
        assertEquals(2, levels.getAdapter().getItemCount());
        clickRow(levels, 0);
        next(list, quizshow.class);
        assertEquals("في أي عام فتحت الأندلس؟", RecyclerViewAdapter.questionTxt.get(0));
    }

    @Test
    public void whatTheHostServesIncompleteOpensNothing() throws Exception {
        OnlineQuizesActivity online = start(OnlineQuizesActivity.class, null);
        RecyclerView grid = online.findViewById(R.id.simpleGridView);
        waitFor(() -> grid.getAdapter() != null);
        // Feeding an incomplete category list straight to onPostExecute leaves the two earlier
        // categories in place.
        online.new JsonTask().onPostExecute("{\"quiz_categories\":[{\"category\":\"ناقص\"}]}");
        layOut(grid);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Requesting a URL that doesn't return level JSON dismisses the progress dialog and starts
        // no screen.
        online.new levelTask().execute(System.getProperty("quiz.host") + "/android_quiz/history.png");
        waitFor(() -> !online.pd.isShowing());
        assertNull(shadowOf(online).getNextStartedActivity());
    }

    @Test
    public void aLaterDownloadAppendsOnlyNewLevels() throws Exception {
        OnlineQuizesActivity online = start(OnlineQuizesActivity.class, null);
        JSONArray served = new JSONArray();
        for (int i = 0; i < 2; i++) {
            served.put(new JSONObject().put("levelname", "L" + i).put("isComplete", i == 0 ? "true" : "false"));
        }
        // The first save stores two levels, and the test then marks index 1 complete as if it had
        // been played.
        online.saveData("cat.json", new JSONObject().put("levelquest", served).toString());
        SharedPreferences stored = app.getSharedPreferences("cat.json", 0);
        JSONObject played = new JSONObject(stored.getString("levels", null));
        played.getJSONArray("levelquest").getJSONObject(1).put("isComplete", "true");
        stored.edit().putString("levels", played.toString()).commit();

        served.put(new JSONObject().put("levelname", "L2").put("isComplete", "false"));
        // Serving a third level and saving again keeps index 1's completion and appends only L2.
        online.saveData("cat.json", new JSONObject().put("levelquest", served).toString());
        idle();
        JSONArray merged = new JSONObject(stored.getString("levels", null)).getJSONArray("levelquest");
        assertEquals(3, merged.length());
        assertEquals("true", merged.getJSONObject(1).getString("isComplete"));
        assertEquals("L2", merged.getJSONObject(2).getString("levelname"));
    }

    @Test
    public void hostDownKeepsTheProgressBar() throws Exception {
        // With the host stopped before the activity starts, the grid is hidden and the progress
        // bar stays visible.
        host.stop(0);
        OnlineQuizesActivity online = start(OnlineQuizesActivity.class, null);
        RecyclerView grid = online.findViewById(R.id.simpleGridView);
        waitFor(() -> grid.getVisibility() == View.GONE);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, online.findViewById(R.id.progress).getVisibility());
    }
}
