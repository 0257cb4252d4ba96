/*
 * Hosts the ongoing-task list: it wires the adapter, a pull-to-refresh layout with load-more, and
 * an empty view to OngoingViewModel. Refresh and load-more call the view model, and the observed
 * advertiser list is copied into the adapter. That update ends any spinner and toggles the empty
 * view. Status changes from MetaOfferWallManager trigger a refresh through a listener registered
 * in onCreateView and removed in onDestroyView.
 */
package com.app.meta.sdk.ui.ongoing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.Logger2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.OfferWallActivity;
import com.app.meta.sdk.ui.base.BaseFragment;
import com.app.meta.sdk.ui.widget.EmptyContentView;
import com.bytedance.applog.tracker.Tracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class OnGoingFragment extends BaseFragment {
  private OnGoingAdapter adapter;
  private RecyclerView recyclerView;
  private EmptyContentView emptyContentView;
  private SmartRefreshLayout refreshLayout;
  private MetaOfferWallManager.OfferWallStatusChangeListener statusChangeListener;
  private OngoingViewModel viewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.meta_sdk_fragment_ongoing, container, false);

    initViews(view);

    observeViewModel();

    // Every status callback logs and then reloads the list through refreshList.
    statusChangeListener = new MetaOfferWallManager.OfferWallStatusChangeListener() {
      @Override
      public void onAdvertiserInstalled(MetaAdvertiser advertiser) {
        Logger2.log("OnGoingFragment", "onAdvertiserInstalled: " + advertiser.getName());
        refreshList();
      }

      @Override
      public void onOfferComplete(MetaAdvertiser advertiser, MetaOffer offer) {
        Logger2.log("OnGoingFragment", "onOfferComplete: " + offer.getName());
        refreshList();
      }

      @Override
      public void onOfferReward(MetaAdvertiser advertiser, MetaOffer offer) {
        Logger2.log("OnGoingFragment", "onOfferReward: " + offer.getName());
        refreshList();
      }
    };
    // Status changes trigger a reload. This registration is paired with the unregister call in
    // onDestroyView.
    MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(statusChangeListener);

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    MetaOfferWallManager.getInstance().unRegisterOfferWallStatusChangeListener(statusChangeListener);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The view model is asked to reload each time the fragment resumes.
    viewModel.refreshOnResume(getContext());
  }

  private void observeViewModel() {
    // The ViewModel is scoped to the fragment, while observers use the view lifecycle, so they are
    // removed when the view is destroyed.
    viewModel = new ViewModelProvider(this).get(OngoingViewModel.class);
    viewModel.getAdvertisers().observe(getViewLifecycleOwner(), new Observer<ArrayList<Object>>() {
      @Override
      public void onChanged(ArrayList<Object> data) {
        // Ends whichever spinner, pull or load-more, started the request that produced this data.
        if (refreshLayout.isRefreshing()) {
          refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
          refreshLayout.finishLoadMore();
        }
        // The list is copied so later changes to the LiveData list do not alter the adapter's
        // items; null passes through and yields zero rows.
        adapter.setItems(data != null ? new ArrayList<>(data) : null);
        adapter.notifyDataSetChanged();
        emptyContentView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
      }
    });

    viewModel.getAcceptedStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean hasAccepted) {
        // A null value is ignored, leaving the tab state as it was.
        if (hasAccepted == null) {
          return;
        }
        if (getActivity() instanceof OfferWallActivity) {
          ((OfferWallActivity) getActivity()).setTabActive(R.id.menu_accepted_task, hasAccepted);
        }
      }
    });
  }

  private void refreshList() {
    // refreshLayout is null until initViews runs. If no refresh is showing, autoRefresh shows the
    // spinner and triggers onRefresh; otherwise a load is requested directly.
    if (refreshLayout != null) {
      if (!refreshLayout.isRefreshing()) {
        refreshLayout.autoRefresh();
      } else {
        loadOffers(false);
      }
    }
  }

  private void initViews(View view) {
    // The activity is passed as the context because the adapter casts its context to Activity when
    // offer panels are tapped.
    adapter = new OnGoingAdapter(getActivity());
    adapter.setClickListener(new OngoingClickListener() {
      @Override
      public void onAdvertiserClick(Object ad) {
        viewModel.handleAdvertiserClick(getActivity(), ad);
      }
    });

    recyclerView = view.findViewById(R.id.recyclerView);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);

    emptyContentView = view.findViewById(R.id.empty_content_view);
    emptyContentView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Tracker.onClick(v);
        refreshLayout.autoRefresh();
      }
    });

    refreshLayout = view.findViewById(R.id.smart_refresh_layout);
    refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadOffers(false);
      }

      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadOffers(true);
      }
    });
    // Starts the first load by showing the refresh spinner, which fires onRefresh and loads with
    // isLoadMore false.
    refreshLayout.autoRefresh();
  }

  private void loadOffers(boolean isLoadMore) {
    viewModel.loadOffers(getActivity(), isLoadMore);
  }
}
