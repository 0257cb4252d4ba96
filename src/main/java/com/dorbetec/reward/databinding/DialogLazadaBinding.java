/*
 * Gives typed access to an inflated layout whose RelativeLayout root holds an ImageView close and
 * two TextViews, iv_go and tvTitle. Inflation goes through bind, which verifies all three IDs
 * before building the binding, so callers can use every field without null checks.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DialogLazadaBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, so callers get that type without casting. The cast
   * in bind requires the root to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView ivGo;

  @NonNull
  public final TextView tvTitle;

  private DialogLazadaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView ivGo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.ivGo = ivGo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLazadaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLazadaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, so attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_lazada, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLazadaBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Checks close, iv_go, then tvTitle. For example, a tree lacking only tvTitle passes two
    // lookups and is reported as tvTitle.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_go;
      TextView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogLazadaBinding((RelativeLayout) rootView, close, ivGo, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
