/*
 * Offers two ways out after a wrong answer: reveal the correct answer in a rightAnswerDialog, or
 * move the quiz pager on to the next question.
 */
package com.ralvirio.quizapp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class wrongAnswerDialog extends Dialog implements
        View.OnClickListener {

    public Dialog d;
    public TextView knowAnswer;
    public TextView nextQuestion;
    public Activity c;
    settingOfApp setApp = new settingOfApp();

    public wrongAnswerDialog(Activity a) {
        super(a);
        this.c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wronganswer_dialog);
        knowAnswer = findViewById(R.id.knowrightanswer);
        nextQuestion = findViewById(R.id.nextquestion);
        knowAnswer.setOnClickListener(this);
        nextQuestion.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.knowrightanswer) {
            // The reveal dialog is built on the quiz activity and cannot be cancelled, so only its
            // next button closes it; this dialog is dismissed right after, leaving the reveal
            // dialog in its place.
            rightAnswerDialog rigtAnswerDialog = new rightAnswerDialog(quizshow.act);
            // A transparent window background replaces the default dialog frame.
            rigtAnswerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rigtAnswerDialog.setCancelable(false);
            rigtAnswerDialog.show();
        }

        if (v.getId() == R.id.nextquestion) {
            quizshow.recyclerView.suppressLayout(false);
            // Example: with page 2 visible the pager moves to page 3; layout is unsuppressed only
            // for this scroll.
            int nextIn = quizshow.layoutManager.findLastVisibleItemPosition();
            nextIn = nextIn + 1;
            quizshow.layoutManager.scrollToPosition(nextIn);
            quizshow.recyclerView.suppressLayout(true);
            dismiss();
        }

        dismiss();
    }
}
