package com.dorbetec.reward.scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorbetec.reward.R;

import java.util.List;

/**
 * Cells of the scratch card under the cover: one drawable resource per cell
 * (item_grid_layout). The list is kept as given, so later changes to it show after
 * notifyDataSetChanged.
 */
public class ScratchGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Integer> images;

    public ScratchGridAdapter(Context context, List<Integer> images) {
        this.inflater = LayoutInflater.from(context);
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Integer getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_grid_layout, parent, false);
        }
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(images.get(position));
        return view;
    }
}
