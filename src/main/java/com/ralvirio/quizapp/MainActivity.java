/*
 * Runs the home grid of three categories. Tapping one stores that category's level JSON in a
 * preferences file named after the asset, once only, and then opens QuestionListActivity with the
 * asset name and the category title. The sound switch flips the "isActive" flag in the "sound"
 * preferences, which the quiz screens also read.
 */
package com.ralvirio.quizapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvirio.quizapp.winners.WinnersListActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen: the categories, whose asset JSON is copied into the preferences file named after
 * it on first use, the ways to the focus levels, the online quizzes and the winners, and the
 * sound switch read by the quiz screens.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The three arrays are parallel and indexed by grid position, so they must keep the same
     * length and order.
     */
    String[] categoryName = new String[]{"ثقافة عامة", "الأعلام", "صور"};
    String[] jsonFile = new String[]{"general.json", "flags.json", "pictures.json"};
    int[] categoryImage = new int[]{R.drawable.general, R.drawable.flags, R.drawable.various};
    TextView soundTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView gridView = findViewById(R.id.simpleGridView);
        gridView.setAdapter(new gridAdapter(this, categoryName, categoryImage));
        gridView.setOnItemClickListener((parent, view, position, id) -> openCategory(position));
        soundTxt = findViewById(R.id.txtSound);
        showSound();
    }

    public void openCategory(int position) {
        // The preferences file name equals the asset name, e.g. "flags.json".
        SharedPreferences levels = getSharedPreferences(jsonFile[position], MODE_PRIVATE);
        // The JSON is seeded only when absent, so stored progress such as isComplete flags
        // survives later taps. If reading fails, nothing is stored and the list still opens.
        if (levels.getString("levels", null) == null) {
            try {
                JSONObject obj = new JSONObject(FocusLevelsActivity.AssetJSONFile(jsonFile[position], this));
                levels.edit().putString("levels", obj.toString()).apply();
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent(this, QuestionListActivity.class);
        intent.putExtra("jsonName", jsonFile[position]);
        intent.putExtra("CatName", categoryName[position]);
        startActivity(intent);
    }

    public void openFocusLevels(View view) {
        startActivity(new Intent(this, FocusLevelsActivity.class));
    }

    public void openOnlineQuizes(View view) {
        startActivity(new Intent(this, OnlineQuizesActivity.class));
    }

    public void openWinners(View view) {
        startActivity(new Intent(this, WinnersListActivity.class));
    }

    public void switchSound(View view) {
        SharedPreferences sound = getSharedPreferences("sound", MODE_PRIVATE);
        // A missing value counts as on, so the first tap turns sound off. commit writes before
        // showSound reads the value back.
        sound.edit().putBoolean("isActive", !sound.getBoolean("isActive", true)).commit();
        showSound();
    }

    void showSound() {
        boolean isActive = getSharedPreferences("sound", MODE_PRIVATE).getBoolean("isActive", true);
        soundTxt.setText(isActive ? "الصوت: تشغيل" : "الصوت: إيقاف");
    }
}
