/*
 * Phone-credit version of the withdraw grid, one group in SelectManager's cross-group selection
 * that reports a TEL SelectInfo. Each bind styles the row from selectItem; a tap moves selectItem
 * and refreshes the old and new rows before telling the manager; onClearSelect sets -1 when
 * another group is chosen. Unlike the other grids, it falls back to the row itself when bgView is
 * missing, and it uses a built-in phone icon when the item has none.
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

public class WithdrawTelAdapter extends RecyclerView.Adapter<WithdrawTelAdapter.WithdrawTelViewHolder> implements SelectManager.Selectable {

    /**
     * 0 highlights the first row before any tap; -1 means the selection moved to another group.
     */
    private int selectItem = 0;
    private List<WithdrawItem> data = null;
    private SelectManager manager;
    private SelectManager.SelectInfo selectInfo = null;
    public WithdrawTelAdapter(List<WithdrawItem> data) {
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
    public WithdrawTelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_item_withdraw_tel, parent, false);
        return new WithdrawTelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawTelViewHolder holder, int position) {
        // Without bgView, the whole row view carries the selected or normal background.
        View bgView;
        if (holder.bgView!=null) {
            bgView = holder.bgView;
        } else{
            bgView = holder.itemView;
        }
        if (selectItem == position) {
            bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_selected);
        } else {
            bgView.setBackgroundResource(R.drawable.bg_withdraw_tel_normal);
        }
        WithdrawItem item = data.get(position);
        // A positive icon resource is used as given. 0 or less means no icon was supplied, so a
        // built-in phone drawable is chosen that also follows selection.
        if (item.iconRes > 0) {
            holder.phoneIcon.setImageResource(item.iconRes);
        } else {
            holder.phoneIcon.setImageResource(selectItem == position ? R.drawable.withdraw_phone_select : R.drawable.withdraw_phone);
        }

        // tvBg may be missing from the layout, so the overlay is toggled only when present.
        if (holder.bgOverlay!=null){
             holder.bgOverlay.setSelected(selectItem == position);
        }
        holder.moneyView.setSelected(selectItem == position);
        holder.goldView.setSelected(selectItem == position);

        holder.moneyView.setText(item.moneyText);
        holder.goldView.setText(item.goldText);

        // Finds the index by reference with indexOf, refreshes both affected rows, then has the
        // manager clear the other groups; manager must already be attached through addItem.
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
            selectInfo.type = SelectManager.SelectTypes.TEL;
        }
        selectInfo.amount = this.data.get(selectItem).amount;
        selectInfo.iconRes = this.data.get(selectItem).iconRes;
        selectInfo.label= this.data.get(selectItem).moneyText;
        return  selectInfo;
    }

    static class WithdrawTelViewHolder extends RecyclerView.ViewHolder {

        final TextView moneyView;
        final TextView goldView;
        final ImageView phoneIcon;
        final ImageView bgView;
        final ImageView bgOverlay;

        public WithdrawTelViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.tvMoney);
            goldView = itemView.findViewById(R.id.tvGold);
            phoneIcon = itemView.findViewById(R.id.ivPhone);
            // bgView and tvBg may both be absent in this layout; binding checks each for null.
            bgView = itemView.findViewById(R.id.bgView);
            bgOverlay = itemView.findViewById(R.id.tvBg);
        }
    }
}
