/*
 * Supplies a name-and-image cell for each grid position from two parallel arrays: names and
 * drawable resource ids. getCount follows the names array, so the image array must be at least as
 * long. getView reuses the recycled cell when it gets one and binds text and image on every call.
 */
package com.ralvirio.quizapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class gridAdapter extends BaseAdapter {

    private final String[] mNames;
    /**
     * Drawable resource ids, indexed in step with mNames.
     */
    private final int[] myimage;
    private Context context;
    TextView textView;
    ImageView imageView;

    public gridAdapter(Context context, String[] myImageNameList, int[] myImageList) {
        this.context = context;
        this.mNames = myImageNameList;
        this.myimage = myImageList;

    }

    @Override
    public int getCount() {
        return mNames.length;
    }

    @Override
    public Object getItem(int arg0) {
        // getItem and getItemId return fixed values; the data is reached by position through the
        // arrays.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }


    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (convertView == null) {
            // Inflated without a parent, since the grid attaches the returned view itself.
            grid = inflater.inflate(R.layout.griditem, null);
        } else {
            grid = convertView;
        }

        // Bind the item's name and image, also for recycled views
        textView = grid.findViewById(R.id.txt);
        imageView = grid.findViewById(R.id.flag);
        textView.setText(mNames[position]);
        // Picasso loads the resource scaled to fit the view, shows the same resource while
        // loading, and shows R.drawable.afterprayer if loading fails.
        Picasso.get().load(myimage[position]).placeholder(myimage[position])
                .error(R.drawable.afterprayer).fit().into(imageView);


        return grid;

    }


}
