/*
 * Hosts the advertiser list, linking a DiscoverViewModel to a RecyclerView, an empty-state view
 * and a pull-to-refresh layout. Refresh and load-more gestures call the view model. Its LiveData
 * updates come back through renderAdvertisers, which stops any running spinner, swaps in the new
 * list and toggles the empty view. An automatic refresh starts once the views are wired. Every tap
 * opens the detail screen, but only the first tap for each fragment instance sends
 * "offerwall_click".
 */
package com.app.meta.sdk.ui.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.bytedance.applog.tracker.Tracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class DiscoverFragment extends Fragment {

    private RecyclerView recyclerView;
    private DiscoverAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private EmptyContentView emptyContentView;
    private DiscoverViewModel viewModel;
    /**
     * Guards the click event so it is sent once per fragment instance, whichever advertiser is
     * tapped.
     */
    private boolean clickSent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.meta_sdk_fragment_discover, container, false);
        // The view model must exist before initViews, because the refresh listeners installed
        // there call into it.
        initViewModel();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        adapter = new DiscoverAdapter(getActivity());
        adapter.setClickListener(new OnAdvertiserClickListener() {
            @Override
            public void onAdvertiserClick(MetaAdvertiser advertiser) {
                Logger2.info("UnAcceptedTaskFragment", "onShowDetail: " + advertiser.getName());
                if (!clickSent) {
                    clickSent = true;
                    MetaEventManager.sendEvent(getContext(), "offerwall_click", null, null,
                            advertiser.getRequestTrackingId());
                }
                viewModel.openDetail(getActivity(), advertiser);
            }
        });
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        emptyContentView = rootView.findViewById(R.id.empty_content_view);
        // Tapping the empty view retries through the same refresh path as a pull gesture.
        // refreshLayout is assigned below, before any tap can occur.
        emptyContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                refreshLayout.autoRefresh();
            }
        });

        refreshLayout = rootView.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging to the start, while load-more continues from the view
                // model's current offset.
                viewModel.refreshAdvertisers(getActivity());
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadNextPage(getActivity());
            }
        });
        refreshLayout.autoRefresh();
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(DiscoverViewModel.class);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not receive duplicate callbacks.
        viewModel.getAdvertisersLiveData().observe(getViewLifecycleOwner(), new Observer<List<MetaAdvertiser>>() {
            @Override
            public void onChanged(List<MetaAdvertiser> advertisers) {
                renderAdvertisers(advertisers);
            }
        });
    }

    private void renderAdvertisers(List<MetaAdvertiser> advertisers) {
        // The view model posts even on failure, so spinners stop whether or not the request
        // succeeded.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        adapter.setAdvertisers(advertisers);
        // A full notify is used because the whole list is replaced, not edited.
        adapter.notifyDataSetChanged();
        // getItemCount returns 0 for a null list, so the empty view also shows before any data
        // arrives.
        emptyContentView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
