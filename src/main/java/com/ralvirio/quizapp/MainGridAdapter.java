/*
 * Shows a grid of categories. Each cell gets its caption from txt and an image that Glide loads
 * from the entry at the same position in image, with a loading placeholder until it arrives. A tap
 * on a cell is passed to the listener with the cell's adapter position.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MainGridAdapter extends RecyclerView.Adapter<MainGridAdapter.RecyclerViewHolder> {
    /**
     * These starting lists are replaced in the constructor by the caller's lists.
     */
    List<String> txt=new ArrayList<>();
    private Context mcontext;
    List<String> image=new ArrayList<>();

    private MainGridAdapter.OnItemClickListener mOnItemClickListener;


    @Override
    public MainGridAdapter.RecyclerViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.main_categories_item, parent, false);
        final MainGridAdapter.RecyclerViewHolder viewHolder = new MainGridAdapter.RecyclerViewHolder(view);



        // The listener is attached once per holder, and the position is read when the tap happens,
        // so a reused holder reports the item it is bound to at that moment.
        viewHolder.container.setOnClickListener(view1 -> {
            mOnItemClickListener.onItemClick(view1,viewHolder.getAdapterPosition());
        });

        return viewHolder;
    }




    /**
     * The caller's list objects are kept as they are, not copied.
     */
    public MainGridAdapter(Context mcontext, List<String> txt, List<String> image, OnItemClickListener mOnItemClickListener) {
        this.mcontext = mcontext;
        this.txt = txt;
        this.image = image;
        this.mOnItemClickListener=mOnItemClickListener;

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int  position) {
        holder.txt.setText(txt.get(position));
        // The image entry at the same index is used as the load source, and the placeholder shows
        // until loading finishes.
        Glide.with(mcontext).load(image.get(position)).placeholder(R.drawable.loading).into(holder.imageView);

    }

    @Override
    public int getItemCount() {
        // Only txt sets the count, so image must hold at least this many entries, or get throws
        // while binding.
        return txt.size();
    }
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public View container;
        private final TextView txt;
        private final ImageView imageView;

        public RecyclerViewHolder(View view) {
            super(view);
            container=view;
            txt =  view.findViewById(R.id.txt);
            imageView = view.findViewById(R.id.flag);

        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
