/*
 * Runs one timed spelling level. It reads the level's questions and answers from shared
 * preferences, shows each question with a shuffled grid of answer letters plus four extra letters,
 * and checks the typed answer after every tap. A per-second Timer counts timerOfGame down; at zero
 * a dialog offers a retry after an ad, a retry for 10 points, or moving on. Points live in the
 * "points" preferences under "getpoints", and answers, hints and ads each read, change and write
 * them back. quizSetup must run for each question, since it resets the answer, the grid and the
 * countdown; the last question decides whether the level is passed.
 */
package com.ralvirio.quizapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TxtQuizActivity extends AppCompatActivity {
    /**
     * Number of levels in the chosen category, passed by the caller as "levelSize". The code
     * treats levelNum + 1 == levelSize as the last level, e.g. levelSize 5 with levelNum 4. These
     * three fields are static, so each onCreate overwrites the values every instance sees.
     */
    public static int levelSize;
    /**
     * Zero-based index into the "levelquest" array for the level being played.
     */
    public static int levelNum;
    /**
     * Category name; it is also the name of the SharedPreferences file holding the level JSON, and
     * the value "flags.json" enlarges the question text.
     */
    public static String categoryJson;
    /**
     * Index into both questionsList and correctAnswerList. It only moves forward, from
     * checkCorrectAnswer on a right answer or from the dialog's next button.
     */
    int currentPositionQuestion = 0;
    settingOfApp set = new settingOfApp();
    /**
     * Seconds left for the current question. Timer threads decrement it and post the new value to
     * the main thread for display; the dialog buttons reset it to the starting value.
     */
    int timerOfGame;

    TextView mainText, answerTextShow, pointsShow, numOfQuestions, gameTimer;
    ImageView deleteButton;
    // Timer thread
    public Timer timer;
    /**
     * Filled in the same order as correctAnswerList, so the question at index i is answered by the
     * entry at index i.
     */
    List<String> questionsList = new ArrayList<>();
    List<String> correctAnswerList = new ArrayList<>();
    /**
     * Answer for the question now on screen, set by quizSetup and used by the hint and by
     * checkCorrectAnswer.
     */
    String correctAnswer;
    RecyclerView gridView;

    /**
     * Right answers so far in this level; a skipped question leaves it unchanged, and it decides
     * the pass at the end.
     */
    int numOfRightAnswer = 0;
    MediaPlayer mediaPlayer;

    LinearLayout needHelpLayout, addPointsLayout;
    /**
     * Two separately loaded ads: mInterstitialAd earns points from the add-points button, and
     * mInterstitialAdTimeOver buys another try after time runs out. Each is set to null once
     * shown, so it must be loaded again before it can be shown again.
     */
    public InterstitialAd mInterstitialAd, mInterstitialAdTimeOver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txt_quiz);

        needHelpLayout = findViewById(R.id.needhelp);
        addPointsLayout = findViewById(R.id.getpointfromAds);
        deleteButton = findViewById(R.id.deleteAnswerTxt);
        numOfQuestions = findViewById(R.id.currentquestion);
        mainText = findViewById(R.id.txt);
        answerTextShow = findViewById(R.id.answerTxt);
        pointsShow = findViewById(R.id.points);
        gameTimer = findViewById(R.id.Gametimer);
        // Both ints default to 0 when the extra is absent.
        levelSize = getIntent().getIntExtra("levelSize", 0);
        levelNum = getIntent().getIntExtra("levelNumber", 0);
        categoryJson = getIntent().getStringExtra("jsonName");
        if (categoryJson.equals("flags.json")) {
            mainText.setTextSize(45);
        }
        try {
            SharedPreferences levels = getSharedPreferences(categoryJson, Context.MODE_PRIVATE);
            String jsonStr = levels.getString("levels", null);
            // The stored JSON is read as {"levelquest":[{"question":[{"quest":...,
            // "correctanswer":...}, ...]}, ...]} and indexed by levelNum.
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("levelquest");
            // Each question object needs both "quest" and "correctanswer". A missing key throws
            // before quizSetup runs, so no countdown starts and the screen closes.
            final JSONArray question = jsonArray.getJSONObject(levelNum).getJSONArray("question");
            for (int i = 0; i < question.length(); i++) {
                String quest = jsonArray.getJSONObject(levelNum).getJSONArray("question").getJSONObject(i).getString("quest");
                questionsList.add(quest);
                String correctAnswer = jsonArray.getJSONObject(levelNum).getJSONArray("question").getJSONObject(i).getString("correctanswer");
                correctAnswerList.add(correctAnswer);
            }
            // Shows the first question and starts its countdown; this is reached only when every
            // question was read.
            quizSetup(questionsList, correctAnswerList);
        } catch (JSONException e) {
            // On bad JSON the screen closes, but the listeners below and loadAd still run in this
            // onCreate call.
            e.printStackTrace();
            finish();
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole typed answer, not just the last letter, so the player starts
                // the word again.
                answerTextShow.setText("");
            }
        });

        addPointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The points are granted in onAdDismissedFullScreenContent, set up by loadAd, not
                // here.
                if (mInterstitialAd != null)
                    mInterstitialAd.show(TxtQuizActivity.this);
                else {
                    loadAd();
                    Toast.makeText(TxtQuizActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                }
            }
        });

        needHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A hint costs 10 points. With 25 points the balance becomes 15 and is written
                // with commit before the dialog opens; with 9 points nothing is taken and only a
                // toast appears.
                int getPoints = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                if (getPoints >= 10) {
                    SharedPreferences.Editor editor = getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                    int newPointsAmount = getPoints - 10;
                    editor.putInt("getpoints", newPointsAmount);
                    editor.commit();
                    pointsShow.setText("" + newPointsAmount);
                    String helpCorrectAnswer;
                    // The hint is the first two characters of the answer, e.g. "ab" for "abcd"; a
                    // one-character answer is shown whole.
                    if (correctAnswer.length() >= 2) {
                        helpCorrectAnswer = correctAnswer.substring(0, 2);

                    } else {
                        helpCorrectAnswer = correctAnswer;
                    }
                    AlertDialog.Builder showHelpDialog = new AlertDialog.Builder(TxtQuizActivity.this);
                    showHelpDialog.setTitle("تلميح");
                    showHelpDialog.setMessage(helpCorrectAnswer);
                    showHelpDialog.setNegativeButton("إغلاق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    AlertDialog open = showHelpDialog.create();
                    open.show();
                } else {
                    Toast.makeText(TxtQuizActivity.this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
                }
            }
        });
        loadAd();
    }

    /**
     * Called once per question with the full lists; it takes the current index from
     * currentPositionQuestion, not from an argument.
     */
    public void quizSetup(List<String> question, List<String> answerList) {
        int getPoints = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
        pointsShow.setText(getPoints + "");
        answerTextShow.setText("");//مسح النص السابق في حال الانتقال بين الأسئلة
        mainText.setText(question.get(currentPositionQuestion));//عرض النص الخاص بالسؤال الحالي
        mainText.setMovementMethod(new ScrollingMovementMethod());
        correctAnswer = answerList.get(currentPositionQuestion);
        // split("") gives one entry per character, so "cat" becomes [c, a, t]; these are the tiles
        // the player must tap in order.
        List<String> answerG = Arrays.asList(correctAnswer.split(""));
        loadGrid(answerG);
        // Each question starts from the full time held in set.timerNum.
        timerOfGame = set.timerNum;
        gameTimer.setText(timerOfGame + "");
        // startTimer cancels any previous countdown, so calling quizSetup for the next question
        // never leaves two of its timers running.
        startTimer();
        numOfQuestions.setText((currentPositionQuestion + 1) + "/" + question.size());
    }

    public void loadGrid(List<String> answerG) {
        // Arrays.asList returns a fixed-size list, so the letters are copied into an ArrayList
        // before the four extra letters are added; without the copy, add would throw
        // UnsupportedOperationException.
        List<String> letters = new ArrayList<>(answerG);
        letters.add("ل");
        letters.add("ه");
        letters.add("و");
        letters.add("غ");
        // Shuffling mixes the answer letters with the extras; a three-letter answer yields seven
        // tiles, laid out in two rows of the four-column grid.
        Collections.shuffle(letters);
        gridView = findViewById(R.id.simpleGridView);

// Create an instance of GridImageAdapter with the context and the shuffled letters
        GridImageAdapter adapter = new GridImageAdapter(this, letters, new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap appends the tile's letter. Tiles are not disabled, so the same tile can
                // be tapped again.
                answerTextShow.setText(answerTextShow.getText() + letters.get(position));
                boolean isActive = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("isActive", true);
                if (isActive) {//للتحقق مما إذا كان المستخدم يريد تشغيل الصوت
                    playTestMusic(R.raw.tap_sound_effect);
                }
                // Checked after every tap, so the answer is accepted as soon as the typed text
                // exactly equals correctAnswer; after a wrong extra letter it cannot match until
                // cleared.
                checkCorrectAnswer();
            }
        });

// Set up the GridLayoutManager and attach the adapter to the RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4); // Number of columns: 4
        gridView.setLayoutManager(layoutManager);
        gridView.setAdapter(adapter);
    }

    /**
     * Runs the per-question countdown. The first tick comes one second after the call and then one
     * every second, so a start of 30 reaches 0 after 30 seconds.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }

        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // While quizshow.isAppPause is true a tick does nothing, which holds the countdown
                // without cancelling the timer.
                if (!quizshow.isAppPause) {

                    timerOfGame--;
                    // The tick runs on the Timer's own thread, so view updates are posted to the
                    // main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            gameTimer.setText("" + timerOfGame);
                        }
                    });

                    // The time-over dialog must be built on the main thread, hence the post; the
                    // timer is cancelled first so no more ticks follow.
                    if (timerOfGame == 0) {
                        //وظيفة تشغل في حال انتهاء الوقت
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
        }, 1000, 1000); // Run the timer task every 1 second
    }

    public void timerDelay() {
        showDialogWithThreeButtons();
    }

    /**
     * Shown when a countdown reaches 0. It cannot be cancelled, so the player must press one of
     * the three buttons; each button either restarts a countdown, shows the dialog again or moves
     * on.
     */
    private void showDialogWithThreeButtons() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(TxtQuizActivity.this);
        builder.setTitle("الوقت انتهى");
        builder.setMessage("اختار المناسب لك");
        builder.setCancelable(false); // The dialog cannot be dismissed by tapping outside

        builder.setPositiveButton("إعادة المحاولة بإعلان", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Resetting here means the countdown started after the ad is dismissed begins from
                // full time.
                timerOfGame = set.timerNum;//إعادة وضعية التايمر على الوضعية التي بدأت بها

                // المستخدم الآن قادر على رؤية الإعلان، والأمر متروك له اذا اراد مشاهدته او لا،
                // لذلك رؤية الإعلان تضيف عملية اضافية، وهي اعادة المحاولة
                if (mInterstitialAdTimeOver != null) {
                    //في حال توفر الاعلان ( هذا يعني انه يوجد الأتصال بالانترنت ودالة تحميل الايعلان لم تفشل )
                    mInterstitialAdTimeOver.show(TxtQuizActivity.this);//شغل الاعلان
                } else {
                    // Only loadAdsTimeOver sets mInterstitialAdTimeOver, so when no ad is ready
                    // this starts a load and reopens the dialog; a later press can show the ad
                    // once it has loaded.
                    loadAdsTimeOver();//في هذه الحالة، يتم الضغط مره ثانية بعد فشل التحميل اول مره، بسبب عدم الاتصال بالانترنت ربما
                    Toast.makeText(TxtQuizActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                    showDialogWithThreeButtons();//اظهار الديالوج مره أخرى
                }
                // dismiss closes the dialog that was clicked; the one reopened above is a new
                // dialog and stays visible.
                dialog.dismiss();
            }
        });

        // Retry at the cost of 10 points, without an ad.
        builder.setNeutralButton("إعادة وخصم ١٠ نقاط", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timerOfGame = set.timerNum;//إعادة وضعية التايمر على الوضعية التي بدأت بها

                // With 10 or more points, 10 are taken (e.g. 12 becomes 2), saved with commit and
                // shown before the countdown restarts.
                int getPoints = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                if (getPoints >= 10) {//اذا كان المستخدم يملك علة الأقل ١٠ نقاط
                    //سنخصم ١٠ نقاط منه لكي يتمكن من إعادة المحاولة ( المؤقت )
                    SharedPreferences.Editor editor = getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                    int newPointsAmount = getPoints - 10;
                    editor.putInt("getpoints", newPointsAmount);
                    editor.commit();
                    pointsShow.setText("" + newPointsAmount);
                    timer = new Timer();
                    // This countdown does not check quizshow.isAppPause, so that flag does not
                    // hold it; at 0 it resets the time and reopens this dialog.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            timerOfGame--;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    gameTimer.setText("" + timerOfGame);
                                }
                            });

                            if (timerOfGame == 0) {
                                timer.cancel();
                                timerOfGame = set.timerNum;//إعادة وضعية التايمر على الوضعية التي بدأت بها

                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogWithThreeButtons();
                                    }
                                });
                            }
                        }
                    }, 1000, 1000); // Run the timer task every 1 second
                } else {
                    //اظهار الديالوج مرة اخرى
                    showDialogWithThreeButtons();
                    //في هذه الحالة تعرض رساله بانه ليس لديه كمية كافية من النقاط
                    Toast.makeText(TxtQuizActivity.this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });

        // A skipped question does not add to numOfRightAnswer. Skipping from the last question
        // ends the level, judged on the answers given.
        builder.setNegativeButton("التالي", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Moves to the next question while one remains; with 5 questions, indexes 0 to 3
                // advance and index 4 ends the level.
                if (currentPositionQuestion < questionsList.size() - 1) {
                    currentPositionQuestion++;
                    quizSetup(questionsList, correctAnswerList);
                } else {
                    // Integer division sets the bar: with 5 questions, 5 / 2 is 2, so two right
                    // answers pass; with 4 questions two also pass.
                    boolean passed = numOfRightAnswer >= questionsList.size() / 2;
                    // No level is unlocked after the category's last level, where levelNum + 1
                    // equals levelSize.
                    if (passed && levelSize != levelNum + 1) {
                        RecyclerViewAdapter.unlockNextLevel(TxtQuizActivity.this, categoryJson, levelNum);
                    }
                    Toast.makeText(TxtQuizActivity.this, passed ? "تم الإجتياز بنجاح" : "لم تجتاز الاختبار", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        // Create and display the dialog
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Called after each tap. On a match it awards points and counts the answer, then either loads
     * the next question or, on the last one, judges the level.
     */
    public void checkCorrectAnswer() {
        // Clears the shared pause flag, so a countdown held by quizshow.isAppPause resumes once
        // the player taps a tile.
        quizshow.isAppPause = false;
        if (answerTextShow.getText().toString().equals(correctAnswer)) {
            // Only a right answer stops the countdown; quizSetup starts the next one.
            timer.cancel();
            // Adds RecyclerViewAdapter.setApp.rewardFromRightAnswer and saves it with commit;
            // pointsShow shows the new total only when quizSetup runs for a next question.
            int points = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
            SharedPreferences.Editor editor = getSharedPreferences("points", Context.MODE_PRIVATE).edit();
            editor.putInt("getpoints", points + RecyclerViewAdapter.setApp.rewardFromRightAnswer);//عدد النقاط المحددة لكل اجابة صحيحة
            editor.commit();

            // The last question's right answer is counted before the pass test, so it is part of
            // the total.
            if (currentPositionQuestion == questionsList.size() - 1) {//اذا وصل لأخر سؤال
                numOfRightAnswer++;//احسب عدد الإجابات الصحيحة
                // Same bar as the next button: with 6 questions the level fails below 3 right
                // answers.
                if (numOfRightAnswer < questionsList.size() / 2) {//اذا كانت اقل من نصف الأسئلة
                    Toast.makeText(TxtQuizActivity.this, "لم تجتاز الاختبار", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // After the category's final level there is no next entry to mark, so it only
                    // shows success and closes.
                    if (levelSize == levelNum + 1) {//اذا كان عدد الإجابات الصحيحة اكثر من نصف الأسئلة ولكن المستوى وصل للنهاية
                        Toast.makeText(TxtQuizActivity.this, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // levelNum is advanced first, so the "isComplete" flag below is written on
                        // the level after the one just played, e.g. playing level 2 marks entry 3.
                        levelNum++;
                        try {
                            SharedPreferences levels = getSharedPreferences(categoryJson, Context.MODE_PRIVATE);
                            String jsonStr = levels.getString("levels", null);
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            JSONArray jsonArray = jsonObject.getJSONArray("levelquest");
                            jsonArray.getJSONObject(levelNum).put("isComplete", "true");
                            String newJson = jsonObject.toString();

                            SharedPreferences.Editor editor1 = levels.edit();
                            editor1.putString("levels", newJson);
                            // The whole JSON, with the new flag, replaces the stored "levels"
                            // string; apply writes it in the background, and then the screen
                            // closes.
                            editor1.apply();

                            Toast.makeText(TxtQuizActivity.this, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // A right answer before the last question is counted and the index moves on;
                // quizSetup then starts a fresh countdown.
                numOfRightAnswer++;
                currentPositionQuestion++;//ننتقل للسؤال التالي
                quizSetup(questionsList, correctAnswerList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // There is no countdown when the level could not be read.
        if (timer != null) {
            // Cancelling ends the Timer thread, so no more ticks post updates to this screen's
            // views.
            timer.cancel();
        }
    }

    /**
     * Loads the points ad. Its callbacks clear mInterstitialAd when it is shown and, on dismiss,
     * add RecyclerViewAdapter.setApp.rewardFromAds to the stored points and load the next ad, so
     * another is ready for the next tap.
     */
    public void loadAd() {

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        int getPoints = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);
                        SharedPreferences.Editor editor = getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                        // The reward is granted on dismissal, whether or not the ad was watched to
                        // the end.
                        editor.putInt("getpoints", getPoints + RecyclerViewAdapter.setApp.rewardFromAds);//إضافة نقاط مكافأة الإعلان
                        editor.commit();
                        int newPointsAmount = getPoints + RecyclerViewAdapter.setApp.rewardFromAds;//النقاط الجديدة بعد الإعلان
                        pointsShow.setText(newPointsAmount + "");//تحديث النقاط على الواجهه
                        loadAd();//تحميل إعلان جديد لإعادة استخدامه مره أخرى
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                // A failed load leaves mInterstitialAd null, so the next add-points tap tries
                // loading again.
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Loads the time-over ad. When it is dismissed, a new countdown starts from timerOfGame, which
     * the retry button has already reset to full time.
     */
    public void loadAdsTimeOver() {
        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAdTimeOver = interstitialAd;
                Log.i("TAG", "onAdLoaded");
                mInterstitialAdTimeOver.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        //الآن بعد ظهور الإعلان بشكل كامل ولكن دون تحديد ما إذا كان المستخدم بالفعل شاهد الإعلان كاملاً أم لا
                        quizshow.isAppPause = false;//يستمر بالعمل التايمر
                        // Called when fullscreen content is dismissed.
                        timer = new Timer();
                        // Like startTimer, this countdown skips ticks while quizshow.isAppPause is
                        // true; at 0 it resets the time from RecyclerViewAdapter.setApp.timerNum
                        // and reopens the time-over dialog.
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (!quizshow.isAppPause) {
                                    timerOfGame--;
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameTimer.setText("" + timerOfGame);
                                        }
                                    });
                                    if (timerOfGame == 0) {
                                        //وظيفة تشغل في حال انتهاء الوقت
                                        timer.cancel();
                                        timerOfGame = RecyclerViewAdapter.setApp.timerNum;//إعادة وضعية التايمر على الوضعية التي بدأت بها

                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                showDialogWithThreeButtons();
                                            }
                                        });
                                    }

                                }
                            }
                        }, 1000, 1000); // Run the timer task every 1 second
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        // The player chooses again; a retry with ad then loads a new one.
                        Log.d("TAG", "The ad failed to show.");
                        mInterstitialAdTimeOver = null;
                        showDialogWithThreeButtons();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        mInterstitialAdTimeOver = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                mInterstitialAdTimeOver = null;
            }
        });
    }

    /**
     * Creates a new MediaPlayer on every call, so quick taps can play over each other; each player
     * releases itself when its sound finishes.
     */
    public void playTestMusic(int mus) {
        // Initialize MediaPlayer with the audio resource (raw folder)
        mediaPlayer = MediaPlayer.create(this, mus);

        mediaPlayer.setVolume(1.0f, 1.0f); // Set the volume (0.0f to 1.0f)

        // Start playback
        mediaPlayer.start();
        // The listener's parameter is the player that finished, so each release targets its own
        // player even after the mediaPlayer field points to a newer one.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Release the player once playback has finished
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            }
        });
    }
}
