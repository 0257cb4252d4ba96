/*
 * Shows the coupon list for the user's country in a vertical RecyclerView and decides what happens
 * when a coupon's button is tapped. onViewCreated builds the list, attaches a CouponAdapter wired
 * to itemClickListener, then fills it from RewardConfigLoader.getCouponsForCountry(). Each bound
 * row stores its position as its button's tag. The adapter's single shared click handler reads
 * that tag back, looks up the ActivityItem and hands it to itemClickListener. That listener
 * compares the user's coin balance with the item's point cost and opens either the error or the
 * success screen.
 */
package com.dorbetec.reward.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.invite.ActivityItem;
import app.user2.UserInfoStore;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.view.ClickAbleLinearLayout;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.JuanExErrorAct;
import com.dorbetec.reward.activity.JuanExSuccessAct;
import com.dorbetec.reward.manager.RewardConfigLoader;

import java.util.ArrayList;
import java.util.List;

public class JuanFragment extends Fragment {
    private RecyclerView list;

    /**
     * Sends the item's name as the goods id. The error screen opens only when the balance is
     * strictly below the cost, so a balance of 500 against a 500-point coupon goes to the success
     * screen. getActivity() is read at click time, not when the listener is created.
     */
    final ItemClickListener itemClickListener = (position, ad) -> {
        String goodsId = ((ActivityItem) ad).name;
        if (UserInfoStore.getCoin() < ((ActivityItem) ad).point) {
            JuanExErrorAct.launch(getActivity(), goodsId);
            return;
        }
        JuanExSuccessAct.launch(getActivity(), goodsId);
    };


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coupons, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        list = v.findViewById(R.id.list);
        // Nested scrolling is turned off so the list does not pass scroll gestures to a parent
        // that supports nested scrolling.
        list.setHasFixedSize(true);
        list.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);

        // The click listener is set before the items arrive, so rows bound right after setItems
        // already dispatch clicks.
        CouponAdapter adapter = new CouponAdapter();
        adapter.setItemClickListener(itemClickListener);
        list.setAdapter(adapter);

        RewardConfigLoader config = RewardConfigLoader.getInstance();
        List<ActivityItem> items = config.getCouponsForCountry();
        adapter.setItems(items);
    }

    private static class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView hint;
        public ClickAbleLinearLayout buttonLayout;
        public TextView buttonText;

        public CouponViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
            title = itemView.findViewById(R.id.tv_title);
            hint = itemView.findViewById(R.id.tv_hint);
            buttonLayout = itemView.findViewById(R.id.ll_bt);
            buttonText = itemView.findViewById(R.id.tv_bt);
        }
    }

    private interface ItemClickListener {
        void onItemClick(int position, ActivityItem ad);
    }

    private static class CouponAdapter extends RecyclerView.Adapter {

        /**
         * The adapter owns this list: setItems copies elements into it rather than keeping the
         * caller's list, so later changes to that list do not reach the rows.
         */
        private List<ActivityItem> items = new ArrayList<>();
        private ItemClickListener listener;

        /**
         * A null or empty argument leaves the list empty; in every case the whole list is redrawn.
         */
        public void setItems(List<ActivityItem> items) {
            this.items.clear();
            if (items != null && !items.isEmpty()) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.couponsfragment_adapter_layout, parent, false);
            return new CouponViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            ActivityItem item = items.get(position);
            Glide.with(viewHolder.icon)
                    .load(item.url)
                    .into(viewHolder.icon);
            viewHolder.title.setText(item.name);
            viewHolder.hint.setText(item.priceDesc);
            viewHolder.buttonText.setText(item.btnPriceDesc);

            // Holders are recycled, so the tag is rewritten on every bind to keep the shared
            // handler pointing at the current row's position.
            viewHolder.buttonLayout.setTag(position);
            viewHolder.buttonLayout.setOnClickListener(clickHandler);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * One handler serves every row. It records the click with Tracker first, then unboxes the
         * Integer tag set in onBindViewHolder. With no listener set, the tap is only tracked.
         */
        View.OnClickListener clickHandler = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                int position = (int) v.getTag();
                if (listener != null) {
                    listener.onItemClick(position, items.get(position));
                }
            }
        };
    }

}
