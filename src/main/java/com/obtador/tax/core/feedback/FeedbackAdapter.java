/*
 * Adapts a list of FeedbackOption to the feedback ListView, one row per option showing its name,
 * with an arrow only for options that have children. setItems swaps the whole list and refreshes
 * the view, which is how FeedbackActivity moves between levels. A null list shows no rows.
 */
package com.obtador.tax.core.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.tax.R;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    private Context context;
    private List<FeedbackOption> items;

    public FeedbackAdapter(Context context, List<FeedbackOption> items) {
        this.context = context;
        this.items = items;
    }


    public void setItems(List<FeedbackOption> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFeedbackItem(position);
    }

    public FeedbackOption getFeedbackItem(int position) {
        return items!=null?items.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; callers look up options by position through getItem instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are inflated once and then reused through the ViewHolder stored in the tag. Because
        // rows are recycled, the arrow visibility is set on both branches each time a row is
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_feedback_item, null);
            viewHolder = new ViewHolder();
            viewHolder.descText = convertView.findViewById(R.id.nath_tax_feedback_item_desc);
            viewHolder.arrowView = convertView.findViewById(R.id.nath_tax_feedback_item_go);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FeedbackOption option = getFeedbackItem(position);
        // Null options mark a leaf, so only branches show the arrow. An empty but non-null list
        // still shows it.
        if(option.getOptions()==null){
            viewHolder.arrowView.setVisibility(View.GONE);
        }else{
            viewHolder.arrowView.setVisibility(View.VISIBLE);
        }
        viewHolder.descText.setText(option.getName());
        return convertView;
    }

    class ViewHolder {
        public TextView descText;
        public ImageView arrowView;
    }
}
