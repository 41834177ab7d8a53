package com.ralvirio.quizapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages of the quizshow screen, one question each. The static fields always describe the question
 * on screen, so the dialogs and the other quiz screens can reach it.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
    public static Timer timer = new Timer();
    public static int numOfRightAnswer, num;
    public static TextView pointsShow, answer1, answer2, answer3, answer4;
    public static List<String> questionTxt, correctAnswer;
    public static settingOfApp setApp = new settingOfApp();
    private final Context mContext;
    private final List<JSONArray> answer;
    private final OnItemClickListener mOnItemClickListener;
    int timerOfGame;

    public RecyclerViewAdapter(Context context, List<String> questionTxt, List<JSONArray> answer, List<String> correctAnswer, OnItemClickListener onItemClickListener) {
        mContext = context;
        RecyclerViewAdapter.questionTxt = questionTxt;
        RecyclerViewAdapter.correctAnswer = correctAnswer;
        this.answer = answer;
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itemlayout, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        for (final TextView choice : holder.answers) {
            choice.setOnClickListener(v -> {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                checkAnswer(choice.getText().toString(), holder.getAdapterPosition());
            });
        }
        holder.needHelp.setOnClickListener(v -> {
            quizshow.isAppPause = true;
            new needHelpDialog(quizshow.act).show();
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txt.setText(questionTxt.get(position));
        for (int i = 0; i < holder.answers.length; i++) {
            holder.answers[i].setText(answer.get(position).optString(i));
        }
        holder.currentQuestion.setText((position + 1) + "/" + questionTxt.size());
    }

    /**
     * A page coming on screen, bound anew or taken back from the list's cache, becomes the
     * question that the static fields describe, with all its choices and a new countdown.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        num = holder.getAdapterPosition();
        pointsShow = holder.points;
        answer1 = holder.answers[0];
        answer2 = holder.answers[1];
        answer3 = holder.answers[2];
        answer4 = holder.answers[3];
        for (TextView choice : holder.answers) {
            choice.setVisibility(View.VISIBLE);
        }
        pointsShow.setText(mContext.getSharedPreferences("points", Context.MODE_PRIVATE).getInt("getpoints", 0) + "");
        startTimer(holder.gameTimer, num);
    }

    /**
     * Counts down from setApp.timerNum, one tick a second, and takes the end of the time as a
     * wrong answer. No tick is counted while quizshow.isAppPause is set.
     */
    public void startTimer(final TextView gameTimer, final int position) {
        timer.cancel();
        timer = new Timer();
        timerOfGame = setApp.timerNum;
        gameTimer.setText(timerOfGame + "");
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!quizshow.isAppPause) {
                    timerOfGame--;
                    new Handler(Looper.getMainLooper()).post(() -> gameTimer.setText(timerOfGame + ""));
                    if (timerOfGame == 0) {
                        timer.cancel();
                        new Handler(Looper.getMainLooper()).post(() -> checkAnswer(null, position));
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * A right answer earns setApp.rewardFromRightAnswer and moves to the next question; a wrong
     * one (or null, the time running out) opens wrongAnswerDialog. After the last question, half
     * or more right answers unlock the next level of the category.
     */
    public void checkAnswer(String chosen, int position) {
        timer.cancel();
        quizshow.isAppPause = false;
        boolean right = correctAnswer.get(position).equals(chosen);
        if (right) {
            numOfRightAnswer++;
            SharedPreferences points = mContext.getSharedPreferences("points", Context.MODE_PRIVATE);
            int newPointsAmount = points.getInt("getpoints", 0) + setApp.rewardFromRightAnswer;
            points.edit().putInt("getpoints", newPointsAmount).commit();
            pointsShow.setText(newPointsAmount + "");
        }
        playSound(right ? R.raw.rightanswer : R.raw.wronganswer);
        boolean last = position == questionTxt.size() - 1;
        if (last && numOfRightAnswer >= questionTxt.size() / 2 && quizshow.levelSize != quizshow.levelNum + 1) {
            unlockNextLevel(mContext, quizshow.categoryJson, quizshow.levelNum);
        }
        if (!right) {
            new wrongAnswerDialog(quizshow.act).show();
        } else if (last) {
            new IsCompleteDialog(quizshow.act).show();
        } else {
            quizshow.recyclerView.suppressLayout(false);
            quizshow.layoutManager.scrollToPosition(position + 1);
            quizshow.recyclerView.suppressLayout(true);
        }
    }

    /**
     * Opens the level after levelNum in the category stored under categoryJson.
     */
    static void unlockNextLevel(Context context, String categoryJson, int levelNum) {
        try {
            SharedPreferences levels = context.getSharedPreferences(categoryJson, Context.MODE_PRIVATE);
            JSONObject jsonObject = new JSONObject(levels.getString("levels", null));
            jsonObject.getJSONArray("levelquest").getJSONObject(levelNum + 1).put("isComplete", "true");
            levels.edit().putString("levels", jsonObject.toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays a sound unless the "sound" setting is off; each player releases itself when done.
     */
    public void playSound(int sound) {
        if (mContext.getSharedPreferences("sound", Context.MODE_PRIVATE).getBoolean("isActive", true)) {
            MediaPlayer mediaPlayer = MediaPlayer.create(mContext, sound);
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        }
    }

    @Override
    public int getItemCount() {
        return questionTxt.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt, points, gameTimer, needHelp, currentQuestion;
        TextView[] answers;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt = itemView.findViewById(R.id.txt);
            points = itemView.findViewById(R.id.points);
            gameTimer = itemView.findViewById(R.id.Gametimer);
            needHelp = itemView.findViewById(R.id.needhelp);
            currentQuestion = itemView.findViewById(R.id.currentquestion);
            answers = new TextView[]{itemView.findViewById(R.id.answer1), itemView.findViewById(R.id.answer2),
                    itemView.findViewById(R.id.answer3), itemView.findViewById(R.id.answer4)};
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
