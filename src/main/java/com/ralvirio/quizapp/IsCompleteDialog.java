/*
 * Shows a level-result dialog with the right-answer count and question total read from static
 * fields of RecyclerViewAdapter. One button resets the count and scrolls quizshow's question list
 * back to the first item; the other finishes quizshow's activity.
 */
package com.ralvirio.quizapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class IsCompleteDialog extends Dialog implements
        View.OnClickListener {

    public Activity c;
    public Dialog d;
    public TextView playAgain_level,close_level,result;
    settingOfApp set=new settingOfApp();


    public IsCompleteDialog( Activity a) {
        super(a);
        this.c=a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.is_complete_dialog);
        playAgain_level= findViewById(R.id.playagain_level);
        close_level= findViewById(R.id.close_level);
        result=findViewById(R.id.result);

        // The score is read once, when the dialog is created, so it reflects the counts at that
        // moment.
        result.setText("لقد حلصت علي "+RecyclerViewAdapter.numOfRightAnswer+" من "+RecyclerViewAdapter.questionTxt.size()+" ");
        playAgain_level.setOnClickListener(this);
        close_level.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.playagain_level){

            RecyclerViewAdapter.numOfRightAnswer=0;
            // Lifts layout suppression just long enough to jump to the first question, then
            // restores it.
            quizshow.recyclerView.suppressLayout(false);
            quizshow.layoutManager.scrollToPosition(0);
            quizshow.recyclerView.suppressLayout(true);
            dismiss();
        }
        if (v.getId()==R.id.close_level){
            quizshow.act.finish();
            dismiss();
        }
    }

}
