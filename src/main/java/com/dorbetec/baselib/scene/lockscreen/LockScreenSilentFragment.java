/*
 * Builds a lock-screen page in one of three layouts. getStyles picks the layout once per fragment,
 * preferring styles not yet recorded in today's date-scoped history, and records the pick.
 * initLayout inflates the chosen layout, and initView wires whatever views that layout contains,
 * so every lookup is null-checked. A Timer polls the run service every two seconds for step,
 * distance and walk time and posts the results to the UI thread, while a minute-tick receiver
 * refreshes the clock between onStart and onStop. Taps on the coin, hint and game views log an
 * analytics event carrying the style, finish the host activity and route into the app.
 */
package com.dorbetec.baselib.scene.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config2.CloudConfig;
import app.analytics2.ThinkingAnalytics;
import app.router.ServiceLocator;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RandomUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenSilentFragment  extends BFragment {

    /**
     * Each constant carries a short tag returned by toString; getStyles matches these tags as
     * substrings of the stored history string, and the analytics maps send them as the style
     * property.
     */
    public enum  STYLES{
        TYPE1("t1"), TYPE2 ("t2"), TYPE3 ("t3");

        private String desc;

        STYLES (String s) {
            desc =s;
        };

        @Override
        public String toString() {
            return desc;
        }
    }


    /**
     * Cached pick; null until getStyles first runs, after which the layout and every analytics
     * event use the same style.
     */
    private STYLES styles = null;

    @Override
    protected void initData() {

    }

    /**
     * Starts from all three styles, drops any whose tag already appears in today's history, and
     * picks randomly among the rest, or among all three once every style has been seen. Example:
     * history "t1,t3" leaves only TYPE2; history holding all three tags gives a random one of
     * three. The pick is appended only if its tag is not already stored, so the history gains at
     * most one entry per style.
     */
    public STYLES getStyles() {
        if (styles == null)  {
            //从数据库中读取
            String str = PrefsUtils.getDateScopedString("silent_lock_styles_shown_today", "");

            if (DebugLog.enabled) {
                DebugLog.log("读取数据库 ="+ str);
            }


            List<STYLES> tmpList = new ArrayList<>();
            tmpList.add(STYLES.TYPE1);
            tmpList.add(STYLES.TYPE2);
            tmpList.add(STYLES.TYPE3);

            // 如果已经有改过了，去掉
            if (!TextUtils.isEmpty(str)) {
                if (str.contains(STYLES.TYPE1.toString())) {
                    tmpList.remove(STYLES.TYPE1);
                }
                if (str.contains(STYLES.TYPE2.toString())) {
                    tmpList.remove(STYLES.TYPE2);
                }
                if (str.contains(STYLES.TYPE3.toString())) {
                    tmpList.remove(STYLES.TYPE3);
                }
            }


            // 如果为空 随机一个
            if (tmpList.isEmpty()) {
                styles = RandomUtils.randomElement(new STYLES[]{STYLES.TYPE1, STYLES.TYPE2, STYLES.TYPE3});
                    } else {
                styles = RandomUtils.randomListElement(tmpList);
            }


            String newStyle = styles.toString();
            if (DebugLog.enabled) {
                DebugLog.log("随机选中一个=" + newStyle);
            }

            //写入到数据库
            if (!(str != null && str.contains(newStyle))) {

                // 只存储今天已经显示过数据
                if (str != null) {
                    // Joins with a comma; because the read default is an empty string rather than
                    // null, the first write of the day stores, e.g., ",t2", which the substring
                    // checks above still read correctly.
                    newStyle = str + "," + newStyle;
                }

                if (DebugLog.enabled) {
                    DebugLog.log("更新数据库 =" + newStyle);
                }

                // Written through the same date-scoped helper and key that were read above.
                PrefsUtils.putDateScopedString("silent_lock_styles_shown_today", newStyle);
            }
        }
        return styles;
    }

    private long mStartTime = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int initLayout() {
        // Maps each style to its numbered layout; the trailing return only covers a value that
        // none of the three branches match.
        STYLES tmp = getStyles();
        if (tmp == STYLES.TYPE1) {
            return R.layout.outer_lock_silent_act_1;
        } else if (tmp == STYLES.TYPE2) {
            return R.layout.outer_lock_silent_act_2;
        } else if (tmp == STYLES.TYPE3) {
            return R.layout.outer_lock_silent_act_3;
        }
        return R.layout.outer_lock_silent_act_1;
    }

    @Override
    protected void initView(View v) {
        // Each init method looks up its own views and skips any the chosen layout lacks, so the
        // three layouts can hold different subsets of controls.
        initTopActBtn(v);
        initTimeTv(v);
        initStepInfo(v);
        initCoin(v);
        initHint2(v);
        initHint3(v);
    }

    /**
     * Wires the third style's card and its button to the shared earn listener, shows the current
     * time with two-digit hours, and fills tv_colors with a number from
     * RandomUtils.randomInt(5555, 8999).
     */
    private void initHint3(View v) {
        View root = v.findViewById(R.id.ct_facebook);
        View go = v.findViewById(R.id.tv_go_earning_bg_3);

        if (root != null) {
            root.setOnClickListener(go2EarnListener);
        }

        if (go != null) {
            go.setOnClickListener(go2EarnListener);
        }

        TextView tvTmp = v.findViewById(R.id.tv_time_facebook);
        if (tvTmp != null) {
            tvTmp.setText(sTimeSdf_HHMM.format(new Date()));
        }

        TextView tvColor = v.findViewById(R.id.tv_colors);
        if (tvColor != null) {
            tvColor.setText("" + RandomUtils.randomInt(5555, 8999));
        }
    }

    /**
     * Draws one amount from paypalAwards and uses that same string alone and inside the formatted
     * hint, so both labels show the same value, e.g. "$300.00".
     */
    private void initHint2(View v) {
        TextView tvSimu = v.findViewById(R.id.simulate_money) ;
        TextView tvSimuHint = v.findViewById(R.id.simulate_money_hint);

        View root = v.findViewById(R.id.ct_hint) ;
        if (root != null) {
            root.setOnClickListener(go2EarnListener);
        }

        String str = RandomUtils.randomListElement(paypalAwards);
        if (tvSimu != null) {
            tvSimu.setText(str);
        }

        if (tvSimuHint != null) {
            tvSimuHint.setText(String.format(getString(R.string.silent_lock_2_hint_suffixed), str ));
        }
    }

    /**
     * Returns early unless all three step labels exist, so the timer starts only for layouts that
     * show step info. The task runs at once and then every 2000 ms on the Timer's own thread,
     * which is why updateStep switches to the UI thread.
     */
    private void initStepInfo(View v) {
        tvStep = v.findViewById(R.id.tv_step_value);
        tvDistanceValue = v.findViewById(R.id.tv_distance_value);
        tvTimeValue = v.findViewById(R.id.tv_time_value);

        if (tvStep == null || tvDistanceValue == null || tvTimeValue == null) {
            return;
        }

        // Reuses an existing Timer; onDestroy cancels it and clears the field.
        if (timer == null) {
            timer = new Timer();
        }

        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                updateStep();
            }
        },0, 2*1000);
    }

    private Timer timer = null;

    /**
     * Runs on the Timer thread: the service is looked up there, and the labels are set inside
     * runOnUiThread. Both try blocks swallow exceptions, so a missing service or a detached
     * fragment just skips that tick.
     */
    private void updateStep() {
        try {
            IRunService service = ServiceLocator.getInstance ().getService(IRunService.class);
            // Checked before getActivity() is dereferenced, because the timer can fire after the
            // host activity has started finishing.
            if (activityDestroy()) {
                return ;
            }


            getActivity().runOnUiThread(() -> {
                try {
                    if (tvStep != null) {
                        tvStep.setText(service.getStepCount()+"");
                    }

                    if (tvDistanceValue !=null) {
                        // getStepCount is called again here instead of reusing the earlier value,
                        // so the step and distance labels come from separate reads.
                        tvDistanceValue.setText(service.getDistanceText(getActivity(), service.getStepCount()));
                    }

                    if (tvTimeValue != null) {
                        tvTimeValue.setText(service.getWalkTimeText());
                    }
                } catch (Exception ex) {

                }
            });
        } catch (Exception ex) {

        }
    }


    private TextView tvCurrentTime;
    private TextView tvWeekview = null;
    private TextView tvStep;
    private TextView tvDistanceValue = null;
    private TextView tvTimeValue;
    private TextView point = null;

    private LinearLayout goEarningBg = null;

    /**
     * Shows the coin total only when both the label and the coin service exist, then attaches the
     * earn listener to the banner background, the coin card and the first hint.
     */
    private void initCoin(View view) {
        point = (TextView) view.findViewById(R.id.tv_my_coin);
        // 更新数量
        ICoinService coinService = ServiceLocator.getInstance().getService(ICoinService.class);
        if (point != null && coinService != null) {
            point.setText("" + coinService.getCoinCount());
        }

        goEarningBg = view.findViewById(R.id.go_earning_bg);

        View root = view.findViewById(R.id.ct_coin);

        if (goEarningBg != null) {
            goEarningBg.setOnClickListener(go2EarnListener);
        }

        if (root != null) {
            root.setOnClickListener(go2EarnListener);
        }

        View hint1 = view.findViewById(R.id.tv_hint_1);
        if (hint1 != null) {
            hint1.setOnClickListener(go2EarnListener);
        }
    }

    /**
     * Shared tap handler. It logs the style and the tapped view's resource name, then finishes the
     * activity and opens the app through the router with is_fromout set, but only if the activity
     * is still alive. The event is sent before the liveness check, so it is recorded even when
     * navigation is skipped.
     */
    View.OnClickListener go2EarnListener = v -> {
        HashMap<String, String> map = new HashMap<>();
        map.put("style", getStyles().toString());

        // getResourceName returns the package-qualified name in the form package:id/entry, which
        // identifies which of the wired views was tapped.
        String viewid = getContext().getResources().getResourceName(v.getId());
        map.put("viewid", viewid);

        if (DebugLog.enabled) {
            DebugLog.log("jdoe viewid = " + viewid);
        }
        //埋点
        ThinkingAnalytics.getInstance().trackWithProperties("lockscreen_my_points_banner_click_silent", map);

        if (activityDestroy()) {
            return ;
        }

        getActivity().finish();

        // The cloud flag chooses the splash route over the main screen; both routes carry
        // is_fromout.
        if (CloudConfig.getInstance().getBooleanConfig("lock_screen_launch_splash")) {
            ServiceLocator.getInstance()
                    .build("/app/SplashActivity")
                    .withBoolean("is_fromout", true)
                    .navigation();
        } else {
            ServiceLocator.getInstance()
                    .build("/app/MainActivity")
                    .withBoolean("is_fromout", true)
                    .navigation();
        }

    };

    /**
     * Only caches the clock labels; updateTime fills them when registerTimeUpdate runs in onStart
     * and on each minute tick after that.
     */
    private void initTimeTv(View v) {
        tvCurrentTime = v.findViewById(R.id.current_time);
        tvWeekview = v.findViewById(R.id.weekview);
    }

    /**
     * One listener serves all three game icons. The clicked view's id chooses the route path and
     * the event name, and the turntable path is the default.
     */
    private void initTopActBtn(View view) {

        View.OnClickListener gameEntryListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                int id = v.getId();

                if (activityDestroy()) {
                    return ;
                }

                // The host activity is finished before routing, so the lock screen closes
                // whichever route follows.
                getActivity().finish();

                HashMap<String, String> map = new HashMap<>();
                map.put("style", getStyles().toString());

                String path = "/earnmoney/DailyTurntableActivity";

                if (id == R.id.go_spinner) {
                    path = "/earnmoney/DailyTurntableActivity";
                    //埋点
                    ThinkingAnalytics.getInstance().trackWithProperties("lockscreen_spinner_icon_click_silent", map);

                } else if (id == R.id.go_scratch) {
                    path = "/earnmoney/ScratchCardActivity";
                    ThinkingAnalytics.getInstance().trackWithProperties("lockscreen_scratch_icon_click_silent", map);

                } else if (id == R.id.go_tiger) {
                    path = "/earnmoney/TigerMachineActivity";
                    ThinkingAnalytics.getInstance().trackWithProperties("lockscreen_tiger_icon_click_silent", map);

                }

                // With the splash flag on, a single navigation passes the game path as
                // jump_to_act. Otherwise the main screen is opened first and the game screen is
                // pushed on top, and only that second route carries is_fromout.
                if (CloudConfig.getInstance().getBooleanConfig("lock_screen_launch_splash")) {
                    ServiceLocator.getInstance()
                            .build("/app/SplashActivity")
                            .withBoolean("is_fromout", true)
                            .withString("jump_to_act", path)
                            .navigation();
                } else {
                    ServiceLocator.getInstance()
                            .build("/app/MainActivity")
                            .navigation();

                    ServiceLocator.getInstance()
                            .build(path)
                            .withBoolean("is_fromout", true)
                            .navigation();
                }
            }
        };

        View root = view.findViewById(R.id.go_spinner);
        if (root != null) {
            root.setOnClickListener(gameEntryListener);
        }

        root = view.findViewById(R.id.go_scratch);
        if (root != null) {
            root.setOnClickListener(gameEntryListener);
        }

        root = view.findViewById(R.id.go_tiger);
        if (root != null) {
            root.setOnClickListener(gameEntryListener);
        }

    }

    /**
     * H:mm drives the main clock (e.g. 9:05), HH:mm the third style's clock (09:05), and the date
     * pattern with the full weekday name fills tvWeekview.
     */
    private static SimpleDateFormat sTimeSdf = new SimpleDateFormat("H:mm");
    private static SimpleDateFormat sTimeSdf_HHMM = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat sDateSdf = new SimpleDateFormat("yyyy-MM-dd  EEEE");

    @Override
    public void onStart() {

        super.onStart();

        // Refreshes the clock at once, then listens for minute ticks while the fragment is
        // started.
        registerTimeUpdate();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart. The catch absorbs the exception
        // unregisterReceiver throws when no receiver is registered, e.g. when registration failed.
        unRegisterTimeUpdate();
    }

    private void unRegisterTimeUpdate() {
        try {
            getActivity().unregisterReceiver(mTimeReceiver);
        } catch (Exception ex) {

        }
    }

    private void updateTime() {
        Date date = new Date();

        if (tvCurrentTime != null) {
            tvCurrentTime.setText(sTimeSdf.format(date));
        }


        if (tvWeekview != null) {
            tvWeekview.setText(sDateSdf.format(date));
        }
    }

    private void registerTimeUpdate() {
        updateTime();
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);

            // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered
            // in code. Each onStart builds a new receiver, and onStop removes the current one.
            mTimeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {

                        updateTime();

                    }
                }
            };
            getActivity().registerReceiver(mTimeReceiver, filter);
        } catch (Exception ex) {

        }
    }

    private BroadcastReceiver mTimeReceiver;

    /**
     * True when there is no host activity or it is finishing or destroyed; callers check this
     * before touching getActivity().
     */
    private boolean activityDestroy() {
        return getActivity () == null || getActivity().isFinishing() || getActivity ().isDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the step polling started in initStepInfo, so the timer thread does not outlive the
        // fragment.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fixed display strings that initHint2 draws from at random.
     */
    private List<String> paypalAwards = new ArrayList<String>() {
        {
            add("$200.00");
            add("$300.00");
            add("$400.00");
            add("$500.00");
        }
    };
}
