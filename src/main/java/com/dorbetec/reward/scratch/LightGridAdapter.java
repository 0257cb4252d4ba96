package com.dorbetec.reward.scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorbetec.reward.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Light frames laid over the scratch card's cells (item_light_grid_layout). A cell's light shows
 * only while its position is among the highlight indexes; with none set, all lights are hidden.
 */
public class LightGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<Integer> lights;
    private final List<Integer> highlightIndexes = new ArrayList<>();

    public LightGridAdapter(Context context, List<Integer> lights) {
        this.inflater = LayoutInflater.from(context);
        this.lights = lights;
    }

    /** Lights the cells at these positions, e.g. the cells holding the prize image. */
    public void setHighlightIndexes(List<Integer> indexes) {
        highlightIndexes.clear();
        if (indexes != null) {
            highlightIndexes.addAll(indexes);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return lights == null ? 0 : lights.size();
    }

    @Override
    public Integer getItem(int position) {
        return lights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_light_grid_layout, parent, false);
        }
        ImageView image = view.findViewById(R.id.image);
        image.setImageResource(lights.get(position));
        image.setVisibility(highlightIndexes.contains(position) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
