/*
 * Builds and posts the custom-layout notification, first as a service's foreground notification
 * and then as updates showing step count and kcal. Both use the same id and channel, so a step
 * update replaces the foreground content in place. Both open the launch activity when tapped. The
 * channel is only created inside showForegroundNotification, so on Android O and later that method
 * must run before step updates can appear. Failures are swallowed.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dorbetec.baselib.R;

public class NotificationHelper {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance.
     */
    private static volatile NotificationHelper instance;
    private Context context;

    private NotificationChannel notificationChannel;
    private NotificationManager notificationManager;

    /**
     * Only the first call's context is kept; later calls ignore their argument.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public void showForegroundNotification(Service service) {
        try {
            createChannel();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            notificationIntent.putExtra("from", "notify");
            // Request code 11452 is shared with showStepNotification, so with FLAG_UPDATE_CURRENT
            // the latest call's extras replace the earlier ones. FLAG_IMMUTABLE is required from
            // Android 12.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 11452, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new NotificationCompat.Builder(context,
                    "Default")
                    .setSmallIcon(R.drawable.ic_launcher_my)
                            .setContent(remoteViews)
                            .setContentIntent(pendingIntent)
                            .setDefaults(NotificationCompat.DEFAULT_SOUND).build();
            // Posts under the same id that showStepNotification updates.
            service.startForeground(32505874, notification);
        } catch (Exception ignored) {
        }
    }

    public void showStepNotification(int stepInDaysTotal, float kcal) {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            remoteViews.setTextViewText(R.id.tv_step, stepInDaysTotal  + "");
            // kcal uses Float's default text form, e.g. 12.5f shows as "12.5".
            remoteViews.setTextViewText(R.id.tv_kcal, kcal + "");


            Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

            // A null launch intent throws, and the exception is swallowed, so no update is posted.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 11452, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);
            Notification notification;

            notification = new NotificationCompat.Builder(context, "Default")
                    .setSmallIcon(R.drawable.ic_launcher_my)
                    .setContent(remoteViews)
                    .setContentIntent(pendingIntent)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setPriority(NotificationCompat.PRIORITY_MAX).build();

            notificationManager.notify(32505874, notification);
        } catch (Exception ignored) {
        }
    }

    private void createChannel() {
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Channels exist only from Android O, so earlier versions return here. The same branch
            // returns once the channel exists, so it is created once per instance. On O and later,
            // the channel's low importance and muted sound govern the notification, not the
            // builder's sound default or max priority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannel == null) {
                notificationChannel = new NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                notificationChannel.enableLights(true);
                notificationChannel.setSound(null, null);
            } else {
                return;
            }
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception ignored) {
        }
    }
}
