/*
 * Shows the correct answer for the current quiz question and a button that moves the pager forward
 * one question, or finishes the quiz activity after the last one.
 */
package com.ralvirio.quizapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class rightAnswerDialog extends Dialog implements
        View.OnClickListener {

    public Dialog d;
    public TextView rightAwnser;
    public TextView nextQuestion;
    public Activity c;
    settingOfApp setApp = new settingOfApp();

    public rightAnswerDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.knowrightanswer_dialog);
        rightAwnser = findViewById(R.id.rightanswer);
        nextQuestion = findViewById(R.id.nextquestion);
        nextQuestion.setOnClickListener(this);
        // The answer is read once, when the dialog is created, from the correct answers at the
        // adapter's current index num.
        rightAwnser.setText(RecyclerViewAdapter.correctAnswer.get(RecyclerViewAdapter.num));
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.nextquestion) {
            quizshow.recyclerView.suppressLayout(false);
            int nextIn = quizshow.layoutManager.findLastVisibleItemPosition();
            nextIn = nextIn + 1;
            // Example: with 5 questions and page 4 visible, nextIn is 5, equal to the size, so the
            // activity finishes instead of scrolling.
            if(nextIn == RecyclerViewAdapter.questionTxt.size()) {
                c.finish();
            }else {
                quizshow.layoutManager.scrollToPosition(nextIn);
                // Suppressing layout again stops the player from scrolling on by hand.
                quizshow.recyclerView.suppressLayout(true);
            }
            dismiss();
        }

        dismiss();
    }
}
