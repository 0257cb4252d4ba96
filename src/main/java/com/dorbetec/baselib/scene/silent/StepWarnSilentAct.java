/*
 * Decides whether to surface a step reminder while the app is in the background and, once shown,
 * renders one of four styled screens. showIfNeed checks foreground state, scene id, a cloud
 * policy, install age, a daily count and the time since the last show, then doLaunch records the
 * show time and either hands off to CoinWarnSilentAct or re-picks the style and posts a
 * notification through WarnNotifier. The chosen style lives in a static field shared by
 * getLayoutId, initview and both click listeners, and getStyles fills it lazily, preferring styles
 * not yet recorded in a date-scoped preference. onCreate cancels the pending notification and
 * records the style; initview logs the show, bumps the daily count and fills whichever views the
 * chosen layout contains.
 */
package com.dorbetec.baselib.scene.silent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import app.config2.CloudConfig;
import app.analytics2.ThinkingAnalytics;
import app.log.Logger2;
import app.router.ServiceLocator;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.scene.autoboost.AutoBoostPolicy;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.baselib.utils.InstallTimeUtil;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RandomUtils;
import com.dorbetec.baselib.utils.WarnNotifier;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 场景化步数提醒静默推送
 */
public class StepWarnSilentAct extends BActivity  {

    /**
     * Process-wide cache of the chosen style, null until getStyles runs or after clearStyles;
     * initview and the click listeners read it directly, so it must already be filled when they
     * run.
     */
    private static STYLES styles;

    //场景化样式
    public enum STYLES {
        /**
         * Each style's short code is what toString returns; it is written to the shown-today
         * preference and sent as the analytics "styles" property, so changing a code stops it
         * matching values already stored.
         */
        TYPE1("t1"),
        TYPE2("t2"),
        TYPE3("t3"),
        TYPE4("t4");

        private String desc;

        STYLES(String sdesc){
            this.desc = sdesc;
        }

        @Override
        public String toString() {
            return desc;
        }
    }

    public static void clearStyles(){
        styles = null;
    }

    /**
     * Appends the style's code to the comma-joined shown list unless a substring match finds it
     * already, e.g. stored "t1" plus TYPE3 becomes "t1,t3", and an empty stored value yields
     * ",t3", which later contains() checks still match.
     */
    public static void updateStylesShownIfNeed(STYLES curstyles){
        String curstylesname = curstyles.toString();
        String existdata = PrefsUtils.getDateScopedString("silent_step_remind_styles_shown_today", "");
        if (existdata!= null && existdata.contains(curstylesname)){
            //alreadydata exist
        }else{
            //write new info 2 sp
            String temp = existdata != null ? (existdata+","+curstylesname) : curstylesname;
            if (DebugLog.enabled) DebugLog.log("更新数据库 ="+temp);
            PrefsUtils.putDateScopedString("silent_step_remind_styles_shown_today",temp);
        }
    }

    /**
     * Returns the cached style or picks one at random among those whose codes are absent from the
     * shown list, e.g. stored "t1,t3" leaves TYPE2 and TYPE4 as candidates; when all four are
     * present the pick falls back to the full set.
     */
    public static STYLES getStyles(){
        if (styles == null){
            String shownStyles = PrefsUtils.getDateScopedString("silent_step_remind_styles_shown_today", "");
            if (DebugLog.enabled) DebugLog.log("读取数据库 ="+shownStyles);
            //drop the styles already shown from the remaining list
            ArrayList<STYLES> aliveStyles = new ArrayList<>();
            aliveStyles.add(STYLES.TYPE1);
            aliveStyles.add(STYLES.TYPE2);
            aliveStyles.add(STYLES.TYPE3);
            aliveStyles.add(STYLES.TYPE4);

            // Matching is by substring, so the separator used in the stored list does not affect
            // which styles are dropped.
            if(!TextUtils.isEmpty(shownStyles)){
                if (shownStyles.contains(STYLES.TYPE1.toString())){
                    aliveStyles.remove(STYLES.TYPE1);
                }
                if (shownStyles.contains(STYLES.TYPE2.toString())){
                    aliveStyles.remove(STYLES.TYPE2);
                }
                if (shownStyles.contains(STYLES.TYPE3.toString())){
                    aliveStyles.remove(STYLES.TYPE3);
                }
                if (shownStyles.contains(STYLES.TYPE4.toString())){
                    aliveStyles.remove(STYLES.TYPE4);
                }
            }
            if (aliveStyles.isEmpty()){
                //get remaining whole styles
                STYLES stylesArr[] = new STYLES[4];
                stylesArr[0] = STYLES.TYPE1;
                stylesArr[1] = STYLES.TYPE2;
                stylesArr[2] = STYLES.TYPE3;
                stylesArr[3] = STYLES.TYPE4;
                styles = RandomUtils.randomElement(stylesArr);
            }else{
                styles = RandomUtils.randomListElement(aliveStyles);
            }
            String styles_str = styles.toString();
            if (DebugLog.enabled) DebugLog.log("随机选中一个="+styles_str);
        }
        return styles;
    }

    /**
     * Maps a style to its notification layout by switching on the enum, with TYPE1's layout as the
     * default.
     */
    public static int getNotifyLayoutId(STYLES styles){
        switch (styles){
            case TYPE1:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_1;
            case TYPE2:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_2;
            case TYPE3:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_3;
            case TYPE4:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_4;
            default:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_1;
        }
    }

    /**
     * Small-notification counterpart of getNotifyLayoutId, using the same per-style switch.
     */
    public static int getNotifyLayoutId_Small(STYLES styles){
        switch (styles){
            case TYPE1:
                return R.layout.dailystepreminderdialog_layout_notiify_small_silent_1;
            case TYPE2:
                return R.layout.dailystepreminderdialog_layout_notiify_small_silent_2;
            case TYPE3:
                return R.layout.dailystepreminderdialog_layout_notiify_small_silent_3;
            case TYPE4:
                return R.layout.dailystepreminderdialog_layout_notiify_small_silent_4;
            default:
                return R.layout.dailystepreminderdialog_layout_notiify_silent_1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the pending notification that doLaunch posted under this same tag, since the
        // screen itself is now open.
        WarnNotifier.cancelPendingMessage("notify_type_step_silent");
        // Records the current style in the shown list, so later getStyles calls after clearStyles
        // steer away from it for the rest of the date scope.
        updateStylesShownIfNeed(getStyles());//更新数据库数据
    }

    /**
     * Logs the close with the style and an "act" origin, then finishes without navigating
     * anywhere.
     */
    private View.OnClickListener closeListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);

            HashMap<String ,String> prop = new HashMap<>();
            prop.put("styles" , styles.toString());
            prop.put("from", "act");
            ThinkingAnalytics.getInstance().trackWithProperties("step_remind_click_close_silent", prop);

            StepWarnSilentAct.this.finish();
        }
    };

    /**
     * Logs the tap, finishes this screen, then a cloud flag picks whether the app reopens through
     * the splash route or goes straight to the main route, both with is_fromout set.
     */
    private View.OnClickListener seeMoreListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Tracker.onClick(v);

            HashMap<String ,String> prop = new HashMap<>();
            prop.put("styles" , styles.toString());
            prop.put("from", "act");
            ThinkingAnalytics.getInstance().trackWithProperties("step_remind_click_go_main_silent", prop);

            //goto main
            StepWarnSilentAct.this.finish();
            if (CloudConfig.getInstance().getBooleanConfig("is_steps_reminder_needlaunch_fromsplash")) {
                ServiceLocator.getInstance().route("/app/SplashActivity").withBoolean("is_fromout", true).navigation();
            }else {
                ServiceLocator.getInstance().route("/app/MainActivity").withBoolean("is_fromout", true).navigation();
            }
        }
    };

    /**
     * Increments the date-scoped daily count that showIfNeed compares with policy.dailyMaxCount,
     * e.g. 2 becomes 3, and with a max of 3 the next check returns false.
     */
    public static void consumeTimes(){
        int shownCount = PrefsUtils.getDateScopedInt("step_reminder_daily_count_silent", 0);
        PrefsUtils.putDateScopedInt("step_reminder_daily_count_silent", ++shownCount);
    }

    @Override
    protected void initview() {
        final HashMap<String, String> prop = new HashMap<>();
        prop.put("styles" , styles.toString());
        ThinkingAnalytics.getInstance().trackWithProperties("step_remind_show_silent", prop);

        // Counting happens when this screen renders rather than in doLaunch, so a launch whose
        // screen is never opened does not use up the daily quota.
        consumeTimes();

        // Each style's layout may lack some of these views, so every lookup is null-checked and
        // the matching block is skipped when a view is absent.
        View seeMoreBtn = findViewById(R.id.tv_sure_btn);
        if (seeMoreBtn != null){
            seeMoreBtn.setOnClickListener(seeMoreListener);
        }
        View closeBtn = findViewById(R.id.tv_close_btn);
        if (closeBtn != null){
            closeBtn.setOnClickListener(closeListener);
        }

        TextView silent_3_hint_1 = findViewById(R.id.silent_3_hint_1);
        TextView silent_3_hint_2 = findViewById(R.id.silent_3_hint_2);
        if (silent_3_hint_1 != null && silent_3_hint_2 != null){
            String str1 = String.format(BaseApplication.getApplication().getString(R.string.silent_step_3_notify_hint), "$???");
            String str2 = String.format(BaseApplication.getApplication().getString(R.string.silent_step_3_notify_hint_2), "24h");
            try {
                // If the placeholder is not found, indexOf gives -1, setSpan throws, and the catch
                // falls back to plain unstyled text; end adds the placeholder's four characters so
                // only it is colored and resized.
                int start = str1.indexOf("$???");
                int end = start + 4;
                SpannableStringBuilder style = new SpannableStringBuilder(str1);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDF36")),start ,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // A single 33dp size span, converted to pixels, is reused for the highlighted
                // token in both strings.
                AbsoluteSizeSpan span = new  AbsoluteSizeSpan(DensityUtils.dpToPx(BaseApplication.getContext(),33));
                style.setSpan(span,start ,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                silent_3_hint_1.setText(style);

                // end3 adds the three characters of "24h" so only that token is highlighted in the
                // second hint.
                int start3 = str2.indexOf("24h");
                int end3 = start3 + 3;
                SpannableStringBuilder style3 = new SpannableStringBuilder(str2);
                style3.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDF36")),start3 ,end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style3.setSpan(span,start3 ,end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                silent_3_hint_2.setText(style3);

            }catch (Exception e){
                silent_3_hint_1.setText(str1);
                silent_3_hint_2.setText(str2);
            }
        }

        TextView tv_step = (TextView)findViewById(R.id.tv_step);
        TextView tv_diatance = (TextView)findViewById(R.id.tv_diatance);
        TextView tv_time = (TextView)findViewById(R.id.tv_time);
        // Step, distance and time are filled only when all three views and the run service exist;
        // distance is computed by the service from the same step count that is displayed.
        if (tv_step != null && tv_diatance != null && tv_time != null){
            IRunService iRunService = ServiceLocator.getInstance().getService(IRunService.class);
            if (iRunService != null && BaseApplication.getContext() != null){
                int step = iRunService.getStepCount();
                tv_step.setText(""+step);
                tv_diatance.setText(iRunService.getDistanceText(BaseApplication.getContext(), step));
                tv_time.setText(iRunService.getWalkTimeText());
            }
        }
    }

    @Override
    protected void initdata() {
        hideNavigationBar();
    }

    @Override
    protected int getLayoutId() {
        // Layout choice follows the shared style, and calling getStyles here picks one if nothing
        // has set it yet.
        STYLES styles = getStyles();
        switch (styles){
            case TYPE1:
                return R.layout.dailystepreminderdialog_layout_silent_1;
            case TYPE2:
                return R.layout.dailystepreminderdialog_layout_silent_2;
            case TYPE3:
                return R.layout.dailystepreminderdialog_layout_silent_3;
            case TYPE4:
                return R.layout.dailystepreminderdialog_layout_silent_4;
            default:
                return R.layout.dailystepreminderdialog_layout_silent_1;
        }
    }

    private void hideNavigationBar(){
        try{
            View view = getWindow().getDecorView();
            // Lays content out behind the system bars and hides the navigation bar in sticky
            // immersive mode, so a swipe shows it only briefly; any failure is logged instead of
            // thrown.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION        //hide navbar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception | Error e) {
            Logger2.errorWithThrowable("baselib","error : " + e, e);
        }
    }


    /**
     * 尝试场景化
     * (由外部调用)
     */
    public static boolean showIfNeed(Context context,int sceneId, String happenedPosition){
        //应用在前台直接返回
        if (BaseApplication.inBackground){
        }else{
            // Only background state continues; the empty if branch is the accepting case.
            DebugLog.log("不触发场景化:步数提醒, 应用在前台状态!");
            return false;
        }

        //步数提醒场景
        if (sceneId == 0 || sceneId == 1){}
        else{
            // Scene ids 0 and 1 are the only ones accepted here.
            DebugLog.log("不触发场景化:步数提醒, 非步数提醒触发场景!");
            return false;
        }

        //获取云配
        AutoBoostPolicy policy = CloudConfig.getInstance().getAutoBoostConfig(happenedPosition+"_silent");

        //判断云配
        if (policy == null){
            // The policy is looked up under happenedPosition plus a "_silent" suffix, e.g.
            // "unlock" reads "unlock_silent"; a missing policy means no show.
            DebugLog.log("不触发场景化:步数提醒, 场景化步数提醒 云配 = null");
            return false;
        }

        //判断场景化这一类别的开关
        if (!policy.enabled){
            DebugLog.log("不触发场景化:步数提醒, policy.enable = false");
            return false;
        }

        //判断时间间隔
        long intervalFromInstalled = System.currentTimeMillis() - InstallTimeUtil.getInstallTime();
        // activeDelay and activeInterval are seconds widened to milliseconds with 1000L, e.g. an
        // activeDelay of 3600 blocks shows during the first hour after install.
        long targetInterval = policy.activeDelay * 1000L;

        if (intervalFromInstalled < targetInterval){
            DebugLog.log("不触发场景化:步数提醒, 当前距安装时间间隔 = "+ intervalFromInstalled/1000+", 配置的间隔 = "+policy.activeDelay);
            return false;
        }

        //判断弹出次数
        int timesShowned = PrefsUtils.getDateScopedInt("step_reminder_daily_count_silent", 0);

        // Because the test is >=, a dailyMaxCount of 0 blocks every show.
        if (timesShowned >= policy.dailyMaxCount){
            DebugLog.log("不触发场景化:步数提醒, 当弹出次数 = "+timesShowned+", 配置的一天最大次数 = "+policy.dailyMaxCount);
            return false;
        }

        //判断距上次触发的时间间隔
        long targetInterval2 = policy.activeInterval * 1000L;
        // With no stored time the default of 0 makes the gap equal the current epoch time, so a
        // first show passes this check.
        long lastShowTime = PrefsUtils.getLong("step_reminder_last_show_time_silent", 0L);
        long timeInterval = System.currentTimeMillis() - lastShowTime;

        if (timeInterval >= targetInterval2){
        }else{
            DebugLog.log("不触发场景化:步数提醒, 距上次触发间隔时间 = "+timeInterval/1000+", 配置的最小时间间隔 = "+policy.activeInterval);
            return false;
        }

        //启动界面前更新数据
        doLaunch(context);

        // True means doLaunch was reached, although doLaunch still returns early on a null
        // context.
        return true;
    }

    private static void doLaunch(Context context){
        if (context == null){
            return;
        }
        // The show time is written before either branch, so the interval check counts from this
        // attempt whichever path ends up displaying it.
        PrefsUtils.putLong("step_reminder_last_show_time_silent", System.currentTimeMillis());

        //场景化拉起 or 静默推
        boolean succeed = CoinWarnSilentAct.showIfNeed(context);
        // When CoinWarnSilentAct reports success nothing more is done here; otherwise the cached
        // style is discarded and re-picked from those not yet shown before the notification is
        // posted under the tag onCreate cancels.
        if (succeed){

        }else{
            //更新随机样式, 避免重复
            clearStyles();
            getStyles();
            WarnNotifier.show(context, StepWarnSilentAct.class, "notify_type_step_silent");
        }
    }
}
