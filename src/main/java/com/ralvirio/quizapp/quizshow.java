/*
 * Plays one level of a quiz and holds the screenshot, share and ad code used around it. onCreate
 * takes the level index and category name from the intent and parses that category's stored JSON.
 * It fills three parallel lists of question texts, correct answers and choice arrays, and gives
 * them to RecyclerViewAdapter in a horizontal pager whose layout stays suppressed, so the answer
 * dialogs decide when to move on. The activity publishes itself and its views through static
 * fields that the dialogs and the adapter read, so those fields hold values only after onCreate
 * has run. takeScreenshot writes the screen to a PNG and reveals the share buttons, whose clicks
 * go through allshare to sharePhoto and createCacheFile, while a back press shows a loaded
 * interstitial whose callbacks finish the activity.
 */
package com.ralvirio.quizapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class quizshow extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * levelNum is the index into the stored "levelquest" array; levelSize is read from the intent
     * alongside it.
     */
    public static int levelSize, levelNum, appodealAdsPos;
    /**
     * True while the activity is in the background; the help dialog and the permission result also
     * clear it once a help is settled.
     */
    public static boolean isAppPause;
    public static RecyclerView recyclerView;
    public static LinearLayoutManager layoutManager;
    RecyclerViewAdapter myAdapter;
    /**
     * act and context both point to the running instance, so the dialogs and the adapter can reach
     * it without a reference; each onCreate replaces them.
     */
    public static Activity act;
    public static Context context;
    public static String categoryJson;
    ContentResolver result;
    public static LinearLayout sharelayout;
    /**
     * Root view of the window, captured once in onCreate and drawn by takeScreenshot.
     */
    public static View v1;
    /**
     * Last screenshot file written by takeScreenshot, read by createCacheFile when sharing.
     */
    public static File imageFile;
    settingOfApp setApp = new settingOfApp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quizshow);
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has at this point.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        act = this;
        context = this;
        result = getContentResolver();

        sharelayout = findViewById(R.id.layoutofshare);
        v1 = getWindow().getDecorView().getRootView();
        recyclerView = findViewById(R.id.recycler_quizshow);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial loads asynchronously, and mInterstitialAd stays null until onAdLoaded,
        // so an early back press simply leaves.
        loadAds();

        // reverseLayout is true, so in a left-to-right layout position 0 sits at the right end and
        // later questions lie to its left.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,true);

        recyclerView.setLayoutManager(layoutManager);

        // Missing extras give level 0 and size 0; a missing "jsonName" leaves categoryJson null.
        levelSize = getIntent().getIntExtra("levelSize", 0);
        levelNum = getIntent().getIntExtra("levelNumber", 0);
        categoryJson = getIntent().getStringExtra( "jsonName");

        try {
            SharedPreferences store = getSharedPreferences(categoryJson, Context.MODE_PRIVATE);

            // The category's preferences are expected to hold, under "levels", a JSON object whose
            // "levelquest" array has per-level objects. Each of those has a "question" array of
            // items carrying "quest", "correctanswer" and "chooses".
            String stordValue = store.getString("levels", null);

            JSONObject finalJob = new JSONObject(stordValue);
            JSONArray levelquest = finalJob.getJSONArray("levelquest");

            List<String> questionTxt = new ArrayList<>();
            List<String> correntAnswer = new ArrayList<>();
            List<JSONArray> answer = new ArrayList<>();

            // A levelNum outside the array, or a missing key, throws JSONException and lands in
            // the catch below, leaving the pager without an adapter.
            JSONArray count = levelquest.getJSONObject(levelNum).getJSONArray("question");

                // Each pass appends to all three lists, so index j refers to the same question in
                // each; for three questions, each list ends with three entries.
                for (int j = 0; j < count.length(); j++) {


                    questionTxt.add(levelquest.getJSONObject(levelNum).getJSONArray("question").getJSONObject(j).getString("quest"));
                    correntAnswer.add(levelquest.getJSONObject(levelNum).getJSONArray("question").getJSONObject(j).getString("correctanswer"));
                    answer.add(levelquest.getJSONObject(levelNum).getJSONArray("question").getJSONObject(j).getJSONArray("chooses"));


                }
                // The item click callback is empty here.
                myAdapter = new RecyclerViewAdapter(this, questionTxt, answer, correntAnswer, new RecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                    }
                });

            recyclerView.setAdapter(myAdapter);
            // With layout suppressed the pager does not scroll; the answer dialogs unsuppress it,
            // scroll one page and suppress it again.
            recyclerView.suppressLayout(true);

           // The snap helper settles the pager on whole pages, one question at a time.
           new PagerSnapHelper().attachToRecyclerView(recyclerView);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A no-title request must come before the content view is set, so this has to be called ahead
     * of setContentView.
     */
    public void makeFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /////////////Show Admob Ads////////////////////////
    @Override
    public void onBackPressed() {
        // The question timer and the right-answer count are reset before leaving. With an ad
        // loaded, super is not called: the ad is shown, its dismiss or failure callback finishes
        // the activity, and loadAds starts fetching the next ad.
        RecyclerViewAdapter.timer.cancel();
        RecyclerViewAdapter.numOfRightAnswer = 0;
        if (mInterstitialAd != null) {
            mInterstitialAd.show(quizshow.this);
            loadAds();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Same reset as on back press, plus the pause flag, so this static state does not carry
        // into the next level.
        RecyclerViewAdapter.timer.cancel();
        RecyclerViewAdapter.numOfRightAnswer = 0;
        isAppPause = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Raised while the screen is in the background and cleared again in onResume or onDestroy.
        isAppPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isAppPause = false;
    }

    /////Share/////
    /**
     * Writes the screen to a PNG file and shows the share buttons. It tells whether the file was
     * written, so that only a written screenshot is paid for.
     */
    public static boolean takeScreenshot() {
        try {

            // The target is the "download" folder under the external storage root. The folder is
            // not created here, so a missing folder or denied access fails at the FileOutputStream
            // and goes to the catch.
            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/download");

            // Names follow yyyyMMdd_HHmmss, so two captures in the same second share a name and
            // the later one overwrites the earlier.
            @SuppressLint("SimpleDateFormat") String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());

            imageFile = new File(file, fileName + ".png");

            // The drawing cache must be on while getDrawingCache is read, and is turned off again
            // once the bitmap exists.
            v1.setDrawingCacheEnabled(true);

            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());

            // Disable drawing cache
            v1.setDrawingCacheEnabled(false);

            // Save the image to storage
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Make it appear in gallery
            MediaScannerConnection.scanFile(context, new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                // The media scan runs asynchronously, and this callback only logs the path and
                // URI.
                public void onScanCompleted(String path, Uri uri) {
                    Log.i("ExternalStorage", "Scanned " + path + ":");
                    Log.i("ExternalStorage", "-> uri=" + uri);
                }
            });

            // Showing the share bar is what lets the player send the capture held in imageFile.
            if (sharelayout.getVisibility() == View.GONE) {
                sharelayout.setVisibility(View.VISIBLE);
            }
            return true;

        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            Toast.makeText(act, "لا تستطيع استخدام هذه الوسيلة بدون أذن الوصول إلي الوسائط", Toast.LENGTH_SHORT).show();
            // Any Throwable, including an OutOfMemoryError, ends here: the toast asks for media
            // access, the app's system settings page opens, and false tells the caller not to
            // charge.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Each branch matches one share button id and tries the app fixed by the matching constant. It
     * hides the share bar whether or not that app was found.
     */
    public void allshare(View view) {
        if (view != null) {
            if (view.getId() == R.id.facebook) {
                try {
                    // ActivityNotFoundException means no installed activity in that package
                    // accepts the share intent.
                    sharePhoto(constant.FACE);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            if (view.getId() == R.id.whatsapp) {
                try {
                    sharePhoto(constant.WHATSAPP);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            if (view.getId() == R.id.twitter) {
                try {
                    sharePhoto(constant.TWITTER);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            if (view.getId() == R.id.messenger) {
                try {
                    sharePhoto(constant.MESSEGER);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            if (view.getId() == R.id.instagram) {
                try {
                    sharePhoto(constant.INSTA);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            if (view.getId() == R.id.email) {
                try {
                    sharePhoto(constant.GMAIL);
                } catch (ActivityNotFoundException ex) {

                    Toast.makeText(context, "التطبيق غير موجود علي جهازك", Toast.LENGTH_LONG).show();

                }
                sharelayout.setVisibility(View.GONE);
            }


            // The general share button hides the bar first and lets the user pick any app from a
            // chooser.
            if (view.getId() == R.id.share) {
                sharelayout.setVisibility(View.GONE);

                Uri uri = createCacheFile();
                if (uri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The MIME type is asked of the provider through the ContentResolver, so the
                    // receiving app gets the file's type with the URI.
                    shareIntent.setDataAndType(uri, result.getType(uri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    context.startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                } else {
                    Toast.makeText(context, "Fail to sharing", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * setPackage limits the intent to the given app; if that app is absent, startActivity throws
     * ActivityNotFoundException, which allshare catches. FLAG_GRANT_READ_URI_PERMISSION lets the
     * target read the file through the content URI.
     */
    public void sharePhoto(String pkgID) {
        Uri uri = createCacheFile();
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(uri, result.getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setPackage(pkgID);
            context.startActivity(shareIntent);
        }
    }

    /**
     * The authority must match a FileProvider declared for the app, and the file must lie in a
     * path that provider's configuration exposes; otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    private Uri createCacheFile() {
        return FileProvider.getUriForFile(context, "com.ralvirio.quizapp.provider", new File(String.valueOf(imageFile)));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 52 is the request code sent by needHelpDialog for the friend help.
        switch (requestCode) {

            case 52:
                // An empty result, as when the request is interrupted, is treated like a refusal
                // and only shows the toast.
                if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        SharedPreferences storag;
                        storag = context.getSharedPreferences("points", Context.MODE_PRIVATE);

                        int getpoint = storag.getInt("getpoints", 0);

                        // The screenshot is taken first, and only a written one is charged.
                        if (getpoint >= setApp.need_help_friend) {
                            if (takeScreenshot()) {
                                SharedPreferences.Editor edit = context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                                edit.putInt("getpoints", getpoint - setApp.need_help_friend);
                                edit.commit();

                                getpoint = getpoint - setApp.need_help_friend;
                                RecyclerViewAdapter.pointsShow.setText(getpoint + "");
                            }
                            // Clearing the pause flag here settles the help whether or not the
                            // capture succeeded.
                            isAppPause = false;
                        } else {
                            isAppPause = false;
                            Toast.makeText(this, "ليس لديك نقاط كافية", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "لن تستطيع استخدام مساعدة صديق بدون هذا الأذن", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "لن تستطيع استخدام مساعدة صديق بدون هذا الأذن", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * load the admob ads
     */
    public void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("TAG", "onAdLoaded");
                        // Dismissing the ad, or its failing to show, completes the back press that
                        // showed it.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                quizshow.this.finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                // The back press that tried to show it still leaves.
                                quizshow.this.finish();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Once shown, the ad is dropped so it is never shown twice; the
                                // next back press goes straight to super unless the load begun by
                                // onBackPressed has finished.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("TAG", loadAdError.getMessage());
                        // Without a loaded ad, onBackPressed falls through to super and leaves at
                        // once.
                        mInterstitialAd = null;

                    }
                });
    }
}
