package com.ralvirio.quizapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.games.PlayersClient;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app under Robolectric as Android would: the manifest's providers are set up, and every
 * sound the app plays is known to the media player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Context app;

    @Before
    public void startHost() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralvirio.quizapp.com.squareup.picasso");
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.ralvirio.quizapp.lifecycle-process");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Statics start fresh, as in a new process.
        quizshow.isAppPause = false;
        RecyclerViewAdapter.numOfRightAnswer = 0;
        InterstitialAd.failToShow = false;
        PlayersClient.signedOut = false;
    }

    protected void setPoints(int points) {
        app.getSharedPreferences("points", Context.MODE_PRIVATE).edit().putInt("getpoints", points).commit();
    }

    protected int points() {
        return app.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work may still be running). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Creates and shows the screen; it is destroyed after the test, which stops its countdowns. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The activity the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    /** Leaves the screen: it is paused, stopped and destroyed, as after back. */
    protected static void leave(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                controller.pause().stop().destroy();
            }
        }
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /** Lays the list out on a phone-sized area, so that its rows exist. */
    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Lays out the list and clicks the row at the position. */
    protected static void clickRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Binds a row made before another one, as a list does with the rows it makes ahead. */
    @SuppressWarnings("unchecked")
    protected static View rowBoundAfterAnotherWasMade(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    /** Opens a level of a category stored from its asset, as the home does. */
    protected static <T extends Activity> T openLevel(Class<T> screen, String json, int level) throws Exception {
        SharedPreferences levels = RuntimeEnvironment.getApplication().getSharedPreferences(json, 0);
        if (levels.getString("levels", null) == null) {
            levels.edit().putString("levels", FocusLevelsActivity.AssetJSONFile(json, RuntimeEnvironment.getApplication())).commit();
        }
        Intent intent = new Intent().putExtra("levelNumber", level).putExtra("levelSize",
                new JSONObject(levels.getString("levels", null)).getJSONArray("levelquest").length()).putExtra("jsonName", json);
        return start(screen, intent);
    }

    /** Opens a level whose question has no answer, so that the level can't be read. */
    protected static <T extends Activity> T openUnreadableLevel(Class<T> screen) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("broken.json", 0).edit()
                .putString("levels", "{\"levelquest\":[{\"question\":[{\"quest\":\"?\"}]}]}").commit();
        return openLevel(screen, "broken.json", 0);
    }

    /** Taps the letter tiles that spell the word. */
    protected static void type(Activity quiz, String word) {
        RecyclerView grid = quiz.findViewById(R.id.simpleGridView);
        layOut(grid);
        for (String letter : word.split("")) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView tile = (TextView) grid.getChildAt(i);
                if (tile.getText().toString().equals(letter)) {
                    tile.performClick();
                    break;
                }
            }
        }
        idle();
    }

    protected static String text(Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    protected static String isComplete(String json, int level) throws Exception {
        String levels = RuntimeEnvironment.getApplication().getSharedPreferences(json, 0).getString("levels", null);
        return new JSONObject(levels).getJSONArray("levelquest").getJSONObject(level).getString("isComplete");
    }

    protected static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }
}
