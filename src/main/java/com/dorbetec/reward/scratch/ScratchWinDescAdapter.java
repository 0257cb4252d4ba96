/*
 * Maps each WinDescItem's type to a view type, inflates that type's cell layout once per holder
 * and binds the image and count or cash text on each reuse.
 */
package com.dorbetec.reward.scratch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetec.reward.R;

import java.util.List;

/**
 * Prize table of the scratch card. Each WinDescItem type has its own cell layout: prize image
 * (1_6), cash award (7), box award (8_end), matches header (num) and award header (award). The
 * list is kept as given; the caller refills it and calls notifyDataSetChanged.
 */
public class ScratchWinDescAdapter extends RecyclerView.Adapter<ScratchWinDescAdapter.ItemHolder> {
    private final LayoutInflater inflater;
    private final List<ScratchWinDesc.WinDescItem> items;

    public ScratchWinDescAdapter(Context context, List<ScratchWinDesc.WinDescItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field is the view type, so onCreateViewHolder switches on the same codes
        // used in onBindViewHolder.
        return items.get(position).type;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 1:
                layout = R.layout.adapter_scratch_win_desc_item_7_layout;
                break;
            case 2:
                layout = R.layout.adapter_scratch_win_desc_item_8_end_layout;
                break;
            case 3:
                layout = R.layout.adapter_scratch_win_desc_item_num_layout;
                break;
            case 4:
                layout = R.layout.adapter_scratch_win_desc_item_award_layout;
                break;
            // Type 0 and any unknown type use the 1_6 prize image cell.
            default:
                layout = R.layout.adapter_scratch_win_desc_item_1_6_layout;
                break;
        }
        return new ItemHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ScratchWinDesc.WinDescItem item = items.get(position);
        // The icon is skipped when the layout has no icon view or imageRes is 0; a reused cell
        // then keeps its earlier image.
        if (holder.icon != null && item.imageRes != 0) {
            holder.icon.setImageResource(item.imageRes);
        }
        switch (item.type) {
            case 0:
            case 2:
                // Types 0 and 2 show the count after an "x", so a count of 3 reads "x3".
                holder.numTv.setText("x" + item.count);
                break;
            case 1:
                // Type 1 shows the cash amount as a bare number: 500 reads "500".
                holder.numTv.setText(String.valueOf(item.cashAmount));
                break;
            default:
                // Headers keep the text of their layout.
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items == null ? 0 : items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView numTv;

        ItemHolder(View itemView) {
            super(itemView);
            // findViewById gives null when a layout lacks the id, which is why icon is checked
            // before use.
            icon = itemView.findViewById(R.id.icon);
            numTv = itemView.findViewById(R.id.num_tv);
        }
    }
}
