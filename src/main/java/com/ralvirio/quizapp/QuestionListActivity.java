/*
 * Lists the levels of one quiz category and opens the quiz screen for the level tapped.
 * loadActivityData reads a JSON document stored under "levels" in a SharedPreferences file named
 * by the "jsonName" extra. It fills per-level lists of titles, completion flags, quiz types,
 * images and instructions, and hands titles and flags to QuestListAdapter. A tap on a level whose
 * flag is "true" stores its index in adsPostion, then either shows a loaded interstitial ad or
 * starts the level at once; dismissing the ad starts the same level and requests another ad.
 * onResume reloads the data, so the load runs in both onCreate and onResume on first start.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionListActivity extends AppCompatActivity {
    RecyclerView rv;
    Context context;
    /**
     * These three lists are indexed by level position and are final, so the click listener and the
     * ad callback keep reading the same objects that loadActivityData clears and refills.
     */
    final List<String> typeQuiz = new ArrayList<>();
    final List<String> imgQuiz = new ArrayList<>();
    final List<String> instructQuiz = new ArrayList<>();

    /**
     * Holds the "jsonName" extra, which is both the SharedPreferences file read here and the value
     * passed on to every quiz screen.
     */
    String categoryNamefromJson;
    /**
     * Index of the level last tapped, kept in a field because the ad callback runs later and must
     * still know which level to open.
     */
    int adsPostion;

    /**
     * Number of elements in the "levelquest" array, set on each tap and forwarded as the
     * "levelSize" extra.
     */
    int levelSize;

    private AdView mAdView;


    /**
     * Non-null only between a successful load and the moment the ad is shown; the click handler
     * uses this to choose between showing the ad and launching directly.
     */
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview);
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation is current, so rotating the device
        // does not rotate this screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The action bar title comes from the "CatName" extra; getSupportActionBar is assumed
        // non-null, so the theme must supply an action bar.
        getSupportActionBar().setTitle(getIntent().getStringExtra("CatName"));
        context = this;


        rv = findViewById(R.id.rv);

        // The interstitial load is started before the list is built, so an ad may already be ready
        // by the first tap.
        loadAds();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        loadActivityData();

    }

    public void loadActivityData()
    {

        categoryNamefromJson = getIntent().getStringExtra("jsonName");
        // Each category has its own preferences file, chosen by the name passed in the intent.
        SharedPreferences sharedPreferences = getSharedPreferences(categoryNamefromJson, Context.MODE_PRIVATE);
        // Each load fills these lists anew, so their indexes stay those of the adapter.
        typeQuiz.clear();
        imgQuiz.clear();
        instructQuiz.clear();

        String dataMain = sharedPreferences.getString("levels", null);
        try {


            JSONObject jsonObject = new JSONObject(dataMain);
            // Each array element must carry string values for levelname, isComplete, TypeQuiz,
            // image and instruct; a missing key throws JSONException, ends the loop and reaches
            // the catch below.
            JSONArray jarray = jsonObject.getJSONArray("levelquest");
            // Created anew on each call and captured by the listener, so a tap always reads the
            // flags from the most recent load.
            List<String> leveltitle = new ArrayList<>();
            List<String> isComplete = new ArrayList<>();


            for (int i = 0; i < jarray.length(); i++) {
                JSONObject object = jarray.getJSONObject(i);
                String levelnamestr = object.getString("levelname");
                String iscompletestr = object.getString("isComplete");

                // Every list gets exactly one entry per element on success, so index i in each
                // list describes the same level.
                leveltitle.add(levelnamestr);
                isComplete.add(iscompletestr);


                String TypeQuizStr = object.getString("TypeQuiz");
                typeQuiz.add(TypeQuizStr);

                String imgStr = object.getString("image");
                if (imgStr != null)
                    imgQuiz.add(imgStr);

                String instruct = object.getString("instruct");
                if (instruct != null)
                    instructQuiz.add(instruct);
                // The layout manager and a new adapter are set on every pass; because the adapter
                // holds the same list objects, the one left after the loop shows all levels.
                rv.setLayoutManager(new LinearLayoutManager(this));


                QuestListAdapter listadapter = new QuestListAdapter(this, leveltitle, isComplete, new QuestListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {

                        // Only the exact string "true" unlocks a level; for example "false", or
                        // any other text, leads to the toast branch.
                        if (Objects.equals(isComplete.get(position), "true")) {
                            adsPostion = position;
                            levelSize = jarray.length();

                            // With an ad ready, the level is not started here but from
                            // onAdDismissedFullScreenContent, which reads adsPostion and levelSize
                            // stored just above.
                            if (mInterstitialAd != null){
                                mInterstitialAd.show(QuestionListActivity.this);
                            }else {
                                // TypeQuiz decides the screen: "image" opens ImageQuizActivity,
                                // "letterSquare" and "letter" both open TxtQuizActivity, "focus"
                                // opens FocusActivity, "words_focus" opens FocusOnImageActivity,
                                // and any other value opens quizshow; every launch passes
                                // levelNumber, jsonName and levelSize.
                                if (typeQuiz.get(adsPostion).equals("image")) {

                                    Intent imagequiz = new Intent(QuestionListActivity.this, ImageQuizActivity.class);
                                    imagequiz.putExtra("levelNumber", adsPostion);
                                    imagequiz.putExtra("jsonName", categoryNamefromJson);
                                    imagequiz.putExtra("levelSize", levelSize);
                                    startActivity(imagequiz);
                                } else if (typeQuiz.get(adsPostion).equals("letterSquare")) {

                                    Intent txtquiz = new Intent(QuestionListActivity.this, TxtQuizActivity.class);
                                    txtquiz.putExtra("levelNumber", adsPostion);
                                    txtquiz.putExtra("jsonName", categoryNamefromJson);
                                    txtquiz.putExtra("levelSize", levelSize);
                                    startActivity(txtquiz);

                                } else if (typeQuiz.get(adsPostion).equals("letter")) {

                                    Intent letterquiz = new Intent(QuestionListActivity.this, TxtQuizActivity.class);
                                    letterquiz.putExtra("levelNumber", adsPostion);
                                    letterquiz.putExtra("jsonName", categoryNamefromJson);
                                    letterquiz.putExtra("levelSize", levelSize);
                                    startActivity(letterquiz);

                                } else if (typeQuiz.get(adsPostion).equals("focus")) {

                                    Intent typeclick = new Intent(QuestionListActivity.this, FocusActivity.class);
                                    typeclick.putExtra("levelNumber", adsPostion);
                                    typeclick.putExtra("jsonName", categoryNamefromJson);
                                    typeclick.putExtra("levelSize", levelSize);
                                    startActivity(typeclick);

                                } else if (typeQuiz.get(adsPostion).equals("words_focus")) {

                                    Intent typeclick = new Intent(QuestionListActivity.this, FocusOnImageActivity.class);
                                    typeclick.putExtra("levelNumber", adsPostion);
                                    // Here position equals adsPostion, so the image and
                                    // instruction belong to the tapped level.
                                    typeclick.putExtra("img", imgQuiz.get(position));
                                    typeclick.putExtra("jsonName", categoryNamefromJson);
                                    typeclick.putExtra("levelSize", levelSize);
                                    typeclick.putExtra("instruct", instructQuiz.get(position));
                                    startActivity(typeclick);

                                } else {

                                    Intent intent = new Intent(QuestionListActivity.this, quizshow.class);
                                    intent.putExtra("levelNumber", adsPostion);
                                    intent.putExtra("jsonName", categoryNamefromJson);
                                    intent.putExtra("levelSize", levelSize);
                                    startActivity(intent);
                                }

                            }
                        } else {
                            // The toast text is shown as it stands whenever the tapped level's
                            // flag is not "true".
                            Toast.makeText(QuestionListActivity.this.context, "هذا المستوي مغلق", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
                rv.setAdapter(listadapter);


            }


        } catch (JSONException e) {

            e.printStackTrace();
            // The exception text is shown to the user; any adapter set before the failing element
            // stays on screen.
            Toast.makeText(context, "" + e, Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up completion flags that a finished level may have
        // written to the same preferences file.
        loadActivityData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }


    public void loadAds(){

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous: mInterstitialAd stays as it was until onAdLoaded or
        // onAdFailedToLoad runs on a later callback.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // A fresh content callback is attached to each loaded ad, and it closes
                        // over this activity's fields.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed:
                                // open the chosen level, then load the next ad.

                                if (typeQuiz.get(adsPostion).equals("image")) {



                                    Intent imagequiz = new Intent(QuestionListActivity.this, ImageQuizActivity.class);
                                    imagequiz.putExtra("levelNumber", adsPostion);
                                    imagequiz.putExtra("jsonName", categoryNamefromJson);
                                    imagequiz.putExtra("levelSize", levelSize);
                                    startActivity(imagequiz);
                                } else if (typeQuiz.get(adsPostion).equals("letterSquare")) {

                                    Intent txtquiz = new Intent(QuestionListActivity.this, TxtQuizActivity.class);
                                    txtquiz.putExtra("levelNumber", adsPostion);
                                    txtquiz.putExtra("jsonName", categoryNamefromJson);
                                    txtquiz.putExtra("levelSize", levelSize);
                                    startActivity(txtquiz);


                                } else if (typeQuiz.get(adsPostion).equals("letter")) {

                                    Intent letterquiz = new Intent(QuestionListActivity.this, TxtQuizActivity.class);
                                    letterquiz.putExtra("levelNumber", adsPostion);
                                    letterquiz.putExtra("jsonName", categoryNamefromJson);
                                    letterquiz.putExtra("levelSize", levelSize);
                                    startActivity(letterquiz);

                                }else if (typeQuiz.get(adsPostion).equals("words_focus")) {

                                    Intent typeclick = new Intent(QuestionListActivity.this, FocusOnImageActivity.class);
                                    typeclick.putExtra("levelNumber", adsPostion);
                                    // adsPostion is used here because this callback has no
                                    // position of its own.
                                    typeclick.putExtra("img",imgQuiz.get(adsPostion));
                                    typeclick.putExtra("jsonName", categoryNamefromJson);
                                    typeclick.putExtra("levelSize", levelSize);
                                    typeclick.putExtra("instruct", instructQuiz.get(adsPostion));
                                    startActivity(typeclick);

                                } else if (typeQuiz.get(adsPostion).equals("focus")) {

                                    Intent typeclick = new Intent(QuestionListActivity.this, FocusActivity.class);
                                    typeclick.putExtra("levelNumber", adsPostion);
                                    typeclick.putExtra("jsonName", categoryNamefromJson);
                                    typeclick.putExtra("levelSize", levelSize);
                                    startActivity(typeclick);

                                } else {

                                    Intent intent = new Intent(QuestionListActivity.this, quizshow.class);
                                    intent.putExtra("levelNumber", adsPostion);
                                    intent.putExtra("jsonName", categoryNamefromJson);
                                    intent.putExtra("levelSize", levelSize);
                                    startActivity(intent);
                                }

                                // Requesting the next ad only after launching means a tap made
                                // before the new ad loads goes straight to the level.
                                loadAds();


                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // The chosen level opens as after a dismissed ad, and the next ad
                                // is loaded.
                                mInterstitialAd = null;
                                // Reusing the dismiss handler means a failed show still opens the
                                // chosen level and starts a new load.
                                onAdDismissedFullScreenContent();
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
                        // Handle the error
                        Log.i("TAG", loadAdError.getMessage());
                        // No new load is requested on failure, so taps launch levels directly
                        // until loadAds is called again from onCreate or after a dismissed ad.
                        mInterstitialAd = null;
                    }
                });



    }

}
