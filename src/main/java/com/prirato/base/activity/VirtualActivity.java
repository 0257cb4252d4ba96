/*
 * Asks a host app, through an intent built from a stored package name, for account identifiers,
 * and waits for its result. A successful result's extras are handed to ROXUser.bindVirtualWechat
 * with the static pending callback. Any other outcome for the same request code is reported to
 * that callback's onFailed. A caller hears back only if pendingCallback is set before this
 * activity is created.
 */
package com.prirato.base.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.utils.ConfigStore;
import app.utils.LogUtil;

import com.bytedance.applog.tracker.Tracker;
import com.prirato.base.CommonCallback;
import com.prirato.base.ROXUser;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.safedk.android.utils.Logger;

public class VirtualActivity extends Activity {
  public String tag = VirtualActivity.class.getSimpleName();
  /**
   * Static, so it is shared by all instances and outlives this activity; nothing here clears it.
   */
  public static CommonCallback<ROXUserInfo> pendingCallback;
  /**
   * Config store section that onCreate reads the host package name from.
   */
  public String configName = "com.sheep.config.game.share";

  /**
   * Logs the call and starts the activity for a result, skipping a null intent.
   */
  public static void safedkStartActivityForResult(Activity activity, Intent intent, int requestCode) {
    // The log line comes before the null check, so a null intent is still logged but nothing is
    // started.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String packageName = ConfigStore.getInstance().getString(PriraTo.getContext(), configName, "host_package_name");
    // For example, package "a.b" gives action "a.b.activity.request".
    String routerActionName = packageName + ".activity.request";

    final Intent intent = new Intent(routerActionName);
    // The intent is limited to the package only when one is stored; otherwise any app matching the
    // action may receive it.
    if (!TextUtils.isEmpty(packageName)) {
      intent.setPackage(packageName);
    }
    intent.putExtra("action_code", 1002);
    try {
      safedkStartActivityForResult(this, intent, 990001);
    } catch (ActivityNotFoundException e) {
      // When nothing handles the action, onActivityResult is called with RESULT_CANCELED (0) so
      // the callback still gets onFailed and the activity finishes.
      onActivityResult(990001, RESULT_CANCELED, null);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Success needs the matching code, RESULT_OK and non-null data; a missing extra is passed on
    // as null.
    if (requestCode == 990001 && resultCode == RESULT_OK && data != null) {
      String hostPkg = data.getStringExtra("host_package_name");
      String wechatAppId = data.getStringExtra("wechat_app_id");
      String wechatOpenId = data.getStringExtra("wechat_open_id");
      LogUtil.logDebug(tag, "host package name: " + hostPkg);
      LogUtil.logDebug(tag, "wechat app id: " + wechatAppId);
      LogUtil.logDebug(tag, "wechat open id: " + wechatOpenId);
      if (pendingCallback != null) {
        ROXUser.bindVirtualWechat(wechatAppId, wechatOpenId, hostPkg, pendingCallback);
      }
      finish();
    } else if (requestCode == 990001) {
      if (pendingCallback != null) {
        pendingCallback.onFailed(resultCode, "host result " + resultCode);
      }
      finish();
    }
  }


  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Every touch goes to the tracker before normal dispatch; the framework's return value is
    // kept.
    Tracker.dispatchTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }
}
