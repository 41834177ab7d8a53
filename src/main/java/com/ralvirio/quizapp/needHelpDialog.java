/*
 * Lets the player spend stored points on one of three helps for the current quiz question, or
 * close the dialog without spending. Each paid help reads the balance under "getpoints" in the
 * "points" preferences and compares it with a cost from settingOfApp. Only when the balance covers
 * the cost does it write the reduced balance and show it in RecyclerViewAdapter.pointsShow. The
 * helps act on static state kept by RecyclerViewAdapter and quizshow: the answer views, the
 * correct answers, the timer and the screenshot code, so both must be set up before a button is
 * pressed. On API levels 23 to 32 the friend help only asks for storage permission here, and
 * quizshow finishes it.
 */
package com.ralvirio.quizapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class needHelpDialog extends Dialog implements
        View.OnClickListener {

    public Dialog d;
    ImageView close;
    public TextView helpFriend, removeTwoAnswer, stoptime;
    /**
     * Activity that owns the dialog; it is the context for the not-enough-points toasts.
     */
    public Activity c;
    /**
     * Source of the help costs; with the shown values, removing two answers costs 20 points, the
     * friend help 10 and stopping the timer 30.
     */
    settingOfApp setApp = new settingOfApp();

    public needHelpDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView adds the content, or the
        // window rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.needhelp_dialog);
        removeTwoAnswer = findViewById(R.id.removetwoanswer);
        helpFriend = findViewById(R.id.helpfriend);
        stoptime = findViewById(R.id.stoptimer);
        close = findViewById(R.id.closeHelp);
        // The dialog itself listens on all four views, and onClick tells them apart by view id.
        removeTwoAnswer.setOnClickListener(this);
        helpFriend.setOnClickListener(this);
        stoptime.setOnClickListener(this);
        close.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Example: a balance of 25 meets the cost of 20, so 5 is stored and shown; a balance of 15
        // only gets the toast, and nothing is charged or hidden.
        if (v.getId() == R.id.removetwoanswer) {
            SharedPreferences storag;
            storag = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE);

            int getpoint = storag.getInt("getpoints", 0);

            // The test is >=, so a balance equal to the cost is spent down to exactly 0.
            if (getpoint >= setApp.need_help_remove_answer) {
                SharedPreferences.Editor edit = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                edit.putInt("getpoints", getpoint - setApp.need_help_remove_answer);
                // commit writes the new balance synchronously before the label is changed to match
                // it.
                edit.commit();

                getpoint = getpoint - setApp.need_help_remove_answer;
                RecyclerViewAdapter.pointsShow.setText(getpoint+"");

                // The four answer texts are compared in order with the correct answer of question
                // num, and the first match decides which two other answers become INVISIBLE. If
                // none matches, the points stay spent and every answer stays shown.
                if (RecyclerViewAdapter.answer1.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {

                    RecyclerViewAdapter.answer2.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                }
                else if (RecyclerViewAdapter.answer2.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {

                    RecyclerViewAdapter.answer1.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                }
                else if (RecyclerViewAdapter.answer3.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {

                    // With the third answer correct, the second and fourth are hidden, leaving the
                    // first and third.
                    RecyclerViewAdapter.answer2.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer4.setVisibility(View.INVISIBLE);
                }
                else if (RecyclerViewAdapter.answer4.getText().toString().equals(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num))) {

                    RecyclerViewAdapter.answer1.setVisibility(View.INVISIBLE);
                    RecyclerViewAdapter.answer3.setVisibility(View.INVISIBLE);
                }

                quizshow.isAppPause = false;
            }else {
                quizshow.isAppPause = false;
                Toast.makeText(c,"ليس لديك نقاط كافية",Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == R.id.helpfriend) {

            // From API level 33 on there is no runtime storage request here; the capture is tried
            // at once.
            if (Build.VERSION.SDK_INT >= 33) {
                SharedPreferences storag;
                storag = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE);

                int getpoint = storag.getInt("getpoints", 0);

                // A balance below need_help_friend goes to the toast without trying a screenshot.
                if (getpoint >= setApp.need_help_friend) {
                    // The capture runs first, and only a written screenshot is charged.
                    // takeScreenshot reports its own failures with a toast and the settings screen.
                    if (quizshow.takeScreenshot()) {
                        SharedPreferences.Editor edit = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                        edit.putInt("getpoints", getpoint - setApp.need_help_friend);
                        edit.commit();

                        getpoint = getpoint - setApp.need_help_friend;
                        RecyclerViewAdapter.pointsShow.setText(getpoint+"");
                    }
                    quizshow.isAppPause = false;
                }else {
                    quizshow.isAppPause = false;
                    Toast.makeText(c,"ليس لديك نقاط كافية",Toast.LENGTH_SHORT).show();
                }
            }else {

                // Request code 52 must match the case in quizshow.onRequestPermissionsResult; this
                // branch neither charges points nor clears isAppPause itself.
                if (Build.VERSION.SDK_INT >= 23) {
                    // the result is handled in quizshow.onRequestPermissionsResult
                    quizshow.act.requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                            , 52);
                } else {
                    // Below API level 23 permissions are granted at install time, so this runs the
                    // same charge-after-capture path as API level 33 and up.
                    SharedPreferences storag;
                    storag = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE);

                    int getpoint = storag.getInt("getpoints", 0);

                    if (getpoint >= setApp.need_help_friend) {
                        if (quizshow.takeScreenshot()) {
                            SharedPreferences.Editor edit = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                            edit.putInt("getpoints", getpoint - setApp.need_help_friend);
                            edit.commit();

                            getpoint = getpoint - setApp.need_help_friend;
                            RecyclerViewAdapter.pointsShow.setText(getpoint+"");
                        }
                        quizshow.isAppPause = false;
                    }else {
                        quizshow.isAppPause = false;
                        Toast.makeText(c,"ليس لديك نقاط كافية",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        // Closing only clears the pause flag; the dismiss at the end of onClick closes the dialog.
        if (v.getId() == R.id.closeHelp){
            quizshow.isAppPause = false;
        }

        if (v.getId() == R.id.stoptimer) {
            SharedPreferences storag;
            storag = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE);

            int getpoint = storag.getInt("getpoints", 0);

            // Unlike the other paid helps, the success path here leaves isAppPause as it is.
            if (getpoint >= setApp.need_help_stop_timer) {
                SharedPreferences.Editor edit = quizshow.context.getSharedPreferences("points", Context.MODE_PRIVATE).edit();
                edit.putInt("getpoints", getpoint - setApp.need_help_stop_timer);
                edit.commit();

                getpoint = getpoint - setApp.need_help_stop_timer;
                RecyclerViewAdapter.pointsShow.setText(getpoint+"");

                // Cancelling the shared timer stops the countdown for the current question.
                RecyclerViewAdapter.timer.cancel();
            }else {
                quizshow.isAppPause = false;
                Toast.makeText(c,"ليس لديك نقاط كافية",Toast.LENGTH_SHORT).show();
            }
        }

        // Reached for every clicked view, so the dialog closes even when a help was refused for
        // lack of points.
        dismiss();

    }

}
