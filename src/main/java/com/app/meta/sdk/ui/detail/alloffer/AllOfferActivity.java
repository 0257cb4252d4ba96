/*
 * Shows every offer of one advertiser, which is passed as a Serializable extra in the launch
 * intent. start builds that intent; onCreate reads it back and finishes at once if it is missing.
 * The rows come from OfferAdapter, and their taps go to a DetailViewModel scoped to this activity,
 * without asking for a result. The list shows the advertiser exactly as passed in; nothing is
 * fetched again on this screen.
 */
package com.app.meta.sdk.ui.detail.alloffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.base.BaseActivity;
import com.app.meta.sdk.ui.detail.DetailViewModel;
import com.app.meta.sdk.ui.detail.OfferAdapter;
import com.bytedance.applog.tracker.Tracker;

/**
 * Every offer of one advertiser, opened from the detail page's "view more".
 */
public class AllOfferActivity extends BaseActivity {

    /**
     * The key shared by start and onCreate.
     */
    private static final String INTENT_ADVERTISER = "advertiser";

    private MetaAdvertiser advertiser;

    public static void start(Context context, MetaAdvertiser advertiser) {
        Intent intent = new Intent(context, AllOfferActivity.class);
        intent.putExtra(INTENT_ADVERTISER, advertiser);
        // Android refuses to start an activity from a non-activity context unless it starts a new
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meta_sdk_activity_all_offer);

        // Null when the activity is opened without this extra. Returning right after finish keeps
        // the views from being wired to a missing advertiser.
        advertiser = (MetaAdvertiser) getIntent().getSerializableExtra(INTENT_ADVERTISER);
        if (advertiser == null) {
            finish();
            return;
        }

        findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        // Used only for startOffer here; its advertiser LiveData is never read on this screen.
        final DetailViewModel viewModel = new ViewModelProvider(this).get(DetailViewModel.class);
        OfferAdapter adapter = new OfferAdapter(this);
        adapter.setAdvertiser(advertiser);
        adapter.setListener(new OfferAdapter.Listener() {
            // Finish reports are ignored here, although the adapter still marks each offer as
            // reported.
            @Override
            public void onOfferFinish(MetaOffer offer) {
            }

            @Override
            public void onOfferClick(MetaOffer offer) {
                // With a null listener, startOffer skips every result callback, so nothing on this
                // screen changes after a reward is collected or an offer is launched.
                viewModel.startOffer(AllOfferActivity.this, advertiser, offer, null);
            }

            @Override
            public void onActionClick() {
                // The same start action as the detail page's main button, without a result
                // listener.
                MetaOfferWallManager.getInstance().startAdvertiser(AllOfferActivity.this, advertiser);
            }

            @Override
            public void onItemClick(View view) {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
