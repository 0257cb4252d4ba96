/*
 * Lists one advertiser's offers in a RecyclerView, with a title, description, coin amount and an
 * action button that depends on the offer's state. setAdvertiser copies the offer list but sends
 * no change notification, so a caller that swaps advertisers after the list is shown must refresh
 * it. Each bind picks exactly one state, tried in a fixed order: finished, rewarding, install,
 * active, and otherwise locked. Taps go to the Listener: onOfferClick for rewarding and active
 * offers, onActionClick for the install offer, and onItemClick for the whole row. Binding also
 * reports play-time offers that have reached their target, once per offer id for the adapter's
 * lifetime.
 */
package com.app.meta.sdk.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.bytedance.applog.tracker.Tracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The offers of one advertiser, one row each, in the server's order. A row's button starts the
 * offer, collects its reward, or (for the install offer) runs the page's main action.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    private final Context context;
    /**
     * The adapter's own list, so the rows keep their content until the next setAdvertiser call,
     * whatever happens to the advertiser's list.
     */
    private final List<MetaOffer> offers = new ArrayList<>();
    /**
     * Play-time offers already reported as having reached their target, so each is reported once.
     */
    private final Set<Long> reportedFinished = new HashSet<>();
    /**
     * May be null; every click and finish report checks for it first.
     */
    private Listener listener;

    public OfferAdapter(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null advertiser leaves no rows. reportedFinished is not cleared here, so an offer id
     * already reported stays reported after a new advertiser is set.
     */
    public void setAdvertiser(MetaAdvertiser advertiser) {
        offers.clear();
        if (advertiser != null) {
            offers.addAll(advertiser.getOfferList());
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    @NonNull
    @Override
    public OfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meta_sdk_viewholder_offer, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OfferViewHolder holder, int position) {
        holder.bind(offers.get(position));
    }

    class OfferViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView desc;
        private final TextView coin;
        private final TextView action;
        private final ImageView finishedIcon;
        private final ImageView lockIcon;

        OfferViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.textView_title);
            desc = itemView.findViewById(R.id.textView_desc);
            coin = itemView.findViewById(R.id.textView_coin);
            action = itemView.findViewById(R.id.textView_action);
            finishedIcon = itemView.findViewById(R.id.imageView_finish);
            lockIcon = itemView.findViewById(R.id.imageView_lock);
        }

        void bind(final MetaOffer offer) {
            MetaOffer.Material material = offer.getMaterial();
            // Falls back to the offer's name when there is no material or its title is empty.
            String titleText = material != null && !TextUtils.isEmpty(material.getTitle()) ? material.getTitle() : offer.getName();
            title.setText(titleText);
            desc.setText(material != null ? material.getText() : "");
            // An amount of zero or less shows as blank rather than as "0".
            coin.setText(offer.getAssetAmount() > 0 ? offer.getAssetAmountString() : "");

            // Holders are recycled, so every view is reset first. Without this, a row that last
            // showed a finished offer would keep its button hidden, and an old click listener
            // would act on the previous offer.
            finishedIcon.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(null);

            // The order of these checks decides ties. A finished offer never shows a button, and
            // an install offer with a reward waiting shows "get reward", not "start".
            if (offer.isFinishedStatus()) {
                finishedIcon.setVisibility(View.VISIBLE);
                action.setVisibility(View.GONE);
            } else if (offer.isRewardingStatus()) {
                action.setText(R.string.meta_sdk_task_offer_get_reward);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onOfferClick(offer);
                        }
                    }
                });
            } else if (offer.isInstallCategory()) {
                // Reached only by an install offer that is neither finished nor rewarding, whether
                // or not it is active.
                action.setText(R.string.meta_sdk_task_start);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onActionClick();
                        }
                    }
                });
            } else if (offer.isActive()) {
                // "Continue" when some play time is already recorded, for example currentTime 120;
                // "start" when it is 0.
                action.setText(offer.getCurrentTime() > 0 ? R.string.meta_sdk_task_continue : R.string.meta_sdk_task_start);
                action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onOfferClick(offer);
                        }
                    }
                });
                // The checks run at bind time, so the report fires when the row is bound, for
                // example when it scrolls into view. Example: playDuration 600 and currentTime 600
                // report on the first bind; a later rebind finds the id already in the set and
                // stays silent. The id is added before the listener check, so an offer bound while
                // no listener is set is marked and not reported later.
                if (offer.isDurationCategory() && offer.isInitStatus()
                        && offer.getPlayDuration() > 0 && offer.getCurrentTime() >= offer.getPlayDuration()
                        && reportedFinished.add(offer.getId()) && listener != null) {
                    listener.onOfferFinish(offer);
                }
            } else {
                // Neither finished, rewarding, install nor active: a lock icon is shown and there
                // is no button.
                lockIcon.setVisibility(View.VISIBLE);
                action.setVisibility(View.GONE);
            }

            // Set for rows in every state, including finished and locked ones; it passes the row
            // view itself.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (listener != null) {
                        listener.onItemClick(v);
                    }
                }
            });
        }
    }

    public interface Listener {
        /**
         * A play-time offer shown here has reached its target time.
         */
        void onOfferFinish(MetaOffer offer);

        /**
         * Called for rewarding offers and for active offers that are not the install offer.
         */
        void onOfferClick(MetaOffer offer);

        /**
         * The install offer's button: the same as the page's start button.
         */
        void onActionClick();

        /**
         * A tap anywhere on the row, in any state.
         */
        void onItemClick(View view);
    }
}
