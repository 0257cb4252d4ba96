/*
 * Shows the lock-screen page as a full-screen activity above the keyguard and decides when it may
 * be launched. showIfNeed runs a chain of checks against the cloud policy and stored counters;
 * when all of them pass, doLaunch records the launch time and hands this activity to the notifier.
 * On creation the activity raises the daily show count, logs the show and sets up a two-page
 * ViewPager with the lock fragment on the second page. Swiping to the empty first page closes the
 * activity, and onDestroy logs how many whole seconds it stayed open.
 */
package com.dorbetec.baselib.scene.lockscreen;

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

import app.log.Logger2;
import app.analytics2.Analytics;
import app.config2.CloudConfig;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.scene.autoboost.AutoBoostPolicy;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.InstallTimeUtil;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.WarnNotifier;

public class OuterLockAct extends BActivity {


    private LockScreenFragment lockScreenFragment;


    @Override
    protected int getLayoutId() {
        return -1;
    }

    private long mStartTime = 0;

    @Override
    protected void initview() {
        // The daily counter is raised here, when the page is actually created, while doLaunch
        // writes the last-show time; showIfNeed reads both, so only created pages count toward the
        // daily cap.
        int daliyShowCount = PrefsUtils.getDateScopedInt("lockscreen_daily_count", 0);

        //Save the number of shows in preferences
        PrefsUtils.putDateScopedInt("lockscreen_daily_count", daliyShowCount + 1);

        WarnNotifier.sendMoveBackBroadcast(this);

        Analytics.getInstance().logEvent3("lock_screen_show");

        // Created before addViewPager, which hands it to the adapter as page 1.
        lockScreenFragment = new LockScreenFragment();

        addViewPager();

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Start time for the stay length logged in onDestroy.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void initdata() {
        // From API 21 the window draws its own bars and gets a fixed grey navigation bar; older
        // versions get a translucent status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.parseColor("#9E9F9F"));
        } else {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
//        隐藏虚拟按键
        hideNavigationBar();
//        允许锁屏界面上显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
//        解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private void hideNavigationBar() {
        try {
            // Below API 19 this only hides the navigation bar; from API 19 it applies immersive
            // sticky fullscreen flags. Any Exception or Error is logged instead of thrown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局内容会隐藏StatusBar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //防止点击出现；
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE; //防止nvigationbar变化的时候，界面闪动
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        } catch (Exception | Error e) {
            Logger2.errorWithThrowable("baselib","error : " + e, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        long endTime = System.currentTimeMillis();

        // Integer division gives whole seconds; a stay of 125,900 ms is reported as 125.
        Analytics.getInstance().logEntryEvent("lock_screen_remain_length", null, String.valueOf((endTime-mStartTime) / 1000L));
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        try {
            // Any Exception or Error from the orientation request is logged instead of crashing
            // the activity.
            super.setRequestedOrientation(requestedOrientation);
        } catch (Exception | Error e) {
            Logger2.error("baselib","error : " + e);
        }
    }

    /**
     * Position 1 returns the single lock fragment passed in, and any other position returns a new
     * empty Fragment. The empty page acts as a swipe target: selecting it makes onPageSelected
     * finish the activity.
     */
    private class LsViewPagerAdapter extends FragmentStatePagerAdapter {

        private Fragment mFragment;

        public LsViewPagerAdapter(FragmentManager fm, Fragment fragment) {
            super(fm);
            mFragment = fragment;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return mFragment;
            } else {
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void addViewPager() {
        try {
            ViewPager viewPager = createViewPager();
            viewPager.setFadingEdgeLength(0);
            viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            viewPager.setAdapter(new LsViewPagerAdapter(getSupportFragmentManager(), lockScreenFragment));
            // Opens on page 1, so the lock fragment shows first and the empty page sits to its
            // left.
            viewPager.setCurrentItem(1);
            // The pager becomes the entire content view; a null pager from createViewPager makes
            // the calls above throw, and the catch below logs that.
            setContentView(viewPager);
        } catch (Exception | Error e) {
            Logger2.error("baselib","error : " + e);
        }
    }

    private ViewPager createViewPager() {
        try {
            ViewPager vp = new ViewPager(this);
            // The adapter adds its fragments into the container by view id, so the pager needs
            // one.
            vp.setId(getViewPagerId());
            ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Reaching page 0 logs the slide and finishes the activity with no transition
                    // animation.
                    if (position == 0) {
                        Analytics.getInstance().logEvent3("lock_screen_right_slide");
                        overridePendingTransition(0, 0);
                        finish();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            try {
                // With only two pages, this keeps both attached.
                vp.setOffscreenPageLimit(2);
            } catch (Exception | Error e) {
                Logger2.error("baselib","error : " + e);
            }
            // If addOnPageChangeListener throws, the older setOnPageChangeListener is tried; only
            // when both fail is the first error logged and null returned.
            try {
                vp.addOnPageChangeListener(mOnPageChangeListener);
            } catch (Exception | Error e) {

                try {
                    vp.setOnPageChangeListener(mOnPageChangeListener);
                } catch (Exception | Error e1) {
                    // 两种方式都失败时记录第一次的异常
                    Logger2.error("baselib","error : " + e);
                    return null;
                }
            }
            return vp;
        } catch (Exception | Error e) {
            Logger2.error("baselib","error : " + e);
        }
        return null;
    }

    private int getViewPagerId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // Fixed id used below API 17, where View.generateViewId is not available.
            return 16777216 +1;
        }
    }


    /**
     * Returns true only when every gate passes and the launch is requested: the app is in the
     * background, the trigger type is 2, the policy for pkg exists and is enabled, enough time has
     * passed since install, today's count is below the cap and enough time has passed since the
     * last show. Example: activeDelay 3600 needs 3,600,000 ms since install, and dailyMaxCount 3
     * with 3 shows today returns false.
     */
    public static boolean showIfNeed(Context c, int type, String pkg) {
        if (!BaseApplication.inBackground) {
            DebugLog.log("不触发场景化:步数提醒, 应用在前台状态!");
            return false;
        }
        if (type != 2) {
            DebugLog.log("不触发场景化:步数提醒, 非步数提醒触发场景!");
            return false;
        }

        AutoBoostPolicy policy = CloudConfig.getInstance().getAutoBoostConfig(pkg);

        if (policy == null) {
            DebugLog.log("不触发场景化:锁屏, 场景化步数提醒 云配 = null");
            return false;
        }

        if (!policy.enabled) {
            DebugLog.log("不触发场景化:锁屏, policy.enable = false");
            return false;
        }

        // 距安装时间
        long  spaceTime = System.currentTimeMillis() -InstallTimeUtil.getInstallTime();

        // Policy delays are in seconds, so they are scaled by 1000L, which carries out the product
        // in long arithmetic.
        if (spaceTime < policy.activeDelay* 1000L) {
            DebugLog.log("不触发场景化:锁屏, 当前距安装时间间隔 = " + spaceTime /1000 + ", 配置的间隔 = " + policy.activeDelay);
            return false;
        }

        // 弹出次数
        int dailyShowCount = PrefsUtils.getDateScopedInt("lockscreen_daily_count", 0);

        if (dailyShowCount >= policy.dailyMaxCount) {
            DebugLog.log("不触发场景化:锁屏, 当弹出次数 = " + dailyShowCount + ", 配置的一天最大次数 = " +  policy.dailyMaxCount);
            return false;
        }


        // 次数间隔
        long lastShowTime = PrefsUtils.getLong3("lockscreen_last_show_time", 0L);
        // If the default 0 comes back, the gap equals the current epoch time, so the interval
        // check passes on a first launch.
        spaceTime = System.currentTimeMillis() - lastShowTime;

        if (spaceTime < policy.activeInterval * 1000L) {
            DebugLog.log("不触发场景化:锁屏, 距上次触发间隔时间 = " + spaceTime /1000 + ", 配置的最小时间间隔 = " + policy.activeInterval);
            return false;
        }

        doLaunch (c);


        return true;
    }

    /**
     * Records the launch time before showing, so the next showIfNeed measures its interval from
     * this call even if the page never opens. The notifier receives this activity class and the
     * lock notify type.
     */
    private static void doLaunch(Context c) {
        //write in preferences
        PrefsUtils.putLong("lockscreen_last_show_time", System.currentTimeMillis());


        WarnNotifier.show(c,
                OuterLockAct.class,
                "notify_type_lock");
    }

}
