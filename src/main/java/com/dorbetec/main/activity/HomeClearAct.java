/*
 * Reduced three-tab main screen with home, report and profile pages. It runs the same switch-tab
 * interstitial flow as HomeAct: a delayed show after each page change, capped by the same prefs
 * count key and skipped after a touch, but without the organic check, and the count is only read
 * and incremented here. Back shows an exit interstitial and finishes the activity once the ad
 * closes, or at once if none can be shown.
 */
package com.dorbetec.main.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfig;
import app.model.FrequencyConfig;
import app.router.FragmentRoutes;
import app.config2.NavigationManager;
import app.navigation.NavigationListener;
import app.router.ServiceLocator;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.fragment.MainClearFragment;
import com.dorbetec.main.fragment.MyFragment;
import com.dorbetec.main.manager.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class HomeClearAct extends BActivity implements NavigationListener {
    private final ArrayList<TextView> tabButtons = new ArrayList<>();
    /**
     * mFirstClickTab gates a one-time preload, mOnPageSelected marks a pending ad run, and
     * mUserClick makes that run skip.
     */
    private boolean mFirstClickTab = true;
    @BindView(R.id.main_view_pager)
    ViewPager mainViewPager;
    private Handler mHandler = new Handler();
    private boolean mOnPageSelected;
    private boolean mUserClick;
    private FrequencyConfig mSwitchTabShowAdBean;
    /**
     * After the delay: if a touch came in since scheduling, it only clears mUserClick. Otherwise
     * it tries the interstitial, incrementing the shared count and preloading another on close, or
     * preloading if showing fails.
     */
    private Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run() {

            mOnPageSelected = false;
            if (mUserClick) {
                mUserClick = false;
                return;
            }
            if (!AdManager.showInterstitial(HomeClearAct.this, AdConfig.getSwitchTabAdId(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SWITCH_TAB;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // This is the same prefs key HomeAct uses, so closes on either screen count
                    // toward one cap.
                    PrefsUtils.putInt("switch_tab_show_mix_ad_count", PrefsUtils.getInt("switch_tab_show_mix_ad_count", 0) + 1);
                    AdManager.loadInterstitial(HomeClearAct.this, AdConfig.getSwitchTabAdId(), null);
                }
            })) {
                AdManager.loadInterstitial(HomeClearAct.this, AdConfig.getSwitchTabAdId(), null);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_clean;
    }

    @Override
    protected void initview() {
        initPager();
        tryToLogin();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending ad run so it cannot fire after destruction.
        mHandler.removeCallbacks(switchTabRunnable);
    }

    private void tryToLogin() {
        ICoinService coinService = ServiceLocator.getInstance().getService(ICoinService.class);
        if (coinService != null) {
            coinService.bindCoinViewModel(this, this);
        }
    }

    @Override
    protected void initdata() {
        setSoftKeyboardListener(true);
        NavigationManager.getInstance().setListener(this);
        // Read once; null or isOpen 0 turns the switch-tab ad off for this screen.
        mSwitchTabShowAdBean = ConfigManager.getInstance().getSwitchTabMixPolicy();
    }

    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainClearFragment());
        fragments.add( FragmentRoutes.getReportFragment());
        fragments.add(new MyFragment());

        // A limit of 3 covers all three pages, so none is dropped once created.
        mainViewPager.setOffscreenPageLimit(3);
        mainViewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments));
        tabButtons.clear();
        // Button order must match the fragment order: steps, report and my map to pages 0, 1 and
        // 2.
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_steps));
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_report));
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_my));
        for (int i = 0; i < tabButtons.size(); i++) {
            final int            pos  = i;
            tabButtons.get(i).setOnClickListener(v -> {
                Tracker.onClick(v);
                mainViewPager.setCurrentItem(pos, false);
            });
        }
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                for (int i = 0; i < tabButtons.size(); i++) {
                    tabButtons.get(i).setSelected(i == position);
                }

                // Each selection reschedules the switch-tab ad.
                readyShowSwitchMixFullScreenFl();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabButtons.get(0).setSelected(true);
        mainViewPager.setCurrentItem(0, false);
    }

    @Override
    public void jumpHomeFragment() {
        mainViewPager.setCurrentItem(0);
    }

    @Override
    public void jumpReportFragment() {
        mainViewPager.setCurrentItem(1);
    }

    @Override
    public void jumpEarnMoneyFragment() {
        mainViewPager.setCurrentItem(2);
    }

    public void jumpAppmetaNativeFragment() {

    }

    public void jumpProfileFragment() {
        mainViewPager.setCurrentItem(2);
    }

    private void readyShowSwitchMixFullScreenFl() {
        if (mSwitchTabShowAdBean == null || mSwitchTabShowAdBean.isOpen == 0) {
            return;
        }
        // Example: with times 2 and a stored count of 2, no run is scheduled; repeated selections
        // within the delay keep replacing the pending run.
        if (PrefsUtils.getInt("switch_tab_show_mix_ad_count", 0) < mSwitchTabShowAdBean.times) {
            if (mFirstClickTab) {
                mFirstClickTab = false;
                AdManager.loadInterstitial(HomeClearAct.this, AdConfig.getSwitchTabAdId(), null);
            }
            mOnPageSelected = true;
            mHandler.removeCallbacks(switchTabRunnable);
            mHandler.postDelayed(switchTabRunnable, mSwitchTabShowAdBean.delay);
        }
    }

    private void updateSwitchTabState() {
        // A touch or back press during the delay marks the pending run to skip; with nothing
        // pending it does nothing.
        if (mOnPageSelected) {
            mUserClick = true;
            mOnPageSelected = false;
        }
    }

    private static class Adapter extends FragmentPagerAdapter {
        final List<Fragment> fms;

        Adapter(FragmentManager fm, List<Fragment> fms) {
            super(fm);
            this.fms = fms;
        }

        @Override
        public Fragment getItem(int position) {
            return fms.get(position);
        }

        @Override
        public int getCount() {
            return fms.size();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The exit ad's callback finishes the activity after the ad closes; if
            // showInterstitial returns false, the activity finishes here instead. Either way the
            // pending switch-tab run is told to skip before finishing.
            if (!AdManager.showInterstitial(HomeClearAct.this, AdConfig.getExitAdId(), new AdCallback() {

                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.UNKNOW;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    updateSwitchTabState();
                    finish();
                }
            })){
                updateSwitchTabState();
                finish();
            }

        }
        // Back is always consumed, so the system never finishes the activity on its own.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch start during the ad delay makes the pending show skip.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            updateSwitchTabState();
        }
        return super.dispatchTouchEvent(ev);
    }

    public void GoAdTestActivity(View view) {
    }
}
