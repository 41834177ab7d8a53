/*
 * Runs one timed level of a tile-matching game. Each of the level's sets of strings is shuffled
 * into a four-column grid, and the player clears the set by tapping two different tiles whose text
 * is equal. onCreate reads the level from a JSON string in SharedPreferences and fills timeList
 * and chooseOptionList in step. setUpFocusQuiz then shows the set at currentPositionQuestion,
 * starts a one-second countdown and advances the index. At zero, a dialog that cannot be cancelled
 * offers a retry after an interstitial ad, a retry that costs 10 points, or the next set; clearing
 * the last set writes isComplete into the following level and closes the activity.
 */
package com.ralvirio.quizapp;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Countdown ticks run on a Timer thread and reach the views only through Runnables posted to the
 * main looper. timerOfGame is decremented on that thread and reset on the main thread by the
 * dialog buttons and ad callbacks.
 */
public class FocusActivity extends AppCompatActivity  {

    /**
     * If parsing throws a JSONException, it is only printed: setUpFocusQuiz is skipped, so no grid
     * or timer starts, but the points ad is still requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus);
        needHelpLayout = findViewById(R.id.needhelp);
        addPointsLayout = findViewById(R.id.getpointfromAds);
        pointsShow = findViewById(R.id.points);
        gameTimer = findViewById(R.id.Gametimer);

        // With an ad loaded, it is shown and its dismiss callback in loadAd adds the reward.
        // Without one, a new load starts and a toast asks the user to check the connection, so a
        // later tap can succeed.
        addPointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FocusActivity.this);
                } else {
                    loadAd();
                    Toast.makeText(FocusActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                }

            }
        });

        needHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        categoryJson = getIntent().getStringExtra("jsonName");
        levelNum = getIntent().getIntExtra("levelNumber", 0);
        try {
            // The preferences file is named after the category, and its "levels" entry holds the
            // whole level list as one JSON string.
            SharedPreferences s = getSharedPreferences(categoryJson, MODE_PRIVATE);
            final String jsonStr = s.getString("levels", null);
            JSONObject obj = new JSONObject(jsonStr);
            JSONArray levels = obj.getJSONArray("levelquest");
            JSONArray pair = levels.getJSONObject(levelNum).getJSONArray("pair");
            // Each element of this level's "pair" array is one set: its "time" string and its
            // "pairs" array are added at the same index, so index i in timeList always belongs to
            // index i in chooseOptionList.
            for (int i = 0; i < pair.length(); i++) {
                JSONArray arr = levels.getJSONObject(levelNum).getJSONArray("pair");
                String timeString = arr.getJSONObject(i).getString("time");
                // The time stays a string and is parsed each time a set starts or is retried, so a
                // non-numeric value fails there, not while loading.
                timeList.add(timeString);
                JSONArray pairs = arr.getJSONObject(i).getJSONArray("pairs");
                chooseOptionList.add(pairs);
            }

            // currentPositionQuestion is 0 here, so the first set is shown.
            setUpFocusQuiz();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Preloads the ad used by the add-points button.
        FocusActivity.this.loadAd();

    }

    TextView pointsShow;
    TextView gameTimer;
    LinearLayout addPointsLayout;
    LinearLayout needHelpLayout;

    /**
     * Callers must first check that currentPositionQuestion is below chooseOptionList.size(), as
     * the Next button and the pair check do; otherwise the list lookups throw
     * IndexOutOfBoundsException.
     */
    public void setUpFocusQuiz() throws JSONException {

        // A retry ad is requested for every set so one can be ready when the countdown ends; the
        // load is asynchronous and may not finish in time.
        loadAdsTimeOver();

        SharedPreferences pointsSp = getSharedPreferences("points", MODE_PRIVATE);
        // A user who has never stored points reads as 0.
        int points = pointsSp.getInt("getpoints", 0);
        pointsShow.setText(points + "");

            // Builds a new shuffled copy of this set's strings and replaces the adapter on the
            // grid.
            loadGrid(chooseOptionList, currentPositionQuestion);

        // Example: a time of "45" gives 45 ticks of one second each before the dialog appears.
        timerOfGame = Integer.parseInt(timeList.get(currentPositionQuestion));
        gameTimer.setText(timerOfGame + "");

        // startTimer cancels any countdown left from the previous set, so only one Timer drives
        // timerOfGame at a time.
        startTimer();

        // From here on currentPositionQuestion is the index of the next set, one past the one on
        // screen: a retry reads the time at currentPositionQuestion - 1, and no set is left once
        // it reaches chooseOptionList.size().
        currentPositionQuestion++;

    }
    /**
     * Taken from the "levelNumber" extra in onCreate; it indexes levelquest.
     */
    public static int levelNum;
    public static int levelSize;
    /**
     * The Timer currently driving the countdown. Every restart assigns this field, and it is
     * cancelled when the count reaches zero or the activity is destroyed.
     */
    public Timer timer;


    /**
     * Seconds left for the set on screen; shown in gameTimer and reset from timeList on every
     * retry.
     */
    int timerOfGame;

    /**
     * The first tick comes one second after the call, then one per second. While
     * quizshow.isAppPause is true a tick does nothing at all, so paused time is not counted.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if(!quizshow.isAppPause){
                    timerOfGame--;
                    // The TimerTask runs on the Timer's own thread, so the TextView update is
                    // posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            gameTimer.setText(timerOfGame + "");
                        }
                    });
                    // Only an exact zero ends the countdown: the task cancels its own Timer so no
                    // further ticks arrive, and the dialog is opened on the main thread.
                    if (timerOfGame == 0) {
                        timer.cancel();
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                timerDelay();
                            }
                        });
                    }
                }

            }
        }, 1000, 1000);
    }


    /**
     * Runs on the main thread, posted by the tick that reached zero.
     */
    public void timerDelay(){
            FocusActivity.this.showDialogWithThreeButtons();

    }
    /**
     * None of the buttons moves currentPositionQuestion back. Both retries reload the time of the
     * set on screen and keep its grid and remembered tile; Next moves to the following set or
     * finishes.
     */
    private void showDialogWithThreeButtons() {
        // لإنشاء Dialog Builder

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

// تعيين عنوان للـ Dialog

        builder.setTitle("الوقت انتهى");

// تعيين رسالة للـ Dialog

        builder.setMessage("اختار المناسب لك");

// يمنع الـ Dialog من الإلغاء عند الضغط على الخلفية

        builder.setCancelable(false);

// إضافة الأزرار وتحديد أفعالها

// إعادة المحاولة بإعلان

        builder.setPositiveButton("إعادة المحاولة بإعلان", (dialog, which) -> {
                // Example: with three sets and the second one on screen, currentPositionQuestion
                // is 2, so this reads timeList.get(1).
                timerOfGame = Integer.parseInt(timeList.get(currentPositionQuestion - 1));
            // No timer is started here; the ad's dismiss callback in loadAdsTimeOver starts a new
            // Timer from the value just reset.
            if (mInterstitialAdTimeOver != null) {
                mInterstitialAdTimeOver.show(FocusActivity.this);
            } else {
                loadAdsTimeOver();
                Toast.makeText(FocusActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                // With no ad to show, no timer is running, so the dialog is shown again for
                // another choice.
                showDialogWithThreeButtons();
            }

            // This dismisses only the dialog whose button was pressed; a dialog shown again just
            // above is a separate instance and stays open.
            dialog.dismiss();
        });

// إعادة بخصم 10 نقاط

        builder.setNeutralButton("إعادة وخصم ١٠ نقاط", (dialog, which) -> {
                timerOfGame = Integer.parseInt(timeList.get(currentPositionQuestion - 1));
            SharedPreferences pointsSp = getSharedPreferences("points", MODE_PRIVATE);
            int points = pointsSp.getInt("getpoints", 0);
            // Example: 25 points become 15 and the retry starts; 9 points leave everything
            // unchanged and bring the dialog back.
            if (points >= 10) {
                SharedPreferences.Editor editor = getSharedPreferences("points", MODE_PRIVATE).edit();
                editor.putInt("getpoints", points - 10);
                editor.commit();
                pointsShow.setText((points - 10) + "");
                // Unlike startTimer, this Timer's ticks do not check quizshow.isAppPause, so it
                // keeps counting while that flag is set.
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        timerOfGame--;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                gameTimer.setText(timerOfGame + "");
                            }
                        });
                        // Reaching zero again cancels this Timer, resets the time for the set on
                        // screen and reopens the same dialog.
                        if (timerOfGame == 0) {
                            timer.cancel();
                            timerOfGame = Integer.parseInt(timeList.get(currentPositionQuestion - 1));
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogWithThreeButtons();
                                }
                            });
                        }
                    }
                }, 1000, 1000);
            } else {
                // Nothing is deducted and no timer runs, so the dialog is shown again.
                showDialogWithThreeButtons();
                Toast.makeText(FocusActivity.this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
        });

// تخطي إلى السؤال التالي

        builder.setNegativeButton("التالي", (dialog, which) -> {
            // This moves on while a set is left; otherwise the activity closes.
            if(!(currentPositionQuestion >= chooseOptionList.size())) {
                try {
                    // Rebuilds the grid for the next set and restarts the countdown; a
                    // JSONException is rethrown unchecked.
                    setUpFocusQuiz();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                // Leaving through Next does not mark the level; only clearing the last set by
                // matching writes isComplete.
                finish();
            }

        });


// إنشاء الـ Dialog وعرضه

        AlertDialog dialog = builder.create();

        dialog.show();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every restart assigns this field, so this cancels whichever countdown was started last
        // and stops its ticks from posting to the views.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Both lists are filled once in onCreate and are indexed by set number.
     */
    List<String> timeList = new ArrayList<>();
    List<JSONArray> chooseOptionList = new ArrayList<>();

    int numOfRightAnswer = 0;
    int currentPositionQuestion = 0;
    RecyclerView gridView;
    GridFocusAdapter adapter;

    /**
     * The set's strings become the tile texts and are removed two at a time, so the list empties
     * only when every string has a partner with equal text.
     */
    public void loadGrid(List<JSONArray> list, int pos) throws JSONException {
        // A new set starts with no tile remembered from the one before.
        one = null;
        List<String> letter= new ArrayList<>();
            for(int s1 = 0 ; s1 < list.get(pos).length() ; s1++){
                letter.add(list.get(pos).getString(s1));
            }
        // The JSONArray in chooseOptionList is never changed; only this copy is shuffled and later
        // shrunk by matches.
        Collections.shuffle(letter);
        gridView = findViewById(R.id.simpleGridView);
        // Each tile click plays a sound if enabled, flips the tile, and checks for a pair after a
        // delay.
        adapter = new GridFocusAdapter(FocusActivity.this, letter,new GridFocusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, GridFocusAdapter.RecyclerViewHolder holder) {

                // Sound is on by default: a missing "isActive" value reads as true.
                SharedPreferences s  = getSharedPreferences(("sound"), MODE_PRIVATE);
                boolean isActive = s.getBoolean("isActive",true);
                if (isActive) {
                    FocusActivity.this.playTestMusic(R.raw.page_flip);
                }

                // Get the current rotation of the item
                float rotation = holder.txt.getRotationY();

                // Toggle the rotation between 0 and 180 degrees
                float newRotation = rotation == 0 ? 180 : 0;

                // Animate the rotation
                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.txt, "rotationY", rotation, newRotation);
                animator.setDuration(500); // Set the animation duration in milliseconds
                animator.start();

                // Visibility is inverted now and inverted back 700 ms later, so a tap shows the
                // text changed only for that span.
                if (holder.txt.getVisibility() == View.GONE) {
                    holder.txt.setVisibility(View.VISIBLE);
                } else {
                    holder.txt.setVisibility(View.GONE);
                }

               // هنا يتم عكس ظهور النص بعد 700 ملّي ثانية

                new Handler().postDelayed(() -> {
                    if (holder.txt.getVisibility() == View.GONE) {
                        holder.txt.setVisibility(View.VISIBLE);
                    } else {
                        holder.txt.setVisibility(View.GONE);
                    }


                }, 700);

                // This runs after the 700 ms toggle, so the pair check happens once the flipped
                // tile is hidden again. The clicked tile's text is taken now, at click time: by
                // then the check of an earlier click may have removed a pair and shifted the
                // indexes in letter.
                final String tapped = letter.get(pos);
                // Example: tap "cat" at position 0, and one becomes "cat" with onePos 0; tap "dog"
                // at 1, and one becomes "dog"; tap "dog" at 3, and both "dog" strings are removed.
                new Handler().postDelayed(() -> {

                    // The list is already empty when this delayed check runs after the set was
                    // cleared. The else branch then calls setUpFocusQuiz and drops any exception
                    // it throws, such as none being left.
                    if (!letter.isEmpty()) {

                        // The remembered tile itself, clicked again, is no pair.
                        if (tapped.equals(one) && pos != onePos) {


                            // Both tiles hold the same string, so each is removed by value: the
                            // first remaining string equal to it. Then no tile is remembered.
                            letter.remove(tapped);
                            letter.remove(one);
                            one = null;
                            adapter.notifyDataSetChanged();
                            // That was the last pair of the set: another set follows while
                            // currentPositionQuestion is below the number of sets; otherwise the
                            // level is complete.
                            if(letter.isEmpty()){
                                if(!(currentPositionQuestion >= chooseOptionList.size())) {
                                    try {
                                        setUpFocusQuiz();
                                    } catch (JSONException e) {
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    try {
                                        // Example: finishing level 0 sets "isComplete" to the
                                        // string "true" on levelquest[1], then saves the whole
                                        // list back under "levels".
                                        int custLevel = levelNum + 1;
                                        SharedPreferences earlierLevel = getSharedPreferences(categoryJson, MODE_PRIVATE);
                                        final String jsonStr = earlierLevel.getString("levels", null);
                                        JSONObject obj = new JSONObject(jsonStr);
                                        JSONArray levels = obj.getJSONArray("levelquest");
                                        // On the last level there is no following entry, so this
                                        // throws: the exception is printed, nothing is saved, and
                                        // the finish() after the catch still closes the activity.
                                        JSONObject level = levels.getJSONObject(custLevel);
                                        level.put("isComplete", "true");
                                        String jsonStringEarlier = obj.toString();
                                        SharedPreferences.Editor editor = earlierLevel.edit();
                                        editor.putString("levels", jsonStringEarlier);
                                        // apply updates the in-memory preferences at once and
                                        // writes to disk in the background, so finishing right
                                        // after does not lose the change.
                                        editor.apply();
                                        Toast.makeText(FocusActivity.this, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                                        finish();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    finish();
                                }
                            }

                        } else {
                             // A tap that does not complete a pair becomes the remembered tile,
                             // even when its text differs; the earlier tile is forgotten.
                             one = tapped;
                             onePos = pos;
                        }
                    } else {
                        try {
                            setUpFocusQuiz();
                        } catch (Exception e) {

                        }
                    }

                }, 800);


            }
        });
        // Set the layout manager for the RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(FocusActivity.this, 4);
        // Four columns, so a set of 16 strings fills four rows.
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);

    }

    /**
     * Two separate ad slots: dismissing mInterstitialAd adds points, and dismissing
     * mInterstitialAdTimeOver restarts the countdown. Each is null while no loaded ad is ready.
     */
    public InterstitialAd mInterstitialAd;
    public InterstitialAd mInterstitialAdTimeOver;
    /**
     * The load is asynchronous: mInterstitialAd stays null until onAdLoaded runs, and a failed
     * load leaves it null, so the button starts another load.
     */
    public void loadAd() {
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                int points = getSharedPreferences("points", MODE_PRIVATE).getInt("getpoints", 0);
                                SharedPreferences.Editor editor = getSharedPreferences("points", MODE_PRIVATE).edit();
                                // Example: with 40 stored points and a reward of 5, this stores
                                // and shows 45. The reward is read from
                                // RecyclerViewAdapter.setApp.rewardFromAds when the ad is
                                // dismissed.
                                editor.putInt("getpoints", points + RecyclerViewAdapter.setApp.rewardFromAds);
                                editor.commit();
                                points += RecyclerViewAdapter.setApp.rewardFromAds;
                                pointsShow.setText(points + "");

                                // The next ad is requested at once, so the button can show one
                                // again without a failed tap first.
                                loadAd();

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAd = null;

                    }
                });
    }

    /**
     * Same load flow as loadAd, but for the retry ad: its callbacks drive the countdown rather
     * than the points.
     */
    public void loadAdsTimeOver() {

        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAdTimeOver reference will be null until
                        // an ad is loaded.
                        mInterstitialAdTimeOver = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAdTimeOver.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The shared pause flag is cleared so the ticks below are not
                                // skipped.
                                quizshow.isAppPause = false;
                                // Counts down from the value the retry button reset. At zero it
                                // cancels itself, resets to the time of the set on screen and
                                // reopens the dialog.
                                timer = new Timer();
                                timer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!quizshow.isAppPause)
                                        {
                                            timerOfGame--;
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameTimer.setText(timerOfGame + "");
                                                }
                                            });
                                            if (timerOfGame == 0) {
                                                timer.cancel();
                                                timerOfGame = Integer.parseInt(timeList.get(currentPositionQuestion - 1));
                                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showDialogWithThreeButtons();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }, 1000, 1000);

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // The player chooses again; a retry with ad then loads a new one.
                                Log.d("TAG", "The ad failed to show.");
                                mInterstitialAdTimeOver = null;
                                showDialogWithThreeButtons();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAdTimeOver = null;
                                Log.d("TAG", "The ad was shown.");

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        mInterstitialAdTimeOver = null;

                    }
                });
    }

    /**
     * Static, so it keeps the category last opened by any instance; it also names the preferences
     * file written on completion.
     */
    public static String categoryJson;
    /**
     * Text of the remembered tile, or null when none; onePos is its position, which tells a second
     * tap on the same tile from a tap on its partner.
     */
    String one;
    int onePos;

    MediaPlayer mediaPlayer;
    /**
     * Each call creates a new MediaPlayer; the field holds only the most recent one, and each
     * player releases itself when its sound ends.
     */
    public void playTestMusic(int sound) {
        mediaPlayer = MediaPlayer.create(this, sound);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Playback has finished here, so isPlaying() is already false
                if (mp != null) {
                    // Playback has ended, so stop, reset and release free the player's resources;
                    // after release this instance must not be used again.
                    mp.stop();
                    mp.reset();
                    mp.release();
                }

            }
        });
    }

}
