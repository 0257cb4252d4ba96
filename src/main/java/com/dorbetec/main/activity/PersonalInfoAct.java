/*
 * Shows and edits the user's gender, height, weight and step length. Values are read once from the
 * IRunService found through ServiceLocator, and edits are handed to that service's dialogs and
 * pages. Updates come back as StepEvent posts on EventBus, received between registration in
 * initview and unregistration in onDestroy. A native ad is also placed in the ad container, its
 * key chosen by a feature gate. With no service registered, the fields keep their layout text and
 * the rows do nothing.
 */
package com.dorbetec.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AdConfig;
import app.step.event.StepEvent;
import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.main.R;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoAct extends BActivity {


  /**
   * Starts the screen from any context with a plain intent and no extras.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, PersonalInfoAct.class);
    safedkStartActivity(context, intent);
  }

  @BindView(R.id.tv_gender)
  TextView tvGender;
  @BindView(R.id.tv_height)
  TextView tvHeight;
  @BindView(R.id.tv_weight)
  TextView tvWeight;
  @BindView(R.id.tv_step_length)
  TextView tvStepLength;
  @BindView(R.id.ad_container)
  ViewGroup adContainer;

  private IRunService iRunService;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_profile;
  }

  @Override
  protected void initview() {
    // Binding must come first, because the update calls below write to the bound TextViews.
    ButterKnife.bind(this);
    iRunService = ServiceLocator.getInstance().get(IRunService.class);
    if (iRunService != null) {
      updateGender(iRunService.isMale(this));
      updateStepLength(iRunService.getStepLength(this));
      updateHeight(iRunService.getHeight(this));
      updateWeight(iRunService.getWeight(this));
    }

    // Paired with unregister in onDestroy; without that the bus would keep delivering events to,
    // and holding, a destroyed activity.
    EventBus.getDefault().register(this);

    // An enabled gate uses the getFallbackKey14 key, otherwise getFallbackKey9; both go to the
    // same banner layout and scene.
    String key = FeatureGate.isEnabled() ? AdConfig.getFallbackKey14() : AdConfig.getFallbackKey9();
    AdManager.showNativeAd(this, adContainer, key,
        AdConfig.getTabBannerLayout(), new AdCallback() {
          @Override
          public AdManager.AdScence getScene() {
            return AdManager.AdScence.PERSON_INFO;
          }
        });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    EventBus.getDefault().unregister(this);
  }

  @OnClick({R.id.ll_gender, R.id.ll_step_length, R.id.ll_height, R.id.ll_weight})
  public void onViewClicked(View view) {
    // No field changes in this method; the displayed values change only through onMessageEvent.
    switch (view.getId()) {
      case R.id.ll_gender:
        if (iRunService != null) {
          iRunService.showGenderDialog(this);
        }
        break;
      case R.id.ll_step_length:
        if (iRunService != null) {
          iRunService.openStepLengthPage(this);
        }
        break;
      case R.id.ll_height:
        if (iRunService != null) {
          iRunService.showHeightDialog(this);
        }
        break;
      case R.id.ll_weight:
        if (iRunService != null) {
          iRunService.showWeightDialog(this);
        }
        break;
      default:
    }
  }

  /**
   * Delivered on the main thread, so the views can be set directly. Type 4 carries a Boolean and
   * refreshes all four fields, or only gender when no service is registered. Types 5, 0 and 1 each carry a Float for one field. Any other type
   * is only logged.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(StepEvent event) {
    DebugLog.log("event.type=" + event.type);
    // The casts need matching value types: a null value for type 4 fails on unboxing, and a
    // non-Float for types 5, 0 or 1 throws ClassCastException.
    if (event.type == 4) {
      updateGender((Boolean) event.value);
      if (iRunService != null) {
        updateStepLength(iRunService.getStepLength(this));
        updateHeight(iRunService.getHeight(this));
        updateWeight(iRunService.getWeight(this));
      }
    } else if (event.type == 5) {
      updateStepLength((Float) event.value);
    } else if (event.type == 0) {
      updateHeight((Float) event.value);
    } else if (event.type == 1) {
      updateWeight((Float) event.value);
    }
  }

  private void updateWeight(float weight) {
    // Each update skips when its view is null, which covers calls after the bindings are cleared;
    // String.format here uses the device's default locale for numbers.
    if (tvWeight != null) {
      tvWeight.setText(String.format(getString(R.string.kg_format), weight));
    }
  }

  private void updateHeight(float height) {
    if (tvHeight != null) {
      tvHeight.setText(String.format(getString(R.string.cm_format), height));
    }
  }

  private void updateGender(boolean isMale) {
    if (tvGender != null) {
      tvGender.setText(getString(isMale ? R.string.male : R.string.step_female));
    }
  }

  private void updateStepLength(float stepLength) {
    if (tvStepLength != null) {
      tvStepLength.setText(String.format(getString(R.string.cm_format), stepLength));
    }
  }

  @Override
  protected void initdata() {

  }

  @OnClick(R.id.title)
  public void onBackClicked() {
    // The title view serves as the back control.
    finish();
  }

  // Logs the call for SafeDK, then starts the activity if an intent is given.
  public static void safedkStartActivity(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

}
