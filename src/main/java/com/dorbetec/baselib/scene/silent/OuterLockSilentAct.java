/*
 * Shows a portrait screen over the keyguard that hosts LockScreenSilentFragment in a two-page
 * ViewPager, and closes when the user swipes to the blank left page. showIfNeed runs a chain of
 * gates: app in background, reason 2, an enabled cloud policy for the scene, time since install,
 * daily count and time since last show. When all pass, doLaunch stores the launch time and hands
 * the class to WarnNotifier. initview raises the daily count and reports the show, the page
 * listener reports the swipe, and onDestroy reports how many seconds the screen stayed up.
 */
package com.dorbetec.baselib.scene.silent;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.ThinkingAnalytics;
import app.config2.CloudConfig;
import app.log.Logger2;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.scene.autoboost.AutoBoostPolicy;
import com.dorbetec.baselib.scene.lockscreen.LockScreenSilentFragment;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.InstallTimeUtil;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.WarnNotifier;

import java.util.HashMap;

public class OuterLockSilentAct extends BActivity {

    private LockScreenSilentFragment lockScreenSilentFragment;
    /**
     * Set at the end of initview; onDestroy subtracts it to get the dwell time.
     */
    private long mStartTime = 0;

    @Override
    protected int getLayoutId() {
        // No layout resource is used; addViewPager builds the ViewPager in code and passes it to
        // setContentView.
        return -1;
    }

    @Override
    protected void initview() {
        // Counted here, when the activity actually initializes, and compared by showIfNeed against
        // the policy's dailyMaxCount.
        PrefsUtils.putDateScopedInt("lockscreen_daily_count_silent", PrefsUtils.getDateScopedInt("lockscreen_daily_count_silent", 0) + 1);
        WarnNotifier.sendMoveBackBroadcast(this);
        lockScreenSilentFragment = new LockScreenSilentFragment();
        if (lockScreenSilentFragment != null) {
            //上报launch数据
            HashMap<String, String> map = new HashMap<>();
            // The styles property comes from the same fragment instance that page 1 will show.
            map.put("styles", lockScreenSilentFragment.getStyles().toString());
            ThinkingAnalytics.getInstance().trackWithProperties("lock_screen_show_silent", map);
        }
        addViewPager();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void initdata() {
        // From API 21 the window draws its own system bar backgrounds so the navigation bar color
        // can be set; older versions only get a translucent status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.parseColor("#9E9F9F"));
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        hideNavigationBar();
        // These flags let the window appear over the lock screen, dismiss the keyguard and keep
        // the display on while it shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void hideNavigationBar() {
        try {
            // SYSTEM_UI_FLAG_IMMERSIVE_STICKY arrives with KITKAT, so older versions only hide the
            // navigation bar.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// lower api
                View v = getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                View v = getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        } catch (Error | Exception e) {
            Logger2.errorWithThrowable("baselib", "error : " + e, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lockScreenSilentFragment != null) {
            //上报退出数据
            HashMap<String, String> map = new HashMap<>();
            map.put("styles", lockScreenSilentFragment.getStyles().toString());
            // Whole seconds, truncated: e.g. 12,900 ms becomes "12".
            map.put("time",  String.valueOf((System.currentTimeMillis() - mStartTime) / 1000));
            ThinkingAnalytics.getInstance().trackWithProperties("lock_screen_remain_length_silent", map);
        }
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            super.setRequestedOrientation(requestedOrientation);
        } catch (Error | Exception e) {
            Logger2.error("baselib", "error : " + e);
        }
    }

    private void addViewPager() {
        try {
            // If createViewPager returned null, the next call throws NullPointerException, which
            // the catch logs, leaving no content view.
            ViewPager viewPager = createViewPager();
            viewPager.setFadingEdgeLength(0);
            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            viewPager.setAdapter(new LsViewPagerAdapter(getSupportFragmentManager(), lockScreenSilentFragment));
            // Starts on page 1, the fragment, so the blank page 0 sits to the left and a swipe
            // toward it is the only page change that closes the screen.
            viewPager.setCurrentItem(1);
            setContentView(viewPager);
        } catch (Error | Exception e) {
            Logger2.error("baselib", "error : " + e);
        }
    }

    private ViewPager createViewPager() {

        try {
            ViewPager viewPager = new ViewPager(this);
            // The ViewPager needs an id because FragmentStatePagerAdapter attaches its fragments
            // to their container by that id.
            viewPager.setId(getViewPagerId());
            final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Reaching page 0 reports the swipe and finishes without a transition
                    // animation.
                    if (i == 0) {
                        if (lockScreenSilentFragment != null) {
                            //上报数据
                            HashMap<String, String> map = new HashMap<>();
                            map.put("styles", lockScreenSilentFragment.getStyles().toString());
                            ThinkingAnalytics.getInstance().trackWithProperties("lock_screen_right_slide_silent", map);
                        }

                        overridePendingTransition(0, 0);
                        finish();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            };
            try {
                // With only two pages, a limit of 2 keeps both alive.
                viewPager.setOffscreenPageLimit(2);
            } catch (Error | Exception e) {
                Logger2.error("baselib", "error : " + e);
            }
            // fall back to the older listener API if addOnPageChangeListener fails
            try {
                viewPager.addOnPageChangeListener(onPageChangeListener);
            } catch (Error | Exception e) {
                try {
                    viewPager.setOnPageChangeListener(onPageChangeListener);
                } catch (Error | Exception e2) {
                    Logger2.error("baselib", "error : " + e);
                    return null;
                }
            }
            return viewPager;
        } catch (Error | Exception e) {
            Logger2.error("baselib", "error : " + e);
            return null;
        }

    }

    private int getViewPagerId() {
        if (Build.VERSION.SDK_INT >= 17) {
            // Below API 17 generateViewId is unavailable, so a fixed id is used.
            return View.generateViewId();
        } else {
            return 0x01000001;
        }
    }

    /**
     * Page 1 returns the given fragment; any other position gets a fresh empty Fragment, which is
     * the page the user swipes onto to dismiss.
     */
    private class LsViewPagerAdapter extends FragmentStatePagerAdapter {
        private Fragment mFragment;

        public LsViewPagerAdapter(FragmentManager fm, Fragment mFragment) {
            super(fm);
            this.mFragment = mFragment;
        }

        @Override
        public Fragment getItem(int i) {
            if (i == 1) {
                return mFragment;
            } else {
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            // Two pages: the blank dismiss page and the lock-screen fragment.
            return 2;
        }
    }

    /**
     * 检查显示
     *
     * @param context
     */
    public static boolean showIfNeed(final Context context, int reason, String triggerScene) {
        //判断当前APP状态
        if (!BaseApplication.inBackground) {
            // Only a backgrounded app may launch; the checks run in order and the first that fails
            // logs and returns false.
            DebugLog.log("不触发场景化:步数提醒, 应用在前台状态!");
            return false;
        }

        // Only trigger reason 2 passes.
        if (reason != 2) {
            DebugLog.log("不触发场景化:步数提醒, 非步数提醒触发场景!");
            return false;
        }

        //check config
        AutoBoostPolicy autoBoostPolicy = CloudConfig.getInstance().getAutoBoostConfig(triggerScene + "_silent");
        // The policy is looked up under the trigger scene plus "_silent", e.g. scene "unlock"
        // reads "unlock_silent"; a missing or disabled policy blocks.
        if (autoBoostPolicy == null) {
            DebugLog.log("不触发场景化:锁屏, 场景化步数提醒 云配 = null");
            return false;
        } else if (!autoBoostPolicy.enabled) {
            DebugLog.log("不触发场景化:锁屏, policy.enable = false");
            return false;
        }

        //check安装时长
        long sinceInsTime = System.currentTimeMillis() - InstallTimeUtil.getInstallTime();
        // activeDelay and activeInterval are seconds; multiplying by 1000L turns them into long
        // milliseconds, e.g. activeDelay 3600 blocks the first hour after install.
        if (sinceInsTime < autoBoostPolicy.activeDelay * 1000L) {
            DebugLog.log("不触发场景化:锁屏, 当前距安装时间间隔 = " + sinceInsTime / 1000 + ", 配置的间隔 = " + autoBoostPolicy.activeDelay);
            return false;
        }

        //check日弹出次数
        int count = PrefsUtils.getDateScopedInt("lockscreen_daily_count_silent", 0);
        // E.g. a dailyMaxCount of 3 allows showings while the count is 0, 1 or 2.
        if (count >= autoBoostPolicy.dailyMaxCount) {
            DebugLog.log("不触发场景化:锁屏, 当弹出次数 = " + count + ", 配置的一天最大次数 = " + autoBoostPolicy.dailyMaxCount);
            return false;
        }

        //check触发间隔
        long lastShowTime = PrefsUtils.getLong3("lockscreen_last_show_time_silent", 0);
        // doLaunch writes this time when a launch is requested, not when the screen appears; with
        // no stored time the default 0 makes the gap huge, so the gate passes. E.g. activeInterval
        // 600 with a launch 300 s ago blocks.
        long sinceLastTime = System.currentTimeMillis() - lastShowTime;
        if (sinceLastTime < autoBoostPolicy.activeInterval * 1000L) {
            DebugLog.log("不触发场景化:锁屏, 距上次触发间隔时间 = " + sinceLastTime / 1000 + ", 配置的最小时间间隔 = " + autoBoostPolicy.activeInterval);
            return false;
        }


        //基本条件符合,执行launch
        doLaunch(context);

        // True once doLaunch has stored the time and called WarnNotifier.show.
        return true;
    }


    /**
     * 执行launch
     *
     * @param context
     */
    private static void doLaunch(Context context) {
        //记录时间戳
        PrefsUtils.putLong("lockscreen_last_show_time_silent", System.currentTimeMillis());

        //执行launch
        WarnNotifier.show(context, OuterLockSilentAct.class, "notify_type_lock");
    }
}
