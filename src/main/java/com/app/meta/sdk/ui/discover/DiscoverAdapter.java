/*
 * Shows advertisers as RecyclerView rows, each wrapping a DiscoverView in a private holder. Every
 * bind reports the row to the offer wall manager for show tracking. The row at position 0 also
 * gets an impression tracker, which sends at most one "offerwall_show" event for the life of this
 * adapter. Taps are forwarded to whatever listener setClickListener last stored. setAdvertisers
 * only swaps the list reference, so the caller must notify the adapter afterwards.
 */
package com.app.meta.sdk.ui.discover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.R;
import com.app.meta.sdk.common.view.impression.ImpressionListener;
import com.app.meta.sdk.common.view.impression.ImpressionTracker;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.bytedance.applog.tracker.Tracker;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<MetaAdvertiser> advertisers;
    private OnAdvertiserClickListener clickListener;
    /**
     * Becomes true when the first row's impression fires and is never reset, so rebinding row 0
     * later sends nothing.
     */
    private boolean impressionShown;

    public DiscoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Before setAdvertisers, or after a null list, no rows are shown and onBindViewHolder is
        // never reached.
        return advertisers != null ? advertisers.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MetaAdvertiser advertiser = advertisers.get(position);
        if (holder instanceof DiscoverViewHolder) {
            ((DiscoverViewHolder) holder).bind(advertiser);
            MetaOfferWallManager.getInstance().trackAdvertiserShow(context, advertiser,
                    (ViewGroup) holder.itemView);
            // The offer wall show event is sent once, on the first item's impression
            if (!impressionShown && position == 0) {
                // A new tracker is attached each time row 0 is bound before any impression is
                // seen, so several can be pending at once.
                new ImpressionTracker().track((ViewGroup) holder.itemView, new ImpressionListener() {
                    @Override
                    public void onImpression() {
                        // Checked again at fire time because an earlier tracker may already have
                        // sent the event, or the holder may have been recycled to another
                        // position.
                        if (impressionShown || holder.getAdapterPosition() != 0) {
                            return;
                        }
                        impressionShown = true;
                        // The event carries the request tracking id of the advertiser bound to the
                        // first row.
                        MetaEventManager.sendEvent(context, "offerwall_show", null, null,
                                advertiser.getRequestTrackingId());
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return new DiscoverViewHolder(inflater.inflate(R.layout.meta_sdk_viewholder_discover,
                parent, false));
    }

    public void setAdvertisers(List<MetaAdvertiser> advertisers) {
        this.advertisers = advertisers;
    }

    public void setClickListener(OnAdvertiserClickListener listener) {
        clickListener = listener;
    }

    private class DiscoverViewHolder extends RecyclerView.ViewHolder {

        private final DiscoverView discoverView;

        private DiscoverViewHolder(@NonNull View itemView) {
            super(itemView);
            discoverView = itemView.findViewById(R.id.unaccepted_task_view);
        }

        public void bind(MetaAdvertiser advertiser) {
            discoverView.setData(advertiser);
            // The listener is replaced on every bind so it captures the advertiser now shown.
            // clickListener is read at tap time, so a listener set later still applies.
            discoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (clickListener != null) {
                        clickListener.onAdvertiserClick(advertiser);
                    }
                }
            });
        }
    }
}
