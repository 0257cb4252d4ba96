/*
 * Shows a coin reminder as a full-screen activity in one of three styles, and keeps records in
 * PrefsUtils of which styles were shown and how many reminders ran. showIfNeed allows a launch
 * while the stored count is below two, and doLaunch clears the cached style and hands this class
 * to WarnNotifier. getStyles chooses the style once and caches it in a static field, so the
 * layout, the shown-styles record and every analytics event of one launch share it. The
 * notification layout helpers map the same style to matching big and small layouts.
 */
package com.dorbetec.baselib.scene.silent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.analytics2.ThinkingAnalytics;
import app.config2.CloudConfig;
import app.log.Logger2;

import app.router.ServiceLocator;

import butterknife.OnClick;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RandomUtils;
import com.dorbetec.baselib.utils.WarnNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinWarnSilentAct extends BActivity {

    /**
     * Showing is allowed while the stored count is 0 or 1; once initview has run twice under that
     * key, showIfNeed refuses.
     */
    private static final int DAILY_MAX_COUNT = 2;
    /**
     * Cached pick shared by the static helpers and the running activity; null means getStyles must
     * choose again, which doLaunch forces through clearStyles before each launch.
     */
    private static CoinStyle styles;

    /**
     * Appends the style's code to the comma-joined record unless it is already present, e.g.
     * stored "CT1" plus TYPE2 writes "CT1,CT2", while stored "CT1,CT2" plus TYPE1 writes nothing.
     * Presence is a substring test, which works because none of the three codes contains another.
     */
    public static void updateStylesShownIfNeed(CoinStyle style) {
        String styleStr = style.toString();
        String spStr = PrefsUtils.getDateScopedString("silent_coin_remind_styles_shown_today", "");
        if (spStr == null || !spStr.contains(styleStr)) {
            if (spStr != null) {
                styleStr = spStr + "," + styleStr;
            }
            if (DebugLog.enabled) {
                DebugLog.log("更新数据库 =" + styleStr);
            }
            PrefsUtils.putDateScopedString("silent_coin_remind_styles_shown_today", styleStr);
        }
    }


    public enum CoinStyle {
        TYPE1("CT1"),
        TYPE2("CT2"),
        TYPE3("CT3");

        /**
         * Short code used both in the stored record and as the "styles" analytics property.
         */
        private String desc;

        CoinStyle(String desc) {
            this.desc = desc;
        }

        @Override
        public String toString() {
            return desc;
        }
    }


    public static void clearStyles() {
        styles = null;
    }

    /**
     * Adds one to the count that showIfNeed compares against DAILY_MAX_COUNT; initview calls it
     * once for each shown activity.
     */
    public static void consumeTimes() {
        PrefsUtils.putDateScopedInt("coin_reminder_daily_count_silent", PrefsUtils.getDateScopedInt("coin_reminder_daily_count_silent", 0) + 1);
    }


    /**
     * Prefers a style not yet in the shown-styles record, e.g. a record of "CT1,CT3" leaves only
     * TYPE2, so TYPE2 is returned. The result stays cached until clearStyles, so repeat calls
     * within one launch return the same style.
     */
    public static CoinStyle getStyles() {
        if (styles == null) {
            String localStyles = PrefsUtils.getDateScopedString("silent_coin_remind_styles_shown_today", "");
            if (DebugLog.enabled) {
                DebugLog.log("读取coin sp =" + localStyles);
            }
            List<CoinStyle> stylesList = new ArrayList<>();
            stylesList.add(CoinStyle.TYPE1);
            stylesList.add(CoinStyle.TYPE2);
            stylesList.add(CoinStyle.TYPE3);


            // With an empty record all three styles stay candidates.
            if (!TextUtils.isEmpty(localStyles)) {

                if (localStyles.contains(CoinStyle.TYPE1.toString())) {
                    stylesList.remove(CoinStyle.TYPE1);
                }
                if (localStyles.contains(CoinStyle.TYPE2.toString())) {
                    stylesList.remove(CoinStyle.TYPE2);
                }
                if (localStyles.contains(CoinStyle.TYPE3.toString())) {
                    stylesList.remove(CoinStyle.TYPE3);
                }
            }

            // Every style has already been recorded, so the pick is random over all three again.
            if (stylesList.isEmpty()) {
                styles = RandomUtils.randomElement(new CoinStyle[]{CoinStyle.TYPE1, CoinStyle.TYPE2, CoinStyle.TYPE3});
            } else {
                styles = RandomUtils.randomListElement(stylesList);
            }

            String str = styles.toString();
            if (DebugLog.enabled) {
                DebugLog.log("随机选中一个=" + str);
            }
        }
        return styles;
    }

    /**
     * Maps the style to its big notification layout, with TYPE1's layout also as the preset value;
     * a null style makes the switch throw NullPointerException.
     */
    public static int getNotifyLayoutId(CoinStyle style) {
        int layoutId = R.layout.silent_coin_reminder_big_notify_1;
        switch (style) {
            case TYPE1:
                layoutId = R.layout.silent_coin_reminder_big_notify_1;
                break;
            case TYPE2:
                layoutId = R.layout.silent_coin_reminder_big_notify_2;
                break;
            case TYPE3:
                layoutId = R.layout.silent_coin_reminder_big_notify_3;
                break;
            default:
                break;
        }
        return layoutId;
    }

    /**
     * Small-layout counterpart of getNotifyLayoutId with the same numbering, so a notification's
     * big and small views match one style.
     */
    public static int getNotifyLayoutId_Small(CoinStyle style) {
        int layoutId = R.layout.silent_coin_reminder_small_notify_1;
        switch (style) {
            case TYPE1:
                layoutId = R.layout.silent_coin_reminder_small_notify_1;
                break;
            case TYPE2:
                layoutId = R.layout.silent_coin_reminder_small_notify_2;
                break;
            case TYPE3:
                layoutId = R.layout.silent_coin_reminder_small_notify_3;
                break;
            default:
                break;
        }
        return layoutId;
    }


    @Override
    protected int getLayoutId() {
        // This call also fills the static cache, which initview and the click handlers then read
        // directly.
        CoinStyle coinStyles = getStyles();
        int layoutId = R.layout.coin_waring_act_silent_1_layout;
        switch (coinStyles) {
            case TYPE1:
                layoutId = R.layout.coin_waring_act_silent_1_layout;
                break;
            case TYPE2:
                layoutId = R.layout.coin_waring_act_silent_2_layout;
                break;
            case TYPE3:
                layoutId = R.layout.coin_waring_act_silent_3_layout;
                break;
            default:
                break;
        }
        return layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the pending WarnNotifier message under the same type key that doLaunch passed to
        // WarnNotifier.show.
        WarnNotifier.cancelPendingMessage("notify_type_coin_silent");
        // Records the style shown, as the notification path does, so today's next pick differs.
        updateStylesShownIfNeed(getStyles());
    }

    @Override
    protected void initview() {
        //上报launch数据
        HashMap<String, String> map = new HashMap<>();
        // Reads the static field directly, so it relies on getStyles having run already; a null
        // styles here would throw NullPointerException.
        map.put("styles", styles.toString());
        ThinkingAnalytics.getInstance().trackWithProperties("coin_remind_show_silent", map);
        // The display counts toward the limit only once the view is set up; doLaunch itself does
        // not count.
        consumeTimes();
    }

    @Override
    protected void initdata() {
        hideNavigationBar();
    }

    @OnClick({R.id.tv_click, R.id.close})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The go button reports the click, finishes this activity, then opens the splash or the
        // main screen depending on a cloud boolean; both routes pass is_fromout as true.
        if (viewId == R.id.tv_click) {
            //上报点击数据
            HashMap<String, String> map = new HashMap<>();
            map.put("styles", styles.toString());
            map.put("from", "act");
            ThinkingAnalytics.getInstance().trackWithProperties("coin_remind_click_go_main_silent", map);
            finish();
            if (CloudConfig.getInstance().getBooleanConfig("is_steps_reminder_needlaunch_fromsplash")) {
                ServiceLocator.getInstance().route("/app/SplashActivity")
                        .withBoolean("is_fromout", true).navigation();
            } else {
                ServiceLocator.getInstance().route("/app/MainActivity").withBoolean("is_fromout", true)
                        .navigation();
            }
        } else if (viewId == R.id.close) {
            // Closing only reports and finishes, with no navigation.
            HashMap<String, String> map2 = new HashMap<>();
            map2.put("styles", styles.toString());
            ThinkingAnalytics.getInstance().trackWithProperties("coin_remind_click_close_silent", map2);
            finish();
        }
    }

    /**
     * Requests immersive-sticky fullscreen with the navigation bar hidden; any Error or Exception
     * from the window is logged instead of crashing the activity.
     */
    private void hideNavigationBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Error | Exception e) {
            Logger2.errorWithThrowable("baselib", "error : " + e, e);
        }
    }

    /**
     * 检查显示
     *
     * @param context
     */
    public static boolean showIfNeed(Context context) {
        // E.g. a count of 1 launches and returns true, while a count of 2 only logs and returns
        // false.
        int reminderCount = PrefsUtils.getDateScopedInt("coin_reminder_daily_count_silent", 0);
        if (reminderCount >= DAILY_MAX_COUNT) {
            DebugLog.log("不触发场景化:步数提醒, 当弹出次数 = " + reminderCount + ", 配置的一天最大次数 = " + DAILY_MAX_COUNT);
        } else {
            doLaunch(context);
            return true;
        }
        return false;
    }

    /**
     * 执行launch
     *
     * @param context
     */
    private static void doLaunch(Context context) {
        // A null context skips the launch and leaves the cached style untouched.
        if (context == null) {
            return;
        }
        // Dropping the cache makes the next getStyles pick afresh against the updated record
        // instead of reusing the previous launch's style.
        clearStyles();
        WarnNotifier.show(context, CoinWarnSilentAct.class, "notify_type_coin_silent");
    }
}
