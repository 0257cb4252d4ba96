package com.dorbetec.baselib.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.scene.CancelNotifyActivity;
import com.dorbetec.baselib.scene.autoboost.CoinWarnAct;
import com.dorbetec.baselib.scene.autoboost.StepWarnAct;
import com.dorbetec.baselib.scene.lockscreen.OuterLockAct;
import com.dorbetec.baselib.scene.silent.CoinWarnSilentAct;
import com.dorbetec.baselib.scene.silent.StepWarnSilentAct;
import com.safedk.android.utils.Logger;

import app.log.Logger2;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.router.ServiceLocator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class WarnNotifier {

    private static final List<String> moveBackBrands = Arrays.asList("vivo");

    public static Handler handler = null;

    static int cancelMessageWhat = 101;

    private static void ensureChannel(Context context, NotificationManager nm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String channelId = "sm_lkr_ntf_hl_pr_chn_id_7355608";
        NotificationChannel channel = nm.getNotificationChannel(channelId);
        if (channel == null) {
            // Create the NotificationChannel
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String name = context.getString(R.string.throne_weather_title);
            String description = context.getString(R.string.weather_remind_desc);
            channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            channel.setSound(null, null);
            channel.setBypassDnd(true);
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            nm.createNotificationChannel(channel);
        }
    }

    private static void showFullScreenNotification(Context context, PendingIntent pendingIntent, String type) {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            ensureChannel(context, nm);
            String channelId = "sm_lkr_ntf_hl_pr_chn_id_7355608";
            nm.cancel(type, getNotificationId(type));
            Notification notification = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setFullScreenIntent(pendingIntent, true)
                    .setCustomHeadsUpContentView(new RemoteViews(context.getPackageName(), R.layout.lock_layout_heads_up))
                    .build();
            nm.notify(type, getNotificationId(type), notification);
            ensureHandler(context);
            handler.removeMessages(cancelMessageWhat, type.intern());
            Message message = Message.obtain();
            message.what = cancelMessageWhat;
            message.obj = type.intern();
            handler.sendMessageDelayed(message, 1000);
        } catch (Exception e) {
            Logger2.error("baselib", "error : " + e, e);
        }
    }

    public static void show(Context context, Class<?> clz, String type) {
        HashMap<String, String> hashMap = new HashMap<>();
        if ("notify_type_lock".equals(type)) {
            if (clz == OuterLockAct.class) {
                hashMap.put("type", "lock");
            } else {
                hashMap.put("type", "lock_silent");
            }
        } else {
            hashMap.put("type", type);
        }
        ThinkingAnalytics.getInstance().trackWithProperties("scene_want_show", hashMap);
        Intent i = new Intent(context, clz);

        i.putExtra("notify_type", type);
        i.setAction(context.getPackageName() + ".action.INNER");


        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, getRequestCode(type), i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean success = false;

        try {
            pendingIntent.send();
            success = true;
        } catch (Exception e) {
            Logger2.error("baselib", "error : " + e, e);
        }

        if (!success) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Logger2.debug("baselib", "");
                WarnNotifier.startActivitySafely(context, i);
            } catch (Exception ignore) {
            }
        }
        showFullScreenNotification(context, pendingIntent, type);
        if (Build.VERSION.SDK_INT >= 29) {
            scheduleWakeup(context, i, 200);
        }
        if (Build.VERSION.SDK_INT < 29 || isLockType(type)) {
            return;
        }
        ensureHandler(context);
        int messageId = getMessageId(type);
        if (handler.hasMessages(messageId)) {
            handler.removeMessages(messageId);
        }
        Message message = Message.obtain();
        message.what = messageId;
        message.obj = new NotifyPayload(i, context.getApplicationContext(), type);
        handler.sendMessageDelayed(message, 3000);
    }

    public static int getMessageId(String type) {
        switch (type) {
            case "notify_type_step":
                return 103;
            case "notify_type_coin":
                return 104;
            case "notify_type_step_silent":
                return 105;
            case "notify_type_coin_silent":
                return 106;
            default:
                break;
        }
        return 102;
    }

    public static void cancelPendingMessage(String type) {
        if (handler != null && handler.hasMessages(getMessageId(type))) {
            handler.removeMessages(getMessageId(type));
        }
    }

    private static boolean isLockType(String type) {
        return TextUtils.equals("notify_type_lock", type);
    }

    private static int getRequestCode(String type) {
        switch (type) {
            case "notify_type_step":
                return 10114;
            case "notify_type_coin":
                return 10116;
            case "notify_type_lock":
                return 10115;
            case "notify_type_coin_silent":
                return 10118;
            case "notify_type_step_silent":
                return 10117;
        }
        return 10113;
    }

    private static void postNotification(Context context, Intent i, String type) {
        Intent[] intents = {i};
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(getNotificationId(type));
        }
        PendingIntent pendingIntent = PendingIntent.getActivities(context, 100, intents, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = "Constants.TYPE_SETTING";
            String CHENNEL_NAME = context.getString(R.string.remind_push_channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHENNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Remind Push Notification");
            notificationChannel.setSound(null, null);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        String CHANNEL_ID = "Constants.TYPE_SETTING";
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCustomContentView(buildRemoteViews(context, type))
                .setFullScreenIntent(pendingIntent, true).build();
        if (notificationManager != null) {
            notificationManager.notify(getNotificationId(type), notification);
        }
    }

    private static int getNotificationId(String type) {
        if (TextUtils.equals(type, "notify_type_step")) {
            return 1000;
        }
        if (TextUtils.equals(type, "notify_type_step_silent")) {
            return 1004;
        }
        if (TextUtils.equals(type, "notify_type_coin_silent")) {
            return 1005;
        }
        if (TextUtils.equals(type, "notify_type_coin")) {
            return 1003;
        }
        if (TextUtils.equals(type, "notify_type_lock")) {
            return 1001;
        }
        return 1002;
    }

    private static RemoteViews buildRemoteViews(Context context, String type) {
        if (TextUtils.equals(type, "notify_type_step")) {
            return buildStepRemoteViews(context, type);
        }
        if (TextUtils.equals(type, "notify_type_step_silent")) {
            return buildSilentStepViews(context, type);
        }
        if (TextUtils.equals(type, "notify_type_coin_silent")) {
            return buildSilentCoinViews(context, type);
        }
        if (TextUtils.equals(type, "notify_type_coin")) {
            return buildCoinRemoteViews(context, type);
        }
        return null;
    }

    private static RemoteViews buildCoinRemoteViews(Context context, String type) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.coin_warning_act_layout);
        if (useSmallLayout(context)) {
            rv = new RemoteViews(context.getPackageName(), R.layout.coin_warning_act_layout_notify_small);
            Analytics.getInstance().logEvent3("coin_remind_notify_small_show");
        } else {
            Analytics.getInstance().logEvent3("coin_remind_notify_show");
        }
        rv.setOnClickPendingIntent(R.id.ll_content, null);
        PendingIntent pendingIntent = buildContentIntent(context, type, null);
        rv.setOnClickPendingIntent(R.id.tv_seemore_btn, pendingIntent);
        CoinWarnAct.consumeTimes();
        Intent intent = new Intent(context, CancelNotifyActivity.class);
        intent.putExtra("is_cancel_click", true);
        intent.putExtra("notification_id", getNotificationId(type));
        intent.putExtra("notification_type", type);
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.close, cancelPendingIntent);
        return rv;
    }

    private static RemoteViews buildStepRemoteViews(Context context, String type) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.dailystepreminderdialog_layout_notiify);
        if (useSmallLayout(context)) {
            rv = new RemoteViews(context.getPackageName(), R.layout.dailystepreminderdialog_layout_notiify_small);
            Analytics.getInstance().logEvent3("step_remind_notify_small_show");
        } else {
            Analytics.getInstance().logEvent3("step_remind_notify_show");
            int step;
            step = 0;
            int percent = 0;
            IRunService runService = ServiceLocator.getInstance().getService(IRunService.class);
            if (runService != null) {
                step = runService.getStepCount();
                percent = (int) (step * 100.0f / runService.getStepGoal(context));
            }
            rv.setTextViewText(R.id.tv_step, step + "");
            rv.setTextViewText(R.id.tv_percent, percent + "%");
        }
        rv.setOnClickPendingIntent(R.id.ll_content, null);
        PendingIntent pendingIntent = buildContentIntent(context, type, null);
        rv.setOnClickPendingIntent(R.id.tv_seemore_btn, pendingIntent);
        StepWarnAct.consumeTimes();
        Intent intent = new Intent(context, CancelNotifyActivity.class);
        intent.putExtra("is_cancel_click", true);
        intent.putExtra("notification_id", getNotificationId(type));
        intent.putExtra("notification_type", type);
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.close, cancelPendingIntent);
        return rv;
    }

    private static RemoteViews buildSilentStepViews(Context context, String type) {
        StepWarnSilentAct.STYLES style = StepWarnSilentAct.getStyles();

        HashMap<String, String> hashMap = new HashMap<>();
        String styleName = style.toString();
        hashMap.put("styles", styleName);
        RemoteViews rv = new RemoteViews(context.getPackageName(), StepWarnSilentAct.getNotifyLayoutId(style));
        Intent intent = new Intent(context, CancelNotifyActivity.class);
        intent.putExtra("is_cancel_click", true);
        intent.putExtra("notification_id", getNotificationId(type));
        intent.putExtra("notification_type", type);
        intent.putExtra("silent_style", styleName);
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pendingIntent = buildContentIntent(context, type, styleName);
        if (useSmallLayout(context)) {
            rv = new RemoteViews(context.getPackageName(), StepWarnSilentAct.getNotifyLayoutId_Small(style));
            ThinkingAnalytics.getInstance().trackWithProperties("step_remind_notify_small_show_silent", hashMap);
            rv.setOnClickPendingIntent(R.id.tv_sure_btn, pendingIntent);
            rv.setOnClickPendingIntent(R.id.ll_content, null);
            switch (style) {
                case TYPE3:
                    String text = String.format(context.getString(R.string.silent_step_3_notify_hint), "$???");
                    String text2 = String.format(context.getString(R.string.silent_step_3_notify_hint_2), "24h");
                    try {
                        int index = text.indexOf("$???");
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDF36"));
                        builder.setSpan(foregroundColorSpan, index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        rv.setTextViewText(R.id.tv_hint_1, builder);

                        int index2 = text2.indexOf("24h");
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(text2);
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFDF36"));
                        builder2.setSpan(foregroundColorSpan2, index2, index2 + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        rv.setTextViewText(R.id.tv_hint_2, builder2);
                    } catch (Exception e) {
                        rv.setTextViewText(R.id.tv_hint_1, text);
                        rv.setTextViewText(R.id.tv_hint_2, text2);
                    }
                    break;
                default:
                    break;
            }
        } else {
            ThinkingAnalytics.getInstance().trackWithProperties("step_remind_notify_show_silent", hashMap);
            rv.setOnClickPendingIntent(R.id.ll_content, null);
            rv.setOnClickPendingIntent(R.id.tv_sure_btn, pendingIntent);
            rv.setOnClickPendingIntent(R.id.tv_close_btn, cancelPendingIntent);
            switch (style) {
                case TYPE2:
                    IRunService runService = ServiceLocator.getInstance().getService(IRunService.class);
                    if (runService != null && BaseApplication.getContext() != null) {
                        int stepCount = runService.getStepCount();
                        rv.setTextViewText(R.id.tv_step, "" + stepCount);
                        rv.setTextViewText(R.id.tv_diatance, runService.getDistanceText(BaseApplication.getContext(), stepCount));
                        rv.setTextViewText(R.id.tv_time, runService.getWalkTimeText());
                    }
                    break;
                case TYPE3:
                    String text = String.format(BaseApplication.getInstance().getString(R.string.silent_step_3_notify_hint), "$???");
                    String text2 = String.format(BaseApplication.getInstance().getString(R.string.silent_step_3_notify_hint_2), "24h");
                    try {
                        int index = text.indexOf("$???");
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFDF36"));
                        builder.setSpan(foregroundColorSpan, index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DisplayUtils.dpToPx(BaseApplication.getContext(), 33.0f));
                        builder.setSpan(span, index, index + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        rv.setTextViewText(R.id.silent_3_hint_1, builder);

                        int index2 = text2.indexOf("24h");
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(text2);
                        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFDF36"));
                        builder2.setSpan(foregroundColorSpan2, index2, index2 + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder2.setSpan(span, index2, index2 + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        rv.setTextViewText(R.id.silent_3_hint_2, builder2);
                    } catch (Exception e) {
                        rv.setTextViewText(R.id.silent_3_hint_1, text);
                        rv.setTextViewText(R.id.silent_3_hint_2, text2);
                    }
                    break;
                default:
                    break;
            }
        }
        StepWarnSilentAct.consumeTimes();
        StepWarnSilentAct.updateStylesShownIfNeed(style);
        return rv;
    }

    private static boolean useSmallLayout(Context context) {
        return DeviceUtils.prefersSmallNotification(context) || Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT >= 31;
    }

    private static RemoteViews buildSilentCoinViews(Context context, String type) {
        CoinWarnSilentAct.CoinStyle style = CoinWarnSilentAct.getStyles();
        HashMap<String, String> hashMap = new HashMap<>();
        String styleName = style.toString();
        hashMap.put("styles", styleName);
        RemoteViews rv = new RemoteViews(context.getPackageName(), CoinWarnSilentAct.getNotifyLayoutId(style));
        Intent intent = new Intent(context, CancelNotifyActivity.class);
        intent.putExtra("is_cancel_click", true);
        intent.putExtra("notification_id", getNotificationId(type));
        intent.putExtra("notification_type", type);
        intent.putExtra("silent_style", styleName);
        PendingIntent cancelPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        PendingIntent pendingIntent = buildContentIntent(context, type, styleName);
        if (useSmallLayout(context)) {
            rv = new RemoteViews(context.getPackageName(), CoinWarnSilentAct.getNotifyLayoutId_Small(style));
            ThinkingAnalytics.getInstance().trackWithProperties("coin_remind_notify_small_show_silent", hashMap);
            rv.setOnClickPendingIntent(R.id.tv_click, pendingIntent);
            rv.setOnClickPendingIntent(R.id.rl_content, null);
            switch (style) {
                case TYPE1:
                    rv.setTextViewText(R.id.tv_center, Html.fromHtml(context.getString(R.string.silent_coin_reminer_1_center_text)));
                    break;
                default:
            }
        } else {
            ThinkingAnalytics.getInstance().trackWithProperties("coin_remind_notify_show_silent", hashMap);
            rv.setOnClickPendingIntent(R.id.tv_click, pendingIntent);
            rv.setOnClickPendingIntent(R.id.close, cancelPendingIntent);
            rv.setOnClickPendingIntent(R.id.rl_content, null);
        }
        CoinWarnSilentAct.consumeTimes();
        CoinWarnSilentAct.updateStylesShownIfNeed(style);
        return rv;
    }

    private static PendingIntent buildContentIntent(Context context, String type, String silentStyles) {
        Intent intent = null;
        try {
            intent = new Intent(context, Class.forName("com.dorbetec.main.activity.WelcomeAct"));
            intent.putExtra("is_fromout", true);
            intent.putExtra("is_enter_click", true);
            intent.putExtra("notification_id", getNotificationId(type));
            intent.putExtra("notification_type", type);
            if (!TextUtils.isEmpty(silentStyles)) {
                intent.putExtra("silent_style", silentStyles);
            }
            if (useSmallLayout(context)) {
                intent.putExtra("cancel_notification_id", getNotificationId(type));
                return PendingIntent.getActivity(context, getRequestCode(type), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return PendingIntent.getActivity(context, getRequestCode(type), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void scheduleWakeup(Context context, Intent intent, int sinceNow) {
        Logger2.debug("baselib", "i2 : " + sinceNow);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + sinceNow, pendingIntent);
        }

        //同时直接拉起
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            WarnNotifier.startActivitySafely(context, intent);
        } catch (Exception e) {
            Logger2.warn("baselib", "error : " + e);
        }
    }

    private static void ensureHandler(Context context) {
        if (handler == null) {
            handler = new NotifyHandler(context);
        }
    }

    public static void sendMoveBackBroadcast(Context context) {
        if (!isVivoDevice()) {
            return;
        }
        try {
            Intent moveBackIntent = new Intent(context.getPackageName() + ".action.MOVE_BACK");
            moveBackIntent.setPackage(context.getPackageName());
            context.sendBroadcast(moveBackIntent);
        } catch (Exception e) {
        }
    }


    public static boolean isVivoDevice() {
        return moveBackBrands.contains(Build.BRAND);
    }

    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    private static class NotifyHandler extends Handler {

        private Context context;

        public NotifyHandler(Context context) {
            super(Looper.getMainLooper());
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == cancelMessageWhat) {
                String type = msg.obj instanceof String ? (String) msg.obj : null;
                if (!TextUtils.isEmpty(type)) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(type, getNotificationId(type));
                }
            } else if (isNotifyMessage(msg.what) && msg.obj instanceof NotifyPayload) {
                NotifyPayload payload = (NotifyPayload) msg.obj;
                postNotification(payload.context, payload.intent, payload.type);
            }

        }

        private boolean isNotifyMessage(int what) {
            return what == 103 ||
                    what == 105 ||
                    what == 106 ||
                    what == 104 ||
                    what == 102;
        }
    }


    private static class NotifyPayload {
        public Intent intent;
        public Context context;
        public String type;

        public NotifyPayload(Intent intent, Context context, String type) {
            this.intent = intent;
            this.context = context;
            this.type = type;
        }
    }
}
