/*
 * Binds the activity's parallel name, rank, score and image lists to winners_item rows and loads
 * each icon with Picasso. The reward button is visible only on a row whose name equals
 * currentPlayerName, and isSendInfo chooses its label and whether it is enabled. A click passes
 * the row's adapter position to the listener. Both values are fixed for each adapter instance, so
 * the activity builds a new adapter to change them.
 */
package com.ralvirio.quizapp.winners;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.ralvirio.quizapp.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WinnersListAdapter  extends RecyclerView.Adapter<WinnersListAdapter.MyHolder>{
 Context context;
   private final List<String> name;
   private final List<String> rank ;
   private final List<String> score ;
   private final List<Uri> image;
   String currentPlayerName;
   boolean isSendInfo;
   private OnItemClickListener mOnItemClickListener;
   private String TAG = "MainActivity";
   public static RewardedInterstitialAd  rewardedInterstitialAd;




 /**
  * The lists are stored as given, not copied, so appends made by the activity show up in this
  * adapter's count and rows.
  */
 public WinnersListAdapter(Context context, List<String> name, List<String> rank, List<String> score, List<Uri> image, String currentPlayerName , boolean isSendInfo, OnItemClickListener mOnItemClickListener) {
        this.context = context;
     this.mOnItemClickListener = mOnItemClickListener;
        this.name = name;
        this.rank = rank;
        this.score = score;
        this.image = image;
        this.currentPlayerName = currentPlayerName;
        this.isSendInfo = isSendInfo;
    }

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}

    public static class MyHolder extends RecyclerView.ViewHolder{
        public View container ;
        Button rewardButton;
        ImageView imageView;
        TextView nameTxt , rankTxt , scoreTxt ;


        public MyHolder(View container) {
            super(container);
            this.container = container;
            this.rewardButton = container.findViewById(R.id.rewardButton);
            this.imageView = container.findViewById(R.id.flag);
            this.nameTxt = container.findViewById(R.id.name);
            this.rankTxt = container.findViewById(R.id.rank);
            this.scoreTxt = container.findViewById(R.id.score);



        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.winners_item ,parent,false);
        MyHolder viewHolder =new MyHolder(view);



        viewHolder.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "سحب الأرباح", Toast.LENGTH_SHORT).show();
            }
        });


        // The position is read when the click happens, so it follows the row's current place. It
        // is -1 (NO_POSITION) if the row has already left the adapter.
        viewHolder.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
    // This holder is never given to another position, so each bind starts from a freshly created
    // row.
    holder.setIsRecyclable(false);

        holder.nameTxt.setText(name.get(position));
        holder.rankTxt.setText(rank.get(position));
        holder.scoreTxt.setText(score.get(position));
        // The same loading drawable is shown while the image loads and when it fails, and fit()
        // scales the image to the ImageView's size.
        Picasso.get().load(image.get(position)).placeholder(R.drawable.loading).error(R.drawable.loading).fit().into(holder.imageView);


        // Rows are matched by display name. With currentPlayerName still "", a button shows only
        // on a row whose name is also empty.
        if(name.get(position).equals(currentPlayerName)){
           holder.rewardButton.setVisibility(View.VISIBLE);
        }
        else{
            holder.rewardButton.setVisibility(View.GONE);
        }



        // The flag applies to every row, but it can only be seen on the row where the button is
        // visible.
        if(isSendInfo){
            holder.rewardButton.setText("تم طلب السحب بنجاح");
            holder.rewardButton.setEnabled(false);
        }
        else{
            holder.rewardButton.setText("سحب الأرباح");
            holder.rewardButton.setEnabled(true);
        }



    }

    @Override
    public int getItemCount() {
        // The count comes from name alone. The other three lists are appended together with it in
        // the activity, so they are at least as long.
        return name.size();
    }
}
