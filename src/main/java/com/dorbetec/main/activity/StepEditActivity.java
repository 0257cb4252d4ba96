/*
 * Shows the step-counting settings: the sensitivity label comes from a saved preference used as an
 * index into a string array, and the goal comes from IRunService. A sensitivity change comes back
 * through AccuracyReChooseDialog's callback. A goal change is handed to the service and returns as
 * a type 3 StepEvent on EventBus, received while registered between initview and onDestroy.
 */
package com.dorbetec.main.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.step.event.StepEvent;
import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.dialog.AccuracyReChooseDialog;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StepEditActivity extends BActivity {

  private String[] sensitivesArray;

  @BindView(R.id.sensitivity_tv)
  TextView sensitivity;
  @BindView(R.id.target_tv)
  TextView target;

  private IRunService iRunService;
  private int curTarget;




  /**
   * Starts the screen from the given activity with no extras.
   */
  public static void launcher(FragmentActivity activity) {
    Intent intent = new Intent(activity, StepEditActivity.class);
    safedkStartActivity(activity, intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_step_edit;
  }

  @Override
  protected void initview() {
    // The saved level defaults to 3 when unset and is used directly as an array index, so it must
    // lie within the sensitives array.
    int current = PrefsUtils.getInt("sp_sensitive_level",3);
    sensitivesArray = getResources().getStringArray(R.array.sensitives);
    sensitivity.setText(sensitivesArray[current]);
    iRunService = ServiceLocator.getInstance().get(IRunService.class);
    if(iRunService != null){
      curTarget = iRunService.getStepGoal(this);
      // Without a service, curTarget stays 0 and the goal text keeps its layout value.
      updateTarget(curTarget);
    }


    findViewById(R.id.iv_back).setOnClickListener(v -> {
      Tracker.onClick(v);
      finish();
    });
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick({
      R.id.ll_sensor_sensitivity,
  })
  public void onClickedSensitivity() {
    AccuracyReChooseDialog dialog = new AccuracyReChooseDialog(this);
    // The dialog stores the chosen level; it is shown here. The null check skips a callback that
    // arrives after the view is unbound.
    dialog.setOnChooseListener(position->{
      if(sensitivity!=null){
        sensitivity.setText(sensitivesArray[position]);
      }
    });
    dialog.show();
  }

  @OnClick({
          R.id.ll_target,
  })
  public void onTargetClicked() {
    if(iRunService != null){
      // The dialog's choice is not read here; the goal label changes only when a type 3 event
      // arrives.
      iRunService.showTargetDialog(StepEditActivity.this);
    }
  }


  private void updateTarget(int target) {
    // The parameter hides the field, so this.target is the TextView; a goal of 8000 shows as
    // "8000".
    curTarget = target;
    if(this.target != null){
      this.target.setText(target + "");
    }
  }

  @Override
  protected void initdata() {

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StepEvent event) {
    DebugLog.log("event.type="+event.type);
    // Other event types are only logged; a type 3 value must be an Integer, and a null one fails
    // on unboxing.
    if (event.type == 3) {
      updateTarget((Integer) event.value);
    }
  }

  // Logs the call for SafeDK, then starts the activity if an intent is given.
  public static void safedkStartActivity(FragmentActivity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/FragmentActivity;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
