/*
 * Binds the item_invite_task_detail layout, exposing its LinearLayout root and four TextViews for
 * the date, name, reward and user ID. inflate creates the tree and passes the root to bind. bind
 * looks up the children in a fixed order and passes them to the private constructor, which only
 * stores them.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ItemInviteTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind stores the root here as well, so getRoot() and this field return
   * one object.
   */
  @NonNull
  public final LinearLayout llTaskContent;

  @NonNull
  public final TextView tvTaskDate;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskReward;

  @NonNull
  public final TextView tvTaskUserId;

  private ItemInviteTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTaskContent, @NonNull TextView tvTaskDate,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskReward, @NonNull TextView tvTaskUserId) {
    this.rootView = rootView;
    this.llTaskContent = llTaskContent;
    this.tvTaskDate = tvTaskDate;
    this.tvTaskName = tvTaskName;
    this.tvTaskReward = tvTaskReward;
    this.tvTaskUserId = tvTaskUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated LinearLayout, not the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.item_invite_task_detail, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteTaskDetailBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before missing IDs are checked.
    missingId: {
      // The root layout doubles as the task content container
      LinearLayout llTaskContent = (LinearLayout) rootView;

      id = R.id.tv_task_date;
      // Lookups run date, name, reward, user ID; if several are absent, the first one in that
      // order is named in the error.
      TextView tvTaskDate = (TextView) rootView.findViewById(id);
      if (tvTaskDate == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = (TextView) rootView.findViewById(id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      TextView tvTaskReward = (TextView) rootView.findViewById(id);
      if (tvTaskReward == null) {
        break missingId;
      }

      id = R.id.tv_task_user_id;
      TextView tvTaskUserId = (TextView) rootView.findViewById(id);
      if (tvTaskUserId == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in llTaskContent.
      return new ItemInviteTaskDetailBinding((LinearLayout) rootView, llTaskContent, tvTaskDate,
          tvTaskName, tvTaskReward, tvTaskUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
