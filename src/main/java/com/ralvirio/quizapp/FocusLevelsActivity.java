package com.ralvirio.quizapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Level menu screen. Each asset file in jsonFile is copied into its own SharedPreferences file,
 * named after the asset, under the key "levels". Later launches merge new asset levels into that
 * copy.
 */
public class FocusLevelsActivity extends AppCompatActivity {
    /**
     * Indexes 0, 1 and 2 feed the easy, medium and difficult buttons. The array length is saved as
     * "numOfAllCategoriesFocus", and only the last entry is treated as new when the length grows,
     * so new files must be appended at the end.
     */
    String[] jsonFile = new String[]{"easy_focus.json", "medium_focus.json", "difficult_focus.json"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_levels);


        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("المستويات");

        saveData();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes this screen and returns to the one below it.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void easy(View view) {
        Intent intent = new Intent(this, QuestionListActivity.class);
        intent.putExtra("jsonName", jsonFile[0]);
        intent.putExtra("CatName", "مستويات سهلة");
        startActivity(intent);
    }

    public void medium(View view) {
        Intent intent = new Intent(this, QuestionListActivity.class);
        intent.putExtra("jsonName", jsonFile[1]);
        intent.putExtra("CatName", "مستويات متوسطة");
        startActivity(intent);
    }

    public void difficult(View view) {
        Intent intent = new Intent(this, QuestionListActivity.class);
        intent.putExtra("jsonName", jsonFile[2]);
        intent.putExtra("CatName", "مستويات صعبة");
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        SharedPreferences prefs = getSharedPreferences("App", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This is written only in onDestroy, so the next saveData compares against the count
        // recorded when this screen was last destroyed.
        editor.putInt("numOfAllCategoriesFocus", jsonFile.length);//we will compare later
        editor.apply();
    }

    /**
     * The first launch copies every asset file whole. Later launches keep the stored copies and
     * only append levels that the asset has beyond the stored count.
     */
    public void saveData() {
        //app shared
        final SharedPreferences prefs = getSharedPreferences("App", MODE_PRIVATE);
        //now check if it's the first time the app opens
        if (prefs.getBoolean("firstOpenFocus", true)) {
            //iterate with all json files
            for (int i = 0; i < jsonFile.length; i++) {//not <= !!!
                try {
                    JSONObject obj = new JSONObject(AssetJSONFile(jsonFile[i], FocusLevelsActivity.this));
                    String levels = obj.toString();
                    SharedPreferences.Editor editor = getSharedPreferences(jsonFile[i], MODE_PRIVATE).edit();
                    editor.putString("levels", levels);
                    editor.apply();
                    //fILE HANDLED
                    SharedPreferences.Editor editor2 = prefs.edit();
                    // The flag is cleared as soon as any file is stored, so every later launch
                    // takes the merge branch below.
                    editor2.putBoolean("firstOpenFocus", false);
                    editor2.apply();
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        } else {//not the first time,check how many categories we have now
            for (int i = 0; i < jsonFile.length; i++) {//check if JSON file has been modified
                //iterate through default files
                try {
                    //local json version
                    JSONObject newObj = new JSONObject(AssetJSONFile(jsonFile[i], FocusLevelsActivity.this));
                    JSONArray storedJsonArray = newObj.getJSONArray("levelquest");
                    //json file from app shared internal
                    SharedPreferences pref = getSharedPreferences(jsonFile[i], MODE_PRIVATE);
                    // A file with no stored copy yet starts from no levels, so every level of its
                    // asset is appended below.
                    String userJsonFromPref = pref.getString("levels", "{\"levelquest\":[]}");
                    JSONObject userJsonObj = new JSONObject(userJsonFromPref);
                    JSONArray userJsonArray = userJsonObj.getJSONArray("levelquest");
                    ///////////////////// check the json modification!!!!////////////////////////////////
                    ////check if we added a new json file as category
                    //number of saved categories
                    int categoriesNum = prefs.getInt("numOfAllCategoriesFocus", jsonFile.length);
                    // This runs on every pass of the loop. Each time, it rewrites the last file's
                    // stored copy from the asset, which handles at most one added file.
                    if (jsonFile.length > categoriesNum) {
                        try {//add the newly added json file (last one)
                            JSONObject obj = new JSONObject(AssetJSONFile(jsonFile[jsonFile.length - 1], FocusLevelsActivity.this));
                            String levels = obj.toString();
                            SharedPreferences.Editor editor = getSharedPreferences(jsonFile[jsonFile.length - 1], MODE_PRIVATE).edit();
                            editor.putString("levels", levels);
                            editor.apply();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                /*
                Only levels missing from the stored copy are appended;
                levels already stored are left as they are, even if they differ in the asset file.
                */
                    if (storedJsonArray.length() > userJsonArray.length()) {
                        //iterate from the length of the stored json until the asset file's length to add all missing elements
                        for (int k = userJsonArray.length(); k < storedJsonArray.length(); k++) {
                            userJsonArray.put(storedJsonArray.getJSONObject(k));
                            // Each append is saved straight away. The last write holds every added
                            // level.
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("levels", userJsonObj.toString());
                            editor.apply();
                        }
                    } else {
                        Log.e("noLevel", "no new level to add and not the first time");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The whole asset is read in one buffer sized by available(). new String uses the platform
     * default charset.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {//Used to read a json file from assets
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();
        return new String(formArray);
    }
}
