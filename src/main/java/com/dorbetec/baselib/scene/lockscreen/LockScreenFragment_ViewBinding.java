/*
 * Butterknife binding that fills LockScreenFragment's four view fields with type-checked lookups,
 * failing if an id is missing or belongs to a view of another class. unbind only drops its target
 * reference, leaving the fragment's fields set.
 */
package com.dorbetec.baselib.scene.lockscreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.baselib.R;

public class LockScreenFragment_ViewBinding implements Unbinder {
  private LockScreenFragment target;

  public LockScreenFragment_ViewBinding(LockScreenFragment target, View source) {
    this.target = target;

    // The layout must provide all four ids with these exact view classes.
    target.mLockScreenBg = Utils.findRequiredViewAsType(source, R.id.lock_screen_bg, "field 'mLockScreenBg'", ImageView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mTimeTextView'", TextView.class);
    target.mWeekTextView = Utils.findRequiredViewAsType(source, R.id.weekview, "field 'mWeekTextView'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
