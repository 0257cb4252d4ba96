/*
 * Shows coin withdraw entries in a RecyclerView grid with one highlighted row, as one group in
 * SelectManager's cross-group selection. The selected position is its only state: binding styles
 * rows from it, and a tap moves it, refreshes the old and new rows, then tells the manager so
 * other groups clear. getSelect turns the position into a COINS SelectInfo.
 */
package com.dorbetec.reward.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.R;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawViewHolder> implements SelectManager.Selectable {

    /**
     * Starts at 0, so the first row draws as selected before any tap; -1 means another group took
     * the selection.
     */
    private int selectItem = 0;
    private List<WithdrawItem> data = null;
    private SelectManager manager;
    private SelectManager.SelectInfo selectInfo = null;
    public WithdrawAdapter(List<WithdrawItem> data) {
        this.data = data;
    }

    @Override
    public void onSelect(int index) {
        // Only stores the index; no rows are refreshed here, so rows already bound show the change
        // only after they rebind.
        selectItem = index;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw, parent, false);
        return new WithdrawViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
        if (selectItem == position) {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_selected);
            holder.moneyView.setSelected(true);
            holder.goldView.setSelected(true);
        } else {
            holder.bgView.setImageResource(R.drawable.ic_withdraw_normal);
            holder.moneyView.setSelected(false);
            holder.goldView.setSelected(false);
        }

        WithdrawItem item = data.get(position);

        holder.moneyView.setText(item.moneyText);
        holder.goldView.setText(item.goldText);
        holder.iconView.setImageResource(item.iconRes);

        // The position comes from indexOf on the captured item, because the bound position can be
        // stale. WithdrawItem has no equals override, so the match is by reference. manager must
        // already be set through SelectManager.addItem before a tap.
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
        int oldI = selectItem;
        selectItem = -1;
        // Refreshes the row that was highlighted so it redraws as unselected.
        notifyItemChanged(oldI);
    }

    @Override
    public void attachManager(SelectManager sm) {
        manager = sm;
    }

    @Override
    public SelectManager.SelectInfo  getSelect() {
        if (selectItem < 0){
            DebugLog.log("selectItem < 0 ,return null");
            return null;
        }
        if (selectInfo == null) {
            selectInfo = new SelectManager.SelectInfo();
            selectInfo.type = SelectManager.SelectTypes.COINS;
        }
        selectInfo.amount = this.data.get(selectItem).amount;
        selectInfo.iconRes = this.data.get(selectItem).iconRes;
        selectInfo.label= this.data.get(selectItem).moneyText;
        return  selectInfo;
    }

    static class WithdrawViewHolder extends RecyclerView.ViewHolder {

        final TextView moneyView;
        final TextView goldView;
        final ImageView iconView;
        final ImageView bgView;

        public WithdrawViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.tvMoney);
            goldView = itemView.findViewById(R.id.tvGold);
            iconView = itemView.findViewById(R.id.ivIcon);
            bgView = itemView.findViewById(R.id.bgView);
        }
    }
}
