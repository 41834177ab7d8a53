/*
 * RecyclerView adapter that shows one string from a list in each grid cell. It reports taps to a
 * listener given by the caller, passing the cell's view, position and holder. The click listener
 * is attached once for each holder when the holder is created, not on every bind.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class GridFocusAdapter extends RecyclerView.Adapter<GridFocusAdapter.RecyclerViewHolder> {
    List<String> mTexts;
    private OnItemClickListener mOnItemClickListener;
    private Context mcontext;

    public GridFocusAdapter(Context context, List<String> texts, OnItemClickListener onItemClickListener) {
        mcontext = context;
        mTexts = texts;
        mOnItemClickListener = onItemClickListener;
    }


    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_focus_item, parent, false);
        final RecyclerViewHolder viewHolder = new RecyclerViewHolder(view);
        // Set once per holder, because a holder is reused for different rows as the grid scrolls.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it matches the row now shown. If
                // the holder has no current position, getAdapterPosition returns NO_POSITION (-1),
                // and that value is passed on unchanged.
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition(),viewHolder);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        // Positions run from 0 to getItemCount() - 1, so they always index into mTexts.
        holder.txt.setText(mTexts.get(position));
    }

    @Override
    public int getItemCount() {
        return mTexts.size();
    }

    /**
     * Looks up the cell's views once, when the holder is created. container is the whole cell and
     * is what receives the click.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public View container;
        TextView txt;
        CardView cardView;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            container = itemView;
            this.txt = itemView.findViewById(R.id.txt);
            this.cardView = itemView.findViewById(R.id.cardT);
        }
    }

    /**
     * The holder is passed along so the caller can work directly on the views of the tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position,RecyclerViewHolder holder);
    }
}
