/*
 * Builds a typed holder for slot_machine_view, a FrameLayout root with three BitmapHuaDongSelected
 * views and three ImageViews, each required. inflate creates the tree and passes it to bind. bind
 * checks slot_view_01 to 03 and then wind_01 to 03 in that order, stops at the first one missing
 * and throws with its resource name, and otherwise hands all six to the private constructor.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;
import com.dorbetec.reward.tigermachine.tigersupport.BitmapHuaDongSelected;

public final class SlotMachineViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three slot views and three wind views are separate fields rather than an array, so code
   * that treats them as a group must name each one.
   */
  @NonNull
  public final BitmapHuaDongSelected slotView01;

  @NonNull
  public final BitmapHuaDongSelected slotView02;

  @NonNull
  public final BitmapHuaDongSelected slotView03;

  @NonNull
  public final ImageView wind01;

  @NonNull
  public final ImageView wind02;

  @NonNull
  public final ImageView wind03;

  private SlotMachineViewBinding(@NonNull FrameLayout rootView,
      @NonNull BitmapHuaDongSelected slotView01, @NonNull BitmapHuaDongSelected slotView02,
      @NonNull BitmapHuaDongSelected slotView03, @NonNull ImageView wind01,
      @NonNull ImageView wind02, @NonNull ImageView wind03) {
    this.rootView = rootView;
    this.slotView01 = slotView01;
    this.slotView02 = slotView02;
    this.slotView03 = slotView03;
    this.wind01 = wind01;
    this.wind02 = wind02;
    this.wind03 = wind03;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotMachineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlotMachineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slot_machine_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlotMachineViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.slot_view_01;
      BitmapHuaDongSelected slotView01 = rootView.findViewById(id);
      if (slotView01 == null) {
        break missingId;
      }

      // Each lookup overwrites id first; if slot_view_02 is missing, the message names it even
      // though slot_view_03 may also be absent.
      id = R.id.slot_view_02;
      BitmapHuaDongSelected slotView02 = rootView.findViewById(id);
      if (slotView02 == null) {
        break missingId;
      }

      id = R.id.slot_view_03;
      BitmapHuaDongSelected slotView03 = rootView.findViewById(id);
      if (slotView03 == null) {
        break missingId;
      }

      id = R.id.wind_01;
      ImageView wind01 = rootView.findViewById(id);
      if (wind01 == null) {
        break missingId;
      }

      id = R.id.wind_02;
      ImageView wind02 = rootView.findViewById(id);
      if (wind02 == null) {
        break missingId;
      }

      id = R.id.wind_03;
      ImageView wind03 = rootView.findViewById(id);
      if (wind03 == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, separate from
      // the missing-id exception below.
      return new SlotMachineViewBinding((FrameLayout) rootView, slotView01, slotView02, slotView03,
          wind01, wind02, wind03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial holder; absence of any of the six ids always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
