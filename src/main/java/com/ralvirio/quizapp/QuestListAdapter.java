/*
 * Lists level names, each with a lock icon. The icon is an open lock when the isCompleted entry at
 * the same position is the string "true", and a closed lock otherwise. A tap on a row is passed to
 * the listener with the row's adapter position. Row count comes from txt alone.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.List;
import java.util.Objects;

public class QuestListAdapter extends RecyclerView.Adapter<QuestListAdapter.MyHolder> {
    private final List<String> txt;
    private final List<String> isCompleted;
    private String TAG = "MainActivity";
    Context context;

    public static RewardedInterstitialAd rewardedInterstitialAd;


    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        // Rows are inflated with the context passed to this adapter.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.questlist_item, parent, false);
        final MyHolder viewHolder = new MyHolder(view);




        // The listener is attached once per holder, and the position is read at tap time, so it
        // matches the row currently bound.
        viewHolder.container.setOnClickListener(view1 -> {
            mOnItemClickListener.onItemClick(view1, viewHolder.getAdapterPosition());
        });

        return viewHolder;
    }


    public QuestListAdapter(Context context, List<String> txt, List<String> isCompleted, OnItemClickListener mOnItemClickListener) {
        this.context = context;
        this.mOnItemClickListener = mOnItemClickListener;
        this.txt = txt;
        this.isCompleted = isCompleted;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // Marks the holder as not recyclable, so the RecyclerView does not return it to the pool
        // for reuse at other positions.
        holder.setIsRecyclable(false);

        // If isCompleted is shorter than txt, get throws after the caption is set and the
        // exception is caught here. The icon then stays as the layout defines it.
        try {
            holder.textView.setText(txt.get(position));
            // Objects.equals also accepts a null entry, which shows the closed lock. Any value
            // other than exactly "true", "TRUE" included, does the same.
            if (Objects.equals(isCompleted.get(position), "true")) {

                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lock_open_black_24dp));

            } else {

                holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_lock_24));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Only txt sets the count. isCompleted is indexed by the same positions.
        return txt.size();
    }



    public static class MyHolder extends RecyclerView.ViewHolder {
        public View container;
        ImageView imageView;
        TextView textView;


        public MyHolder(View view) {
            super(view);
            container=view;
            imageView = view.findViewById(R.id.flag);
            textView = view.findViewById(R.id.txt);

        }

    }

    /**
     * This field is set only by the constructor and is used by every row's click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
