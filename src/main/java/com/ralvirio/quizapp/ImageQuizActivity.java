/*
 * Runs one level of an image quiz. It loads the level's questions from a JSON string stored in
 * shared preferences, shows each question's image and text, and lets the player spell the answer
 * by tapping shuffled letter tiles. quizSetup draws the question at currentPositionQuestion and
 * restarts a one-second countdown. Each tile tap ends in checkCorrectAnswer, which awards points
 * and then either advances or ends the level. When the countdown reaches zero, a dialog offers a
 * retry after an ad, a retry for 10 points, or skipping ahead. Points are kept in the "points"
 * preferences under "getpoints" and are shared by the hint, the ads and the rewards.
 */
package com.ralvirio.quizapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

public class ImageQuizActivity extends AppCompatActivity {

    /**
     * Seconds left in the current countdown. It is reset from the settings value for each question
     * and each retry, decremented on the timer thread, and read by the UI updates posted from
     * there.
     */
    int timerOfGame;
    TextView gameTimer;
    /**
     * Index into the three parallel lists below. quizSetup reads all three at this index, so they
     * must stay the same length.
     */
    int currentPositionQuestion=0;
    public Timer timer;
    LinearLayout needHelpLayout,addPointsLayout;
    TextView answerTextShow,pointsShow,mainText,numOfQuestions;
    ImageView mainImage,deleteButton;
    RecyclerView gridView;
    String correctAnswer;
    /**
     * These are static, so every instance shares them; onCreate overwrites them from the launching
     * intent. levelNum is a 0-based index into the stored "levelquest" array and levelSize is the
     * number of levels, e.g. with levelSize 5, levelNum 4 is the last level.
     */
    public static int levelSize,levelNum;
    /**
     * Name of the shared preferences file that holds the category's level JSON. It is used again
     * when writing the unlock of the next level.
     */
    public static String categoryJson;
    /**
     * Supplies timerNum, the starting countdown used by quizSetup and by both retry buttons.
     */
    settingOfApp set=new settingOfApp();
    List<String> questionsList =new ArrayList<>();
    List<String> imagesList =new ArrayList<>();
    List<String> correctAnswerList =new ArrayList<>();
    MediaPlayer mediaPlayer;
    /**
     * Ad that grants points when the player dismisses it. It is null until a load succeeds, and
     * null again once it has been shown.
     */
    public InterstitialAd mInterstitialAd;

    /**
     * Separate ad used only for the time-over retry. Dismissing it restarts the countdown instead
     * of granting points.
     */
    public InterstitialAd mInterstitialAdTimeOver;

    /**
     * Count of right answers in this level, compared with half the question count to decide pass
     * or fail.
     */
    int numOfRightAnswer=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_quiz);

        needHelpLayout=findViewById(R.id.needhelp);
        addPointsLayout=findViewById(R.id.getpointfromAds);
        mainImage=findViewById(R.id.imgQuiz);
        deleteButton=findViewById(R.id.deleteAnswerTxt);
        numOfQuestions=findViewById(R.id.currentquestion);
        mainText=findViewById(R.id.txt);
        answerTextShow=findViewById(R.id.answerTxt);
        pointsShow=findViewById(R.id.points);
        gameTimer=findViewById(R.id.Gametimer);

        // A missing extra defaults to 0, which selects the first level.
        levelSize=getIntent().getIntExtra("levelSize",0);
        levelNum=getIntent().getIntExtra("levelNumber",0);
        String jsonName=getIntent().getStringExtra("jsonName");

        categoryJson=jsonName;

        try {
            SharedPreferences sharedPreferences=getSharedPreferences(jsonName,
                    Context.MODE_PRIVATE);
            // Expected shape:
            // {"levelquest":[{"question":[{"quest":...,"correctanswer":...,"image":...}]}]}, read
            // from the category's own preferences file named by jsonName.
            String jsonStr=sharedPreferences.getString("levels",null);
            JSONObject levels=new JSONObject(jsonStr);
            JSONArray categoryArray=levels.getJSONArray("levelquest");



            JSONArray questions=categoryArray.
                    getJSONObject(levelNum).getJSONArray("question");

            // Each question object is looked up once per key, so the three lists grow in step and
            // index i matches across all of them.
            for (int i=0;i<questions.length();i++){
                String question=categoryArray.
                        getJSONObject(levelNum).getJSONArray("question")
                        .getJSONObject(i).getString("quest");
                questionsList.add(question);

                JSONObject correct=categoryArray.
                        getJSONObject(levelNum).getJSONArray("question")
                        .getJSONObject(i);
                String correctAnswer=correct.getString("correctanswer");
                correctAnswerList.add(correctAnswer);

                JSONObject imageObject=categoryArray.
                        getJSONObject(levelNum).getJSONArray("question")
                        .getJSONObject(i);

                String image=imageObject.getString("image");
                imagesList.add(image);
            }
            // Only reached when every question parsed. On any JSONException the lists may be
            // partly filled, so no question is shown and the screen closes.
            quizSetup(questionsList,imagesList,correctAnswerList);

        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }

        // Clears the whole typed answer rather than one letter, because tiles can only append.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answerTextShow.setText("");
            }
        });

        // If an ad is loaded, showing it grants rewardFromAds points when it is dismissed (see
        // loadAd). Otherwise a new load starts and the player is told to check the connection and
        // try again.
        addPointsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(ImageQuizActivity.this);
                } else {
                    loadAd();
                    Toast.makeText(ImageQuizActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // A hint costs 10 points, which are charged with a synchronous commit before the dialog
        // shows. The hint is the first two characters of the current answer, e.g. "Paris" gives
        // "Pa"; a one-letter answer is shown whole. With fewer than 10 points nothing is charged.
        needHelpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int getPointNum=getSharedPreferences("points",Context.MODE_PRIVATE)
                        .getInt("getpoints",0);
                if (getPointNum>=10){
                    SharedPreferences.Editor editor=getSharedPreferences("points",Context.MODE_PRIVATE).edit();
                    editor.putInt("getpoints",getPointNum-10);
                    editor.commit();
                    pointsShow.setText(getPointNum-10+"");
                    String hint="";
                    if (correctAnswer.length()>=2){
                        hint=correctAnswer.substring
                                (0,2);
                    }else {
                        hint=correctAnswer;
                    }
                    AlertDialog.Builder builder=new AlertDialog.Builder(ImageQuizActivity.this);
                    builder.setTitle("تلميح");
                    builder.setMessage(hint);
                    builder.setNegativeButton("إغلاق", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    AlertDialog alertDialog=builder.create();
                    alertDialog.show();


                }else {
                    Toast.makeText(ImageQuizActivity.this,
                            "ليس لديك نقاط كافية",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Preloads the point-earning ad so the first tap on the add-points area can show it. The
        // time-over ad is loaded only from the time-over dialog.
        loadAd();

    }
    /**
     * Draws the question at currentPositionQuestion: it refreshes the points shown, clears the
     * typed answer, loads the image, stores the answer in the correctAnswer field, rebuilds the
     * tile grid and restarts the countdown. The caller must set currentPositionQuestion within the
     * lists beforehand. The parameter correctAnswer shadows the field, hence this.correctAnswer.
     */
    public void quizSetup(List<String> questions,List<String> images,
                          List<String> correctAnswer){
        int getPointNum=getSharedPreferences("points",Context.MODE_PRIVATE)
                .getInt("getpoints",0);
        pointsShow.setText(getPointNum+"");

        answerTextShow.setText("");

        // Glide loads the image asynchronously and shows the placeholder until the request
        // finishes. A newer request into mainImage replaces an older one.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(ImageQuizActivity.this).load(images.get(currentPositionQuestion))
                .placeholder(R.drawable.loading);
        thumbnailRequest.into(mainImage);

        mainText.setText(questions.get(currentPositionQuestion));

        this.correctAnswer =correctAnswer.get(currentPositionQuestion);
        // Splitting on an empty pattern gives one string per char, e.g. "cat" gives c, a, t, so
        // the answer's own characters become the correct tiles.
        loadGrid(Arrays.asList(this.correctAnswer.split("")));

        // Restarts with the full time from settings. startTimer cancels any running timer first.
        timerOfGame=set.timerNum;
        gameTimer.setText(timerOfGame+"");
        startTimer();

        // Shown one-based, e.g. index 2 of 10 displays "3/10".
        numOfQuestions.setText((currentPositionQuestion +1)+"/"+questions.size());


    }


    /**
     * Builds the tile grid from the answer's characters plus four extra tiles, then shuffles them.
     */
    public void loadGrid(List<String> answerLetters){

        // The copy is needed because the Arrays.asList list passed in by quizSetup is fixed-size,
        // and add on it would throw UnsupportedOperationException.
        List<String> letters=new ArrayList<>(answerLetters);
        // An answer containing any digit gets four digit decoys; any other answer gets four letter
        // decoys. For example, "1990" gives 4 + 4 = 8 tiles, which fill two rows of four columns.
        String regex1 = ".*[0-9].*";
        if (correctAnswer.matches(regex1)) {
            letters.add("7");
            letters.add("0");
            letters.add("5");
            letters.add("1");
        }
        else {
            letters.add("ل");
            letters.add("ه");
            letters.add("و");
            letters.add("غ");
        }

        Collections.shuffle(letters);
        // Initializing the grid adapter
        gridView = findViewById(R.id.simpleGridView);
        // A new adapter replaces the old one on every question. The listener reads the same
        // shuffled list that is handed to the adapter, so a click position picks a tile from it.
        GridImageAdapter mAdapter = new GridImageAdapter(ImageQuizActivity.this, letters,
                new GridImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The check runs after every tap, so the answer is accepted as soon as the
                        // typed text exactly equals it. A wrong letter must be cleared with the
                        // delete button.
                        answerTextShow.setText(answerTextShow.getText() + letters.get(position));
                        if (getSharedPreferences("sound",Context.MODE_PRIVATE).getBoolean("isActive",
                                true)){
                            playTestMusic(R.raw.tap_sound_effect);
                        }

                        checkCorrectAnswer();
                    }
                });

        GridLayoutManager manager = new GridLayoutManager(ImageQuizActivity.this, 4);
        gridView.setLayoutManager(manager);
        gridView.setAdapter(mAdapter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its task no longer posts updates to this activity's views.
        // There is none when the level could not be read.
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * Runs the countdown on a java.util.Timer thread. After a one-second delay it ticks every
     * second, skips ticks while quizshow.isAppPause is set, and at zero cancels itself and shows
     * the time-over dialog. With timerNum 30, for example, the display reads 29 after one second
     * and the dialog appears after 30 unpaused ticks.
     */
    public void startTimer(){


        // Cancels the previous question's timer so it stops decrementing timerOfGame alongside the
        // new one.
        if (timer != null) {
            timer.cancel();
        }
        timer=new java.util.Timer();


        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!quizshow.isAppPause) {
                    // Update the timer logic here
                    timerOfGame -= 1;

                    // Update the UI on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            gameTimer.setText(timerOfGame + "");
                        }
                    });

                    // Check if the timer has reached 0 and cancel if necessary
                    if (timerOfGame == 0) {
                        // Cancel the timer if it reaches 0
                        timer.cancel();
                        // timerDelay builds a dialog, which has to happen on the main thread,
                        // hence the post.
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
     * Runs on the main thread when the countdown reaches zero.
     */
    public void timerDelay(){

        showDialogWithThreeButtons();

    }

    /**
     * Shows a time-over dialog that cannot be cancelled. Each button either restarts a countdown,
     * reopens this dialog, or moves on, so the player must pick one to continue.
     */
    private void showDialogWithThreeButtons() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("الوقت انتهى");
        builder.setMessage("اختار المناسب لك");

        // Prevent the dialog from closing when clicking outside
        builder.setCancelable(false);

        builder.setPositiveButton("إعادة المحاولة بإعلان", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Handle the "Ad" button click
                timerOfGame=set.timerNum;
                // The button resets only the countdown value; the timer itself restarts from the
                // ad's dismiss callback in loadAdsTimeOver. Because mInterstitialAdTimeOver is
                // loaded only here, the first press finds it null, starts the load and reopens the
                // dialog.
                if (mInterstitialAdTimeOver != null) {
                    mInterstitialAdTimeOver.show(ImageQuizActivity.this);
                } else {
                    loadAdsTimeOver();
                    Toast.makeText(ImageQuizActivity.this, "تأكد من اتصالك بالانترنت، واعد المحاولة", Toast.LENGTH_SHORT).show();
                    showDialogWithThreeButtons();
                }
                // Closes the pressed dialog; a dialog reopened above is a separate instance.
                dialog.dismiss();
            }
        });

        builder.setNeutralButton("إعادة وخصم ١٠ نقاط", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Handle the "retry for 10 points" button click

                timerOfGame=set.timerNum;

                // Charges the same 10 points as the hint. The replacement countdown ignores
                // quizshow.isAppPause, and at zero it resets timerOfGame and reopens this dialog
                // directly instead of going through timerDelay.
                int getPointNum = getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0);

                if (getPointNum >= 10) {
                    SharedPreferences.Editor editor = getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                    editor.putInt("getpoints", getPointNum - 10);
                    editor.commit();
                    pointsShow.setText((getPointNum - 10) + "");


                    // The old timer cancelled itself at zero, and a cancelled Timer cannot
                    // schedule again, so a new one is created.
                    timer = new Timer();
                    // Start the timer again
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // Update the timer logic here
                            timerOfGame -= 1;

                            // Update the UI on the main thread
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    gameTimer.setText(timerOfGame + "");
                                }
                            });

                            // Check if the timer has reached 0 and cancel if necessary
                            if (timerOfGame == 0) {
                                // Cancel the timer if it reaches 0
                                timer.cancel();
                                timerOfGame=set.timerNum;
                                // Show the dialog again if the timer times out again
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

                    // If there are not enough points, show the dialog again
                    // and ask the user to try again with ad or restore points
                    showDialogWithThreeButtons();
                    Toast.makeText(ImageQuizActivity.this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();

                }
                dialog.dismiss();
            }
        });

        // Moves to the next question, or ends the level if this was the last one.
        builder.setNegativeButton("التالي", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Handle the "Next" button click
                if (currentPositionQuestion < questionsList.size() - 1) {
                    // Increment the current question position
                    currentPositionQuestion += 1;
                    // Call the quizSetup method to show the next question
                    quizSetup(questionsList, imagesList, correctAnswerList);
                } else {
                    // Skipping the last question ends the level, judged on the answers given.
                    boolean passed = numOfRightAnswer >= questionsList.size() / 2;
                    // The pass mark uses integer division, e.g. 5 questions need 2 right. The next
                    // level is unlocked only if this one is not the last.
                    if (passed && levelSize != levelNum + 1) {
                        RecyclerViewAdapter.unlockNextLevel(ImageQuizActivity.this, categoryJson, levelNum);
                    }
                    Toast.makeText(ImageQuizActivity.this, passed ? "تم الإجتياز بنجاح" : "لم تجتاز الاختبار", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }



    //الإجابة الصحيحة
    public void checkCorrectAnswer(){
        // Clears the pause flag on every tap, so the countdown resumes ticking from here.
        quizshow.isAppPause=false;
        // A partial or overlong entry simply fails the comparison and waits for more taps or a
        // delete.
        if(answerTextShow.getText().toString().equals(correctAnswer)){
            // The countdown stops on a right answer only. quizSetup starts a new one when moving
            // on.
            timer.cancel();

            // The reward per right answer comes from RecyclerViewAdapter.setApp, while the
            // countdown length comes from this activity's own set field.
            int getPointNum=getSharedPreferences("points",Context.MODE_PRIVATE).getInt("getpoints",0);
            SharedPreferences.Editor editor= getSharedPreferences("points",Context.MODE_PRIVATE).edit();
            editor.putInt("getpoints",getPointNum+RecyclerViewAdapter.setApp.rewardFromRightAnswer);
            editor.commit();

            numOfRightAnswer++;
            if (currentPositionQuestion ==questionsList.size()-1){
                // Integer division again: 6 or 7 questions both need 3 right. This branch runs
                // only after a right last answer, so numOfRightAnswer is at least 1 here.
                if (numOfRightAnswer <(questionsList.size())/2){
                    Toast.makeText(this,"لم تجتاز الاختبار",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    // levelNum is 0-based, so the last level is levelSize == levelNum + 1.
                    if (levelSize==levelNum+1){
                        Toast.makeText(this, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                        finish();

                    }else {

                        // Marks the following level by writing "isComplete" as the string "true"
                        // into the stored JSON and saving it back under "levels". apply writes
                        // asynchronously, unlike the commits used for points.
                        int nextLevelNum=levelNum+1;
                        try {
                            SharedPreferences sharedPreferences=getSharedPreferences(categoryJson,
                                    Context.MODE_PRIVATE);
                            String jsonStr=sharedPreferences.getString("levels",null);
                            JSONObject levelObject =new JSONObject(jsonStr);
                            JSONArray categoryArray=levelObject.getJSONArray("levelquest");
                            categoryArray.getJSONObject(nextLevelNum).put("isComplete","true");
                            String jsonString = levelObject.toString();

                            SharedPreferences.Editor editor1 = sharedPreferences.edit();
                            editor1.putString( "levels", jsonString);
                            editor1.apply();
                            Toast.makeText(this, "تم الإجتياز بنجاح", Toast.LENGTH_SHORT).show();
                            finish();

                        } catch (JSONException e) {
                            // On a JSONException nothing is saved, no toast is shown, and the
                            // activity stays open on the answered question.
                            e.printStackTrace();
                        }



                    }
                }

            }else {
                // Not the last question: advances and redraws, which also restarts the countdown.
                currentPositionQuestion++;
                quizSetup(questionsList, imagesList, correctAnswerList);


            }

        }

    }




    // Load an ad.
    public void loadAd() {
        // Replace with your own ad unit ID.
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        // Loads asynchronously and stores the result in mInterstitialAd. Once the ad is dismissed,
        // the player receives rewardFromAds points and the next ad starts loading.
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                int getPointNum=getSharedPreferences("points",Context.MODE_PRIVATE).getInt("getpoints",0);
                                // Points are re-read from preferences at dismissal, so any charges
                                // made while the ad was showing are kept.
                                SharedPreferences.Editor editor= getSharedPreferences("points",Context.MODE_PRIVATE).edit();
                                editor.putInt("getpoints",getPointNum+RecyclerViewAdapter.setApp.rewardFromAds);
                                editor.commit();
                                pointsShow.setText((getPointNum+RecyclerViewAdapter.setApp.rewardFromAds)+"");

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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.i("TAG", loadAdError.getMessage());
                        // A null ad makes the next add-points tap start another load.
                        mInterstitialAd = null;
                    }
                });
    }



    // Load an ad.
    public void loadAdsTimeOver() {
        // Replace with your own ad unit ID.
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        // Loads like loadAd, but for the time-over retry: dismissing this ad starts a fresh
        // countdown from timerOfGame, which the retry button has already reset to set.timerNum.
        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAdTimeOver = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        mInterstitialAdTimeOver.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                quizshow.isAppPause=false;

                                // The earlier timer cancelled itself at zero, so a new one is
                                // created. It respects the pause flag like startTimer, and at zero
                                // resets timerOfGame from RecyclerViewAdapter.setApp.timerNum
                                // before reopening the dialog.
                                timer=new java.util.Timer();


                                timer.scheduleAtFixedRate(new TimerTask() {
                                    @Override
                                    public void run() {
                                        if (!quizshow.isAppPause) {
                                            // Update the timer logic here
                                            timerOfGame -= 1;

                                            // Update the UI on the main thread
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    gameTimer.setText(timerOfGame + "");
                                                }
                                            });

                                            // Check if the timer has reached 0 and cancel if necessary
                                            if (timerOfGame == 0) {
                                                // Cancel the timer if it reaches 0
                                                timer.cancel();
                                                timerOfGame = RecyclerViewAdapter.setApp.timerNum;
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.i("TAG", loadAdError.getMessage());
                        // Leaving this null makes the next press of the retry-with-ad button start
                        // another load.
                        mInterstitialAdTimeOver = null;
                    }
                });
    }





    /**
     * Creates a new player for every tap, so quick taps can overlap, and each player releases
     * itself when its sound ends. The listener's parameter shadows the mediaPlayer field, so it
     * releases the player that finished rather than the latest one.
     */
    public void playTestMusic(int musicName){
        mediaPlayer = MediaPlayer.create(ImageQuizActivity.this,
                musicName);
        mediaPlayer.setVolume(1.0f,1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                if (mediaPlayer!=null){
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }}});}
}
