/*
 * Binds the activity_ad_test layout, whose root is a ScrollView, to six typed child references.
 * The inflate overloads create the tree and delegate to bind. bind finds each child by id, throws
 * a NullPointerException naming the first one that is missing, and otherwise returns an immutable
 * holder of all the views and the root. Instances exist only through bind, so every field is
 * non-null.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ActivityAdTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView adId;

  @NonNull
  public final Button btLoadpangleNative;

  @NonNull
  public final LinearLayout llAdId;

  @NonNull
  public final TextView onesinglenalId;

  @NonNull
  public final TextView tvAdjust;

  private ActivityAdTestBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView adId, @NonNull Button btLoadpangleNative, @NonNull LinearLayout llAdId,
      @NonNull TextView onesinglenalId, @NonNull TextView tvAdjust) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adId = adId;
    this.btLoadpangleNative = btLoadpangleNative;
    this.llAdId = llAdId;
    this.onesinglenalId = onesinglenalId;
    this.tvAdjust = tvAdjust;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached and without a parent, so the root's layout_ attributes from the
    // layout are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the optional attach step below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ad_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdTestBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adId = rootView.findViewById(id);
      if (adId == null) {
        break missingId;
      }

      // Typed as Button, so the view under bt_loadpangle_native must be a Button or a subclass for
      // the assignment to succeed.
      id = R.id.bt_loadpangle_native;
      Button btLoadpangleNative = rootView.findViewById(id);
      if (btLoadpangleNative == null) {
        break missingId;
      }

      id = R.id.ll_ad_id;
      LinearLayout llAdId = rootView.findViewById(id);
      if (llAdId == null) {
        break missingId;
      }

      // Looks up onesinglenal_id; the field keeps the same spelling in camel case.
      id = R.id.onesinglenal_id;
      TextView onesinglenalId = rootView.findViewById(id);
      if (onesinglenalId == null) {
        break missingId;
      }

      id = R.id.tv_adjust;
      TextView tvAdjust = rootView.findViewById(id);
      if (tvAdjust == null) {
        break missingId;
      }

      // Casting to ScrollView ties this binding to a layout whose root is a ScrollView; another
      // root type throws a ClassCastException.
      return new ActivityAdTestBinding((ScrollView) rootView, adContainer, adId, btLoadpangleNative,
          llAdId, onesinglenalId, tvAdjust);
    }
    // Only reached after a break, so id names the first missing view in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
