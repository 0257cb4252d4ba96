package com.dorbetec.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

/**
 * Binds the annotated view fields of MainFragment from the inflated root and clears them again on
 * unbind.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;
  
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;
    
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    target.ivLaz = Utils.findRequiredViewAsType(source, R.id.iv_laz, "field 'ivLaz'", ImageView.class);
    target.ivInviteNewUser = Utils.findRequiredViewAsType(source, R.id.iv_invite_new_user, "field 'ivInviteNewUser'", ImageView.class);
    target.ivInviteNewUserRemind = Utils.findRequiredViewAsType(source, R.id.iv_invite_new_user_remind, "field 'ivInviteNewUserRemind'", ImageView.class);
    // findRequiredView throws when the id is absent from the layout, so these views must exist in
    // every variant of home_fragment.
    target.ironSourceBtn = Utils.findRequiredView(source, R.id.btn_ironsource, "field 'ironSourceBtn'");
    target.iv_float_dia = Utils.findRequiredView(source, R.id.iv_float_dia, "field 'iv_float_dia'");
    target.iv_float_coin = Utils.findRequiredView(source, R.id.iv_float_coin, "field 'iv_float_coin'");
    target.iv_admeta = Utils.findRequiredView(source, R.id.iv_admeta, "field 'iv_admeta'");
    target.iv_admeticoo = Utils.findRequiredViewAsType(source, R.id.iv_admeticoo, "field 'iv_admeticoo'", RelativeLayout.class);
    target.iv_appluck = Utils.findRequiredViewAsType(source, R.id.iv_appluck, "field 'iv_appluck'", ImageView.class);
  }
  
  /**
   * <p>Unbind this Butter Knife view from the associated Android view.</p> <p>This method
   * should be called from {@code Fragment#onDestroyView()} or {@code Activity#onDestroy()}.</p> <p>Unbinding views is necessary in the case
   * of {@code Fragment}s where the lifecycle of the Fragment outlives its views. Otherwise
   * calling this is unnecessary but harmless.</p>
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding twice is an error; the target is cleared first so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulling every field drops references to the view tree; code that runs after unbind must
    // check these fields for null.
    target.adContainer = null;
    target.ivLaz = null;
    target.ivInviteNewUser = null;
    target.ivInviteNewUserRemind = null;
    target.ironSourceBtn = null;
    target.iv_float_dia = null;
    target.iv_float_coin = null;
    target.iv_admeta = null;
    target.iv_admeticoo = null;
    target.iv_appluck = null;
  }
}
