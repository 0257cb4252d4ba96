/*
 * Hosts a report screen with three child DataItemFragment panels for day, week and month, which
 * initView creates or restores. Four top tabs choose a data type from 0 to 3. onViewClicked marks
 * the chosen tab as selected, pushes its type to all three children, then applies a lock overlay
 * that a reward video can remove for each mode. Clicks are ignored while any child is refreshing.
 * The unlock state is kept in preferences under IS_UNLOCK_REPORT followed by the mode number.
 */
package com.dorbetec.step.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdConfig;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.dialog.NativeAdDialog;

public class RunDataClearFragment extends BFragment {

    @BindView(R.id.f_day)
    FrameLayout fDayLayout;
    private DataItemFragment fDay;

    @BindView(R.id.f_week)
    FrameLayout fWeekLayout;
    private DataItemFragment fWeek;

    @BindView(R.id.f_month)
    FrameLayout fMonthLayout;
    private DataItemFragment fMonth;

    @BindViews({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis})
    TextView[] tvTopTabs;

    @BindView(R.id.ll_watch_video)
    LinearLayout llWatchVideo;

    @BindView(R.id.root_view)
    ConstraintLayout rootView;
    /**
     * Not annotated, so initView looks it up by hand; it is null until then.
     */
    Group lockGroup;

    @Override
    protected int initLayout() {
        return R.layout.report_clear_fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        lockGroup = view.findViewById(R.id.lock_group);
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
        // Starts with the step tab, index 0, highlighted.
        updateTopTabSelectPosition(0);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // After a recreation the child may already be attached to its container. Looking it up by
        // id and showing it avoids adding a second copy on top.
        if (fDay == null) {
            fDay = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_day);
        }
        if (fDay == null) {
            // The first argument is 0 here, 1 for the week container and 2 for the month container
            // below.
            fDay = DataItemFragment.newInstance(0, 0);
            ft.add(R.id.f_day, fDay);
        } else {
            ft.show(fDay);
        }
        if (fWeek == null) {
            fWeek = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_week);
        }
        if (fWeek == null) {
            fWeek = DataItemFragment.newInstance(1, 0);
            ft.add(R.id.f_week, fWeek);
        } else {
            ft.show(fWeek);
        }

        if (fMonth == null) {
            fMonth = (DataItemFragment) getChildFragmentManager().findFragmentById(R.id.f_month);
        }
        if (fMonth == null) {
            fMonth = DataItemFragment.newInstance(2, 0);
            ft.add(R.id.f_month, fMonth);
        } else {
            ft.show(fMonth);
        }
        // A state-loss commit goes through even if the host state was already saved, but the
        // change is then lost if the fragment is later restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * For position 2, tab 2 gets the selected state and the first color, while tabs 0, 1 and 3 get
     * the second color.
     */
    private void updateTopTabSelectPosition(int position) {
        for (int i = 0; i < tvTopTabs.length; i++) {
            tvTopTabs[i].setSelected(position == i);
            tvTopTabs[i].setTextColor(Color.parseColor(position == i ? "#478576" : "#B1FFEC"));
        }
    }

    /**
     * Attached to tv_step, tv_calorie, tv_time, tv_dis and native_ad_btn.
     */
    @OnClick({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis, R.id.native_ad_btn})
    public void onViewClicked(View view) {
        // A tap during a child refresh is dropped rather than queued, so the data type never
        // changes mid-load.
        if (isSubFramentDoingRefresh(fDay) || isSubFramentDoingRefresh(fWeek) || isSubFramentDoingRefresh(fMonth)) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_step) {
            updateTopTabSelectPosition(0);
            updateSubFragmentDataTypes(fDay, 0);
            updateSubFragmentDataTypes(fWeek, 0);
            updateSubFragmentDataTypes(fMonth, 0);
            // initData true always hides the lock, so the step tab stays unlocked even though it
            // reads the same mode 1 flag as the calorie tab.
            showLockUIIfNeed(1, true);
        } else if (viewId == R.id.tv_calorie) {
            updateTopTabSelectPosition(1);
            updateSubFragmentDataTypes(fDay, 1);
            updateSubFragmentDataTypes(fWeek, 1);
            updateSubFragmentDataTypes(fMonth, 1);
            showLockUIIfNeed(1, false);
        } else if (viewId == R.id.tv_time) {
            updateTopTabSelectPosition(2);
            updateSubFragmentDataTypes(fDay, 2);
            updateSubFragmentDataTypes(fWeek, 2);
            updateSubFragmentDataTypes(fMonth, 2);
            showLockUIIfNeed(2, false);
        } else if (viewId == R.id.tv_dis) {
            updateTopTabSelectPosition(3);
            updateSubFragmentDataTypes(fDay, 3);
            updateSubFragmentDataTypes(fWeek, 3);
            updateSubFragmentDataTypes(fMonth, 3);
            showLockUIIfNeed(3, false);
        } else if (viewId == R.id.native_ad_btn) {
            new NativeAdDialog(getActivity()).showDialog(getActivity());
        }
    }

    /**
     * The lock is hidden when the flag for curMode is set or initData is true. For the time tab
     * curMode is 2, so the key read is IS_UNLOCK_REPORT2.
     */
    private void showLockUIIfNeed(int curMode, boolean initData) {
        boolean isUnlock = PrefsUtils.getBoolean2("IS_UNLOCK_REPORT" + curMode, false);
        if (isUnlock || initData) {
            lockGroup.setVisibility(View.GONE);
            rootView.setBackgroundResource(R.drawable.step_report_bg);
        } else {
            lockGroup.setVisibility(View.VISIBLE);
            rootView.setBackgroundResource(R.drawable.step_report_bg_lock_cover);
            // The video is preloaded as soon as the lock appears, so it may already be ready by
            // the time the user taps the watch row.
            AdManager.loadRewardVideo2(getActivity(), AdConfig.getFallbackKey16(), null);
            // Each call replaces the listener, so the button always unlocks the mode of the most
            // recently chosen tab.
            llWatchVideo.setOnClickListener(v -> {
                if (AdManager.isRewardVideoReady2(getActivity(), AdConfig.getFallbackKey16())) {
                    AdManager.showRewardVideo2(getActivity(), AdConfig.getFallbackKey16(), new AdCallback() {
                        @Override
                        public AdManager.AdScence getScene() {
                            return AdManager.AdScence.UNKNOW;
                        }

                        @Override
                        public void onAdClosed2() {
                            // Closing the video stores the flag for this mode, so later visits to
                            // the tab skip the lock.
                            PrefsUtils.putBoolean("IS_UNLOCK_REPORT" + curMode, true);
                            lockGroup.setVisibility(View.GONE);
                            rootView.setBackgroundResource(R.drawable.step_report_bg);
                        }
                    });
                } else {
                    // If the video is not ready, the user is told and another load starts, so a
                    // later tap can succeed.
                    ToastUtils.showToast(getString(R.string.preload_rv));
                    AdManager.loadRewardVideo2(getActivity(), AdConfig.getFallbackKey16(), null);
                }
            });
        }
    }

    /**
     * A null child counts as not refreshing.
     */
    private boolean isSubFramentDoingRefresh(DataItemFragment dataItemFragment) {
        if (dataItemFragment != null) {
            return dataItemFragment.isDoingRefresh();
        }
        return false;
    }

    private void updateSubFragmentDataTypes(DataItemFragment dataItemFragment, int dataType) {
        if (dataItemFragment != null) {
            dataItemFragment.refreshOptionsDataTypes(dataType);
        }
    }
}
