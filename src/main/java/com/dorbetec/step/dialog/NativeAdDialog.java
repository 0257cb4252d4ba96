/*
 * Shows a native ad inside a dialog. Once the layout is inflated, initView looks up the ad
 * container and passes it to AdManager.showNativeAd, together with the hosting Activity and a key
 * and layout from AdConfig; the callback reports the scene as UNKNOW.
 */
package com.dorbetec.step.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdConfig;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.step.R;

public class NativeAdDialog extends BDialog {

  private Activity activity;
  private ViewGroup adContainer;

  public NativeAdDialog(Activity context) {
    super(context);
    activity = context;
  }

  @Override
  protected void initView(View view) {
    adContainer = (ViewGroup) findViewById(R.id.ad_container);
    AdManager.showNativeAd(activity, adContainer, AdConfig.getFallbackKey14(), AdConfig.getAwardDialogLayout(), new AdCallback() {
      @Override
      public AdManager.AdScence getScene() {
        return AdManager.AdScence.UNKNOW;
      }
    });
  }

  @Override
  protected int getLayoutId2() {
    return R.layout.nativead_dialog;
  }
}
