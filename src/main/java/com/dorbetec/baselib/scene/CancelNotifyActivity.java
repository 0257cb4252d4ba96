package com.dorbetec.baselib.scene;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.WarnNotifier;

/**
 * Target of the reminder notifications' close buttons: removes the notification and finishes at
 * once, without showing anything.
 */
public class CancelNotifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doCancelNotificatonIfNeed(getIntent(), this);
        finish();
    }

    /**
     * Removes the reminder notification an intent came from: the one in "notification_id" when the
     * close button was tapped ("is_cancel_click"), or the one in "cancel_notification_id" when the
     * content of a compact notification was tapped. Any other intent is left alone.
     */
    public static void doCancelNotificatonIfNeed(Intent intent, Activity activity) {
        if (intent == null || activity == null) {
            return;
        }
        int notificationId = -1;
        if (intent.getBooleanExtra("is_cancel_click", false)) {
            notificationId = intent.getIntExtra("notification_id", -1);
        } else if (intent.hasExtra("cancel_notification_id")) {
            notificationId = intent.getIntExtra("cancel_notification_id", -1);
        }
        if (notificationId == -1) {
            return;
        }
        String type = intent.getStringExtra("notification_type");
        DebugLog.log("cancel notification id=" + notificationId + " type=" + type
                + " style=" + intent.getStringExtra("silent_style"));
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
            if (!TextUtils.isEmpty(type)) {
                nm.cancel(type, notificationId);
            }
        }
        if (!TextUtils.isEmpty(type)) {
            WarnNotifier.cancelPendingMessage(type);
        }
    }
}
