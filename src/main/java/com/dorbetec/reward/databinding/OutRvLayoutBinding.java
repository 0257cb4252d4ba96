/*
 * Builds a typed holder for out_rv_layout: a ConstraintLayout root and seven required children,
 * among them two FrameLayouts and a ClickAbleTextView from the base library. inflate creates the
 * tree without attaching it and passes it to bind. bind looks the seven ids up in a fixed order,
 * leaves the labeled block on the first null and throws with that id's resource name. Only when
 * all seven are found does it call the constructor.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class OutRvLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerOrganic;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClickAbleTextView btnWatchVideo;

  @NonNull
  public final TextView coin;

  @NonNull
  public final ImageView ivCloseOrganic;

  @NonNull
  public final LinearLayout ll;

  /**
   * Private, so bind is the only way to obtain an instance and every field is known to be
   * non-null.
   */
  private OutRvLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerOrganic,
      @NonNull TextView btnCancel, @NonNull ClickAbleTextView btnWatchVideo, @NonNull TextView coin,
      @NonNull ImageView ivCloseOrganic, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerOrganic = adContainerOrganic;
    this.btnCancel = btnCancel;
    this.btnWatchVideo = btnWatchVideo;
    this.coin = coin;
    this.ivCloseOrganic = ivCloseOrganic;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.out_rv_layout, parent, false);
    // Attaching here rather than inside inflate means bind always receives the inflated root
    // itself, never the parent that an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutRvLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_organic;
      FrameLayout adContainerOrganic = rootView.findViewById(id);
      if (adContainerOrganic == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      // The lookup is typed by the variable: if the view under btn_watch_video is not a
      // ClickAbleTextView, the assignment throws ClassCastException instead of reaching the null
      // check.
      ClickAbleTextView btnWatchVideo = rootView.findViewById(id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      return new OutRvLayoutBinding((ConstraintLayout) rootView, adContainer, adContainerOrganic,
          btnCancel, btnWatchVideo, coin, ivCloseOrganic, ll);
    }
    // If ll is the one absent, every earlier lookup succeeded and the message ends with that id's
    // full resource name in package:id/ll form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
