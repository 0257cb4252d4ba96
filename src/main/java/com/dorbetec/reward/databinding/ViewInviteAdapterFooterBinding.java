/*
 * Binds view_invite_adapter_footer, whose root is itself the only view needed: a single TextView
 * with no child lookups. inflate creates the tree, optionally attaches it, and then calls bind,
 * which only wraps the root.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ViewInviteAdapterFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewInviteAdapterFooterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteAdapterFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteAdapterFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_invite_adapter_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteAdapterFooterBinding bind(@NonNull View rootView) {
    // An explicit null check, because this bind has no findViewById call that would fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done. The cast alone checks that the layout root is a TextView and throws
    // ClassCastException otherwise.
    return new ViewInviteAdapterFooterBinding((TextView) rootView);
  }
}
