/*
 * Main tabbed screen: a ViewPager holds home, earn, report and profile fragments, and TextView tab
 * buttons select pages and show which one is selected. Each page change updates the tabs, a scene
 * trigger, the status bar for Japanese and Korean locales and analytics. It also schedules a
 * delayed switch-tab interstitial, capped by a daily count in prefs, which a touch or back exit
 * before the delay ends skips. The activity serves as the navigation listener, jumps tabs from a
 * notification extra, and needs two back presses within one second to go to the home screen.
 */
package com.dorbetec.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdConfig;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.analytics.AttributionTracker;
import app.model.FrequencyConfig;
import app.router.FragmentRoutes;
import app.config2.NavigationManager;
import app.navigation.NavigationListener;
import app.refresh.RefreshListener;
import app.router.ServiceLocator;
import app.oblatix.SceneTrigger;
import app.reward.coin.TaskWall;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.LocaleUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.fragment.MainFragment;
import com.dorbetec.main.fragment.MyFragment;
import com.dorbetec.main.manager.ConfigManager;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.ZhuanPanAct;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HomeAct extends BActivity implements NavigationListener {
    /**
     * Tab index fields are static and not final: initPager overwrites them for the four-page
     * layout, so these initial values hold only until the first initPager runs, and later
     * instances share the reassigned values.
     */
    private static int TAB_EARN_INDEX = 2;

    private static int TAB_DISCOVER_INDEX = 1;

    private static final int TAB_MAIN_INDEX = 0;
    private static int TAB_MY_INDEX = 4;
    /**
     * Static weak handle to the newest created instance; holding it does not keep the activity
     * from being collected.
     */
    public static WeakReference<Activity> mainAct;
    private static int TAB_REPORT_INDEX = 3;
    @BindView(R.id.main_view_pager)
    ViewPager mainViewPager;

    private final ArrayList<TextView> tabButtons = new ArrayList<>();
    private ImageView ivChristmas;
    /**
     * Boxed so that null means not yet computed; isEnableChristmas fills it once per instance.
     */
    private Boolean christmasEnable;
    /**
     * True when the locale country is JP or KR; the status bar is then switched to light on start
     * and adjusted on each page change.
     */
    private boolean isJP_or_KR = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.log("");
        // Handles a tab extra on launch; it returns at once if the view pager is not yet bound.
        doJumpTabIfFromOneSignal(getIntent());
        Locale locale = LocaleUtils.getCurrentLocale(this);
        if (locale != null) {
            String country = locale.getCountry();
            isJP_or_KR = TextUtils.equals("JP",country) || TextUtils.equals("KR",country);
            if (isJP_or_KR) {
                switchStatusBar2Light(true);
            }
        }
        mainAct = new WeakReference<>(this);
    }

    @Override
    protected void initview() {
        ivChristmas = findViewById(R.id.iv_christmas);
        initPager();
        tryToLogin(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DebugLog.log("");
        doJumpTabIfFromOneSignal(intent);
    }

    /**
     * 点击oneSignal 需要跳转到对应的path
     *
     * @param intent
     */
    private void doJumpTabIfFromOneSignal(Intent intent) {
        if (mainViewPager == null) {
            return;
        }
        // A missing extra gives null, which no key equals, so no jump happens. Targets use the
        // index fields as reassigned by initPager, e.g. maintab_report selects page 2, and nothing
        // happens when that page is already current.
        String mainTabKey = intent.getStringExtra("main_tab_key");
        DebugLog.log("main_tab_key = " + mainTabKey);
        if ("maintab_main".equals(mainTabKey) && (mainViewPager.getCurrentItem() != TAB_MAIN_INDEX)) {
            mainViewPager.setCurrentItem(TAB_MAIN_INDEX, false);
        } else if ("maintab_report".equals(mainTabKey) && (mainViewPager.getCurrentItem() != TAB_REPORT_INDEX)) {
            mainViewPager.setCurrentItem(TAB_REPORT_INDEX, false);
        } else if ("maintab_task".equals(mainTabKey) && (mainViewPager.getCurrentItem() != TAB_EARN_INDEX)) {
            mainViewPager.setCurrentItem(TAB_EARN_INDEX, false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending switch-tab ad run so it cannot fire on a destroyed activity, then resets
        // the navigation manager that initdata pointed at this activity.
        mHandler.removeCallbacks(switchTabRunnable);
        NavigationManager.getInstance().reset();
    }


    /**
     * Static so other screens can reuse it; it binds the coin view model only if a coin service is
     * registered and otherwise does nothing.
     */
    public static void tryToLogin(Activity act, ViewModelStoreOwner owner) {
        ICoinService coinService = ServiceLocator.getInstance().getService(ICoinService.class);
        if (coinService != null) {
            coinService.bindCoinViewModel(act, owner);
        }
    }

    @Override
    protected void initdata() {
        setSoftKeyboardListener(true);
        NavigationManager.getInstance().setListener(this);
        initSwitchTabShowAdInfo();
    }

    private boolean isEnableChristmas() {
        // Computed once: enabled while the current time is at or before the configured end time
        // and the locale language is not Japanese. Example: with an end time of 1000 ms and a
        // current time of 999, this gives true for an English locale and false for a Japanese one.
        if (christmasEnable == null) {
            Locale locale = LocaleUtils.getCurrentLocale(this);
            Locale japanLocale = Locale.JAPAN;
            christmasEnable = System.currentTimeMillis() <= ConfigManager.getInstance().getChristmasEnableTime()
                    && !TextUtils.equals(locale.getLanguage(),japanLocale.getLanguage());
        }
        return christmasEnable;
    }

    private void initPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        //earnmoney 动态加载
       fragments.add(TaskWall.isCoinSupported() ? FragmentRoutes.getEarnMoneyFragmentBR(): FragmentRoutes.getEarnMoneyFragment());
        fragments.add( FragmentRoutes.getReportFragment());
        fragments.add(new MyFragment());

        // A limit of 5 exceeds the four pages, so every fragment stays attached once created.
        mainViewPager.setOffscreenPageLimit(5);
        mainViewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments));
        tabButtons.clear();
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_steps));
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_earn));
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_report));
        tabButtons.add((TextView) findViewById(R.id.main_tab_btn_my));
        // Four-page layout: no discover page (-1), earn 1, report 2, profile 3, with home fixed at
        // 0. These must match the order of the fragments list above and of tabButtons.
        TAB_DISCOVER_INDEX = -1;
        TAB_EARN_INDEX = 1;
        TAB_REPORT_INDEX = 2;
        TAB_MY_INDEX = 3;

        for (int i = 0; i < tabButtons.size(); i++) {
            final int            pos  = i;
            // pos is copied per iteration so each button selects its own page, with no scroll
            // animation.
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
                // The Christmas image shows only on the home page while isEnableChristmas holds.
                if (position == 0 && isEnableChristmas()) {
                    ivChristmas.setVisibility(View.VISIBLE);
                } else {
                    ivChristmas.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabButtons.size(); i++) {
                    tabButtons.get(i).setSelected(i == position);
                }
                // Scene slot 0 runs only on the report and earn pages and is cancelled on all
                // others.
                if ((position == TAB_REPORT_INDEX) || (position == TAB_EARN_INDEX)) {
                    SceneTrigger.trigger(0);
                } else {
                    SceneTrigger.cancel(0);
                }

                if (isJP_or_KR) {
                    // For JP/KR the light status bar is kept only on home and report; other pages
                    // call it with false.
                    if ((position != 0) && (TAB_REPORT_INDEX != position)) {
                        switchStatusBar2Light(false);
                    } else {
                        switchStatusBar2Light(true);
                    }
                }
                // Every selection, including ones made from code, restarts the switch-tab ad
                // delay.
                readyShowSwitchMixFullScreenFl();
                reportEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        DebugLog.log("默认选中第一个tab");
        tabButtons.get(TAB_MAIN_INDEX).setSelected(true);
        mainViewPager.setCurrentItem(TAB_MAIN_INDEX, false);

    }


    @Override
    protected void restartFromOurAppActivity() {
        super.restartFromOurAppActivity();
        // On return to the app, the page showing gets a refresh if it implements RefreshListener,
        // and that refresh is logged with the tab index as a string, e.g. "2" for report. getItem
        // returns the fragment instance from the list, not a lookup in the fragment manager.
        int currentItem = mainViewPager.getCurrentItem();
        PagerAdapter adapter = mainViewPager.getAdapter();
        if (adapter instanceof Adapter) {
            Adapter adapter2 =  (Adapter)adapter;
            if (currentItem < adapter2.getCount()) {
                Fragment itemFragment = adapter2.getItem(currentItem);
                if (itemFragment instanceof RefreshListener) {
                    ((RefreshListener) itemFragment).onNotifyRefresh();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tab", currentItem+ "");
                    Analytics.getInstance().logByteDanceEvent("main_native_ad_restart",params);
                }
            }
        }
        DebugLog.log(" restartFromOurAppActivity");
        // Scene slot 1 is triggered on each such return and cancelled in onStop.
        SceneTrigger.trigger(1);
    }

    @Override
    protected void restartFromOtherAct(Class<?> cls) {
        super.restartFromOtherAct(cls);
        if (DebugLog.enabled) DebugLog.log("canonicalName = " + cls.getCanonicalName() + " LaoHJActivity.isNeedShowBackIns=" + LHJActivity.isNeedShowBackIns + ", GuakaActivity.isNeedShowBackIns=" + GuaKaActivity.isNeedShowBackIns + ", ZhuanPanActivity.isNeedShowBackIns=" + ZhuanPanAct.isNeedShowBackIns);
        // The game-back interstitial shows only when returning from one of the three game
        // activities and that activity's own static flag is set.
        if (((cls == LHJActivity.class) && LHJActivity.isNeedShowBackIns) || ((cls == GuaKaActivity.class) && GuaKaActivity.isNeedShowBackIns) || ((cls == ZhuanPanAct.class) && ZhuanPanAct.isNeedShowBackIns)) {
            AdManager.showInterstitial(this, AdConfig.getGameBackAdId(), null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.log(" onStop");
        SceneTrigger.cancel(1);
    }

    private void reportEvent(int position) {
        // Position 0 is checked as home directly; the other branches compare against the
        // reassigned index fields.
        if (position == 0) {
            Analytics.getInstance().logEvent("app_home_tab_show");
        } else if (position == TAB_REPORT_INDEX) {
            Analytics.getInstance().logEvent("report_tab_show");
        } else if (position == TAB_EARN_INDEX) {
            Analytics.getInstance().logEvent("earning_tab_show");
        } else if (position == TAB_MY_INDEX){
            Analytics.getInstance().logEvent("profile_tab_show");
        } else if (position == TAB_DISCOVER_INDEX) {
            ThinkingAnalytics.getInstance().track("appmeta_page_show");
        }
    }

    @Override
    public void jumpHomeFragment() {
        // The jump methods use the animated setCurrentItem, unlike tab clicks.
        mainViewPager.setCurrentItem(TAB_MAIN_INDEX);
    }

    @Override
    public void jumpReportFragment() {
        mainViewPager.setCurrentItem(TAB_REPORT_INDEX);
    }

    @Override
    public void jumpEarnMoneyFragment() {
        mainViewPager.setCurrentItem(TAB_EARN_INDEX);
    }

    public void jumpProfileFragment() {
        mainViewPager.setCurrentItem(TAB_MY_INDEX);
    }

    public void jumpAppmetaNativeFragment() {
        // A negative index means there is no discover page, which is the value initPager sets, so
        // the jump is skipped.
        if (TAB_DISCOVER_INDEX >= 0) {
            mainViewPager.setCurrentItem(TAB_DISCOVER_INDEX);
        }
    }

    public void GoAdTestActivity(View view) {
    }

    /**
     * State for the switch-tab ad: mFirstClickTab gates a one-time preload, mOnPageSelected marks
     * a pending run, and mUserClick tells that run to skip. All of them are touched on the thread
     * of the Handler below, which is created with this activity.
     */
    private boolean mFirstClickTab = true;
    private Handler mHandler = new Handler();
    private boolean mOnPageSelected;
    private boolean mUserClick;
    private FrequencyConfig mSwitchTabShowAdBean;

    /**
     * Runs after the policy delay. It clears the pending flag, and if a touch or back exit came in
     * meanwhile it only resets mUserClick. Otherwise it tries to show the interstitial: on close
     * the daily count is incremented and another ad preloaded, and if showing fails it preloads
     * instead.
     */
    private Runnable switchTabRunnable = new Runnable() {
        @Override
        public void run() {
            // Organic installs never see this ad; the same check also guards scheduling.
            if (AttributionTracker.isOrganic()) {
                DebugLog.log("自然量禁用tab切换");
                return;
            }
            mOnPageSelected = false;
            if (mUserClick) {
                mUserClick = false;
                return;
            }
            if (!AdManager.showInterstitial(HomeAct.this, AdConfig.getSwitchTabAdId(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SWITCH_TAB;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    PrefsUtils.putInt("switch_tab_show_mix_ad_count", PrefsUtils.getInt("switch_tab_show_mix_ad_count", 0) + 1);
                    AdManager.loadInterstitial(HomeAct.this, AdConfig.getSwitchTabAdId(), null);
                }
            })) {
                AdManager.loadInterstitial(HomeAct.this, AdConfig.getSwitchTabAdId(), null);
            }
        }
    };

    private void initSwitchTabShowAdInfo() {
        // The reset must come before the policy is used, so the count compared against times
        // belongs to today.
        initSwitchTabSpData();
        mSwitchTabShowAdBean = ConfigManager.getInstance().getSwitchTabMixPolicy();
    }

    private void initSwitchTabSpData() {
        String date = PrefsUtils.getString("switch_tab_show_mix_ad_date", "");
        // When the stored date differs from today's formatted date, the date is rewritten and the
        // count reset to 0, so the cap applies per calendar day.
        if (!date.equals(DateTimeUtils.formatNow(DateTimeUtils.dateFormat))) {
            PrefsUtils.putString("switch_tab_show_mix_ad_date", DateTimeUtils.formatNow(DateTimeUtils.dateFormat));
            PrefsUtils.putInt("switch_tab_show_mix_ad_count", 0);
        }
    }

    private void readyShowSwitchMixFullScreenFl() {
        if (AttributionTracker.isOrganic()) {
            DebugLog.log("自然量禁用tab切换");
            return;
        }
        if (mSwitchTabShowAdBean == null || mSwitchTabShowAdBean.isOpen == 0) {
            return;
        }
        // Example: with times 3, a count of 2 schedules a run and a count of 3 does not. The first
        // qualifying selection also preloads an ad; each later one removes the pending run and
        // reposts it, so only the last selection within the delay leads to a show attempt.
        if (PrefsUtils.getInt("switch_tab_show_mix_ad_count", 0) < mSwitchTabShowAdBean.times) {
            if (mFirstClickTab) {
                mFirstClickTab = false;
                AdManager.loadInterstitial(HomeAct.this, AdConfig.getSwitchTabAdId(), null);
            }
            mOnPageSelected = true;
            mHandler.removeCallbacks(switchTabRunnable);
            mHandler.postDelayed(switchTabRunnable, mSwitchTabShowAdBean.delay);
        }
    }

    private void updateSwitchTabState() {
        // Acts only when a run is pending: a touch or back exit during the delay makes that run
        // skip. A tab tap sends ACTION_DOWN first, so tapping to another tab while a run is
        // pending makes the rescheduled run skip too.
        if (mOnPageSelected) {
            mUserClick = true;
            mOnPageSelected = false;
        }
    }

    /**
     * Serves the fixed fragment list built in initPager; positions map directly to list indices.
     */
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

    private long exitReqTimeMillis = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long time = System.currentTimeMillis();
            // The field starts at 0, so the first back press always shows the hint. Example:
            // presses at 5000 and 5600 ms are 600 apart, so the second goes home; with presses at
            // 5000 and 6200 ms the second only shows the hint again.
            if (time - exitReqTimeMillis > 1000) {
                exitReqTimeMillis = time;
                ToastUtils.showToast(getString(R.string.exit_hint));
                return true;
            } else {
                updateSwitchTabState();
                // Moves to the launcher home screen instead of finishing this activity.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                safeStartActivity(this, home);
            }
        }

        // Back is always consumed; other keys go to the base class.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch start counts as user activity for the pending switch-tab ad.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            updateSwitchTabState();
        }
        return super.dispatchTouchEvent(ev);
    }

    // SafeDK wrapper around startActivity that skips a null intent
    public static void safeStartActivity(HomeAct activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/main/activity/HomeAct;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
