package com.dorbetec.baselib.scene;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorbetec.baselib.scene.autoboost.StepWarnAct;
import com.dorbetec.baselib.scene.lockscreen.OuterLockAct;
import com.dorbetec.baselib.scene.silent.OuterLockSilentAct;
import com.dorbetec.baselib.scene.silent.StepWarnSilentAct;
import com.dorbetec.baselib.utils.DebugLog;

/**
 * Starts the scene screens from system events while the app runs: the lock-screen page when the
 * screen turns on, and the step reminder when the user unlocks the device or plugs in the charger.
 * Each screen then applies its own remote policy (enabled, delay after install, daily cap and
 * interval), looked up under the scene name ("_silent" appended for the silent form).
 */
public class SceneTrigger {

    /** Scene names: the remote policy keys. */
    public static final String SCENE_SCREEN_ON = "scene_screen_on";
    public static final String SCENE_UNLOCK = "scene_unlock";
    public static final String SCENE_CHARGE = "scene_charge";

    /** Scene flags the screens accept: 0 and 1 for the step reminder, 2 for the lock screen. */
    private static final int FLAG_STEP_UNLOCK = 0;
    private static final int FLAG_STEP_CHARGE = 1;
    private static final int FLAG_LOCK = 2;

    public static void registerSceneReceivers(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        try {
            application.registerReceiver(new SceneReceiver(), filter);
        } catch (Exception e) {
            DebugLog.log("scene receivers not registered: " + e);
        }
    }

    private static final class SceneReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            boolean silent = SilentUserManager.getInstance().isSilentUser();
            DebugLog.log("scene event " + action + " silent=" + silent);
            switch (action) {
                case Intent.ACTION_SCREEN_ON:
                    if (silent) {
                        OuterLockSilentAct.showIfNeed(context, FLAG_LOCK, SCENE_SCREEN_ON);
                    } else {
                        OuterLockAct.showIfNeed(context, FLAG_LOCK, SCENE_SCREEN_ON);
                    }
                    break;
                case Intent.ACTION_USER_PRESENT:
                    showStepReminder(context, silent, FLAG_STEP_UNLOCK, SCENE_UNLOCK);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    showStepReminder(context, silent, FLAG_STEP_CHARGE, SCENE_CHARGE);
                    break;
                default:
                    break;
            }
        }

        private static void showStepReminder(Context context, boolean silent, int flag, String scene) {
            if (silent) {
                StepWarnSilentAct.showIfNeed(context, flag, scene);
            } else {
                StepWarnAct.showIfNeed(context, flag, scene);
            }
        }
    }
}
