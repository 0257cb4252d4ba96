/*
 * Gift-card version of the withdraw grid, using the same single-position selection driven by row
 * taps and SelectManager. Its rows paint a background drawable, toggle an optional overlay and
 * report a CARD SelectInfo. Binding reads selectItem, a tap updates it and refreshes both affected
 * rows, and onClearSelect sets it to -1 when another group is chosen.
 */
package com.dorbetec.reward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetec.reward.R;

import java.util.List;

public class WithdrawGiftAdapter  extends RecyclerView.Adapter<WithdrawGiftAdapter.WithdrawGiftViewHolder> implements SelectManager.Selectable {

    /**
     * 0 highlights the first card before any tap; -1 marks this group as cleared.
     */
    private int selectItem = 0;
    private List<WithdrawItem> data = null;
    private SelectManager manager;
    private SelectManager.SelectInfo selectInfo = null;
    public WithdrawGiftAdapter(List<WithdrawItem> data) {
        this.data = data;
    }

    @Override
    public void onSelect(int index) {
        selectItem = index;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public WithdrawGiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw_gift, parent, false);
        return new WithdrawGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawGiftViewHolder holder, int position) {
        // Selection sets the background resource of bgView, not its image, using the same
        // drawables as the phone grid.
        if (selectItem == position) {
            holder.bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_selected);
            holder.moneyView.setSelected(true);
            holder.goldView.setSelected(true);
        } else {
            holder.bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_normal);
            holder.moneyView.setSelected(false);
            holder.goldView.setSelected(false);
        }

        // tvBg may be missing from the layout, in which case findViewById left it null and it is
        // skipped.
        if (holder.bgOverlay!=null){
            holder.bgOverlay.setSelected(selectItem == position);
        }
        WithdrawItem item = data.get(position);
        holder.cardIcon.setImageResource(item.iconRes);
        holder.moneyView.setText(item.moneyText);
        holder.goldView.setText(item.goldText);

        // The current index comes from indexOf, which matches the captured item by reference. The
        // old and new rows are refreshed before the manager clears other groups, so manager must
        // already be attached.
        holder.itemView.setOnClickListener(v->{
            int oldItem = selectItem;
            selectItem  = data.indexOf(item);
            notifyItemChanged(oldItem);
            notifyItemChanged(selectItem);
            manager.selectOnly(this);
        });
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }


    @Override
    public void onClearSelect() {
        // Refreshes the previously highlighted card so it redraws as normal.
        int oldI = selectItem;
        selectItem = -1;
        notifyItemChanged(oldI);
    }

    @Override
    public void attachManager(SelectManager sm) {
        manager = sm;
    }

    @Override
    public SelectManager.SelectInfo getSelect() {
        if (selectItem < 0){
            return null;
        }
        if (selectInfo == null) {
            selectInfo = new SelectManager.SelectInfo();
            selectInfo.type = SelectManager.SelectTypes.CARD;
        }
        selectInfo.amount = this.data.get(selectItem).amount;
        selectInfo.iconRes = this.data.get(selectItem).iconRes;
        selectInfo.label= this.data.get(selectItem).moneyText;
        return  selectInfo;
    }

    static class WithdrawGiftViewHolder extends RecyclerView.ViewHolder {

        final TextView moneyView;
        final TextView goldView;
        final ImageView cardIcon;
        final ImageView bgView;
        final ImageView bgOverlay;

        public WithdrawGiftViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.tvMoney);
            goldView = itemView.findViewById(R.id.tvGold);
            cardIcon = itemView.findViewById(R.id.ivCard);
            bgView = itemView.findViewById(R.id.bgView);
            // The overlay is optional in this layout and is null-checked when binding.
            bgOverlay = itemView.findViewById(R.id.tvBg);
        }
    }
}
