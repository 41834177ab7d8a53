/*
 * Shows the image named by the "img" extra with an instruction text, then hands the level on to
 * quizshow. The extras read in onCreate are kept in fields so that goQuiz, run later from a view
 * click, can forward the same level number, JSON name and level size.
 */
package com.ralvirio.quizapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class FocusOnImageActivity extends AppCompatActivity {
    ImageView imageView;
    TextView textView;
    String js;
    int levelSize, levelNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_focus_on_image);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("ركز");
        imageView = findViewById(R.id.img);
        textView = findViewById(R.id.instruct);

        final String imgName = getIntent().getStringExtra("img");
        js = getIntent().getStringExtra("jsonName");
        // Missing int extras fall back to 0.
        levelSize = getIntent().getIntExtra("levelSize", 0);
        levelNumber = getIntent().getIntExtra("levelNumber", 0);
        textView.setText(getIntent().getStringExtra("instruct"));
        // Looks the image name up as a drawable resource at runtime, so the extra must match a
        // drawable file name without its extension.
        int resID = getResources().getIdentifier(imgName, "drawable", getPackageName());
        final Drawable myicon = getResources().getDrawable(resID);
        // Glide shows the loading drawable until the image is placed.
        Glide.with(this)
                .load(myicon)
                .placeholder(R.drawable.loading)
                .into(imageView);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void goQuiz(View view) {
        Intent intent = new Intent(this, quizshow.class);
        intent.putExtra("levelNumber", levelNumber);
        intent.putExtra("jsonName", js);
        intent.putExtra("levelSize", levelSize);
        startActivity(intent);
        // Closing this screen after starting the quiz means going back from the quiz skips it.
        finish();
    }
}
