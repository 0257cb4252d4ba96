/*
 * Wraps the inflated activity_invite layout and exposes its views as typed final fields, so
 * callers do not need their own findViewById calls. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up twenty required descendants under the root, casts the root to
 * ConstraintLayout and passes everything to the private constructor. Because bind is the only way
 * to get an instance, a returned binding has no null view fields. A layout that lacks any of the
 * IDs ends in an exception instead of a partial binding.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleLinearLayout;
import com.dorbetec.reward.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The class holds view
 * references and no other state.
 */
public final class ActivityInviteBinding implements ViewBinding {
  /**
   * This is the root of the tree, typed ConstraintLayout because bind casts the passed view to
   * that class. It is private and read through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor from a lookup in bind. Being final,
   * callers can read a view directly but cannot replace it.
   */
  @NonNull
  public final ClickAbleLinearLayout btnShare;

  @NonNull
  public final CardView cvTaskList;

  @NonNull
  public final Flow flowLimit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * The binding only holds this reference. No adapter or layout manager is set here, so the caller
   * has to attach them before the list can show rows.
   */
  @NonNull
  public final RecyclerView rvTaskDetailList;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDataHint;

  @NonNull
  public final TextView tvEarn;

  @NonNull
  public final TextView tvEarnCount;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitCount;

  @NonNull
  public final TextView tvTaskCash;

  @NonNull
  public final TextView tvTaskDownload;

  @NonNull
  public final TextView tvTaskWatch;

  @NonNull
  public final TextView tvUtmUserid;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor does no checks of its own and just stores the references.
   */
  private ActivityInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickAbleLinearLayout btnShare, @NonNull CardView cvTaskList,
      @NonNull Flow flowLimit, @NonNull ImageView ivBack, @NonNull LinearLayout llDataList,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvTaskDetailList,
      @NonNull TextView textView3, @NonNull TextView tvDataHint, @NonNull TextView tvEarn,
      @NonNull TextView tvEarnCount, @NonNull TextView tvFriend, @NonNull TextView tvFriendCount,
      @NonNull TextView tvInviteCount, @NonNull TextView tvLimit, @NonNull TextView tvLimitCount,
      @NonNull TextView tvTaskCash, @NonNull TextView tvTaskDownload,
      @NonNull TextView tvTaskWatch, @NonNull TextView tvUtmUserid) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.cvTaskList = cvTaskList;
    this.flowLimit = flowLimit;
    this.ivBack = ivBack;
    this.llDataList = llDataList;
    this.llTitle = llTitle;
    this.rvTaskDetailList = rvTaskDetailList;
    this.textView3 = textView3;
    this.tvDataHint = tvDataHint;
    this.tvEarn = tvEarn;
    this.tvEarnCount = tvEarnCount;
    this.tvFriend = tvFriend;
    this.tvFriendCount = tvFriendCount;
    this.tvInviteCount = tvInviteCount;
    this.tvLimit = tvLimit;
    this.tvLimitCount = tvLimitCount;
    this.tvTaskCash = tvTaskCash;
    this.tvTaskDownload = tvTaskDownload;
    this.tvTaskWatch = tvTaskWatch;
    this.tvUtmUserid = tvUtmUserid;
  }

  /**
   * Returns the view that was passed to bind; on the inflate paths this is the freshly inflated
   * layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build the root's layout params;
   * attachToRoot stays false and the view is added here when asked. attachToParent true with a
   * null parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as it carries the IDs looked up below. The
   * root must itself be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // This is a labeled block: each failed lookup breaks past the return, and success returns from
    // inside. As a result, the code after the block runs only on failure.
    missingId: {
      // id is reassigned before every lookup, so at a break it names the view just tried. For
      // example, if btn_share and cv_task_list resolve but flow_limit does not, id holds
      // R.id.flow_limit when the block exits.
      id = R.id.btn_share;
      ClickAbleLinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cv_task_list;
      CardView cvTaskList = rootView.findViewById(id);
      if (cvTaskList == null) {
        break missingId;
      }

      id = R.id.flow_limit;
      Flow flowLimit = rootView.findViewById(id);
      if (flowLimit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_data_list;
      LinearLayout llDataList = rootView.findViewById(id);
      if (llDataList == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_task_detail_list;
      RecyclerView rvTaskDetailList = rootView.findViewById(id);
      if (rvTaskDetailList == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_data_hint;
      TextView tvDataHint = rootView.findViewById(id);
      if (tvDataHint == null) {
        break missingId;
      }

      id = R.id.tv_earn;
      TextView tvEarn = rootView.findViewById(id);
      if (tvEarn == null) {
        break missingId;
      }

      id = R.id.tv_earn_count;
      TextView tvEarnCount = rootView.findViewById(id);
      if (tvEarnCount == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TextView tvFriend = rootView.findViewById(id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView tvFriendCount = rootView.findViewById(id);
      if (tvFriendCount == null) {
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = rootView.findViewById(id);
      if (tvInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_count;
      TextView tvLimitCount = rootView.findViewById(id);
      if (tvLimitCount == null) {
        break missingId;
      }

      id = R.id.tv_task_cash;
      TextView tvTaskCash = rootView.findViewById(id);
      if (tvTaskCash == null) {
        break missingId;
      }

      id = R.id.tv_task_download;
      TextView tvTaskDownload = rootView.findViewById(id);
      if (tvTaskDownload == null) {
        break missingId;
      }

      id = R.id.tv_task_watch;
      TextView tvTaskWatch = rootView.findViewById(id);
      if (tvTaskWatch == null) {
        break missingId;
      }

      id = R.id.tv_utm_userid;
      TextView tvUtmUserid = rootView.findViewById(id);
      if (tvUtmUserid == null) {
        break missingId;
      }

      // The cast happens only here, after all twenty lookups succeed. Argument order must match
      // the constructor's parameters: most of them are TextView, so a swapped pair would still
      // compile and bind the wrong views.
      return new ActivityInviteBinding((ConstraintLayout) rootView, btnShare, cvTaskList, flowLimit,
          ivBack, llDataList, llTitle, rvTaskDetailList, textView3, tvDataHint, tvEarn, tvEarnCount,
          tvFriend, tvFriendCount, tvInviteCount, tvLimit, tvLimitCount, tvTaskCash, tvTaskDownload,
          tvTaskWatch, tvUtmUserid);
    }
    // Converts the numeric ID to its resource name, of the form package:id/entry, for the message.
    // Throwing here means callers never receive a binding with a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
