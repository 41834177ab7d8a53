/*
 * RecyclerView adapter that fills a grid with one string from a list per cell and reports each tap
 * as a view and a position. The click listener is attached once for each holder when the holder is
 * created, and the position is read only when the click happens.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.RecyclerViewHolder> {
    List<String> mTexts;
    private OnItemClickListener mOnItemClickListener;
    private Context mcontext;

    public GridImageAdapter(Context context, List<String> texts, OnItemClickListener onItemClickListener) {
        mcontext = context;
        mTexts = texts;
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_image_item, parent, false);
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // Attaching the listener here instead of in onBindViewHolder avoids a new listener for
        // every bind of a reused holder.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row currently shown by this holder, or NO_POSITION
                // (-1) if it has none.
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // getItemCount returns the list size, so every bound position is a valid index into
        // mTexts.
        holder.txt.setText(mTexts.get(position));
    }

    @Override
    public int getItemCount() {
        return mTexts.size();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View container;
        private final TextView txt;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            this.txt = itemView.findViewById(R.id.txt);
        }
    }

    /**
     * Unlike the focus grid's listener, this one is not given the holder.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
