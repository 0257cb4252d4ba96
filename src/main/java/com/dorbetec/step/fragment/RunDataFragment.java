/*
 * Hosts three child data panels (day, week, month), each in its own container, under a row of four
 * tabs that choose one data type for all of them. initView binds the views, reuses any child panel
 * already attached to a container or adds a new one, and commits all of that in one transaction.
 * The shared dataTypes index (0 to 3, in tab order) is pushed to every panel on each resume with a
 * forced update and on each tab click without one. On resume and on refresh notices, a native ad
 * is requested into the ad container for users who are not organic.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.analytics2.ThinkingAnalytics;
import app.refresh.RefreshListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.BloodPressureActivity;

public class RunDataFragment extends BFragment implements RefreshListener {

    @BindView(R.id.f_day)
    FrameLayout fDayLayout;
    @BindView(R.id.f_week)
    FrameLayout fWeekLayout;
    @BindView(R.id.f_month)
    FrameLayout fMonthLayout;
    @BindView(R.id.ad_container)
    FrameLayout ad_container;
    /**
     * Tab order here gives the indices 0 step, 1 calorie, 2 time, 3 distance that dataTypes and
     * updateTopTabSelectPosition rely on.
     */
    @BindViews({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis})
    TextView[] tvTopTabs;

    private DataItemFragment fDay;
    private DataItemFragment fWeek;
    private DataItemFragment fMonth;

    //默认显示step
    private int dataTypes = 0;

    @Override
    protected int initLayout() {
        return R.layout.report_fragment;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
        // The tab matching the current dataTypes is selected.
        updateTopTabSelectPosition(dataTypes);
        //初始化子fragment
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A panel restored by the child FragmentManager is found in its container first; creating
        // one without this check would stack a second panel over the restored one.
        if (fDay == null) {
            fDay = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_day);
        }
        if (fDay == null) {
            // Each panel gets its own first argument (0 day, 1 week, 2 month), following the
            // container it is added to.
            fDay = DataItemFragment.newInstance(0, 0);
            transaction.add(R.id.f_day, fDay);
        } else {
            transaction.show(fDay);
        }
        if (fWeek == null) {
            fWeek = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_week);
        }
        if (fWeek == null) {
            fWeek = DataItemFragment.newInstance(1, 0);
            transaction.add(R.id.f_week, fWeek);
        } else {
            transaction.show(fWeek);
        }
        if (fMonth == null) {
            fMonth = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_month);
        }
        if (fMonth == null) {
            fMonth = DataItemFragment.newInstance(2, 0);
            transaction.add(R.id.f_month, fMonth);
        } else {
            transaction.show(fMonth);
        }
        // Unlike commit, commitAllowingStateLoss does not throw when the state is already saved,
        // but the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
        view.findViewById(R.id.iv_blood_pressure).setOnClickListener(v -> {
            ThinkingAnalytics.getInstance().track("pressure_entrance_click");
            BloodPressureActivity.launch(requireActivity());
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // forceUpdate is true here, so panels refresh even when the type has not changed since
        // they were last shown.
        updateSubFragmentDataTypes(fDay, dataTypes, true);
        updateSubFragmentDataTypes(fWeek, dataTypes, true);
        updateSubFragmentDataTypes(fMonth, dataTypes, true);
        loadNative();
    }

    private void loadNative() {
        // ad_container is null once the view bindings are cleared, so the ad is skipped after the
        // view is gone.
        if (!AttributionTracker.isOrganic() && ad_container != null) {
            if (DebugLog.enabled) {
                DebugLog.log("非自然量加载Native广告");
            }
            AdManager.showNativeAd(getActivity(), ad_container, AdConfig.getKeyG(), AdConfig.getTabBannerSLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SWITCH_TAB;
                }
            });
        }
    }

    @Override
    public void onNotifyRefresh() {
        // A refresh notice only reloads the ad; panel data is left as it is.
        loadNative();
    }


    private void updateTopTabSelectPosition(int position) {
        // Exactly the tab whose index equals position is selected; a position outside 0 to 3
        // leaves every tab unselected.
        for (int i = 0; i < tvTopTabs.length; i++) {
            tvTopTabs[i].setSelected(position == i);
        }
    }

    @OnClick({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis})
    public void onViewClicked(View view) {
        // Tab clicks are ignored while any panel is still refreshing, so the type cannot change in
        // the middle of a load; a null panel counts as idle.
        if (isSubFramentDoingRefresh(fDay) || isSubFramentDoingRefresh(fWeek) || isSubFramentDoingRefresh(fMonth)) {
            return;
        }
        int i = view.getId();
        if (i == R.id.tv_step) {
            updateTopTabSelectPosition(0);
            dataTypes = 0;
        } else if (i == R.id.tv_calorie) {
            updateTopTabSelectPosition(1);
            dataTypes = 1;
        } else if (i == R.id.tv_time) {
            updateTopTabSelectPosition(2);
            dataTypes = 2;
        } else if (i == R.id.tv_dis) {
            updateTopTabSelectPosition(3);
            dataTypes = 3;
        } else {
            // A click from any other view changes neither the tabs nor the panels.
            return;
        }
        // These calls pass forceUpdate false, unlike the resume path.
        updateSubFragmentDataTypes(fDay, dataTypes);
        updateSubFragmentDataTypes(fWeek, dataTypes);
        updateSubFragmentDataTypes(fMonth, dataTypes);
    }


    private boolean isSubFramentDoingRefresh(DataItemFragment subFragment) {
        return subFragment != null ? subFragment.isDoingRefresh() : false;
    }

    private void updateSubFragmentDataTypes(DataItemFragment subFragment, int dataTypes) {
        updateSubFragmentDataTypes(subFragment, dataTypes, false);
    }

    private void updateSubFragmentDataTypes(DataItemFragment subFragment, int dataTypes, boolean forceUpdate) {
        // A panel that was never created is skipped.
        if (subFragment != null) {
            subFragment.refreshOptionsDataTypes(dataTypes, forceUpdate);
        }
    }
}
