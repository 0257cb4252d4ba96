/*
 * Connects CommonRewardDialog's package-private view fields to views in the given source tree and
 * routes clicks on play_again_tv and watch_video_btn to its onViewClick. The constructor looks up
 * five required views and fails if any is missing or of the wrong type. unbind reverses every
 * field assignment and click listener the constructor made.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class CommonRewardDialog_ViewBinding implements Unbinder {
  private CommonRewardDialog target;

  /**
   * Kept so unbind can remove the click listener even after the target's field has been cleared.
   */
  private View watchVideoBtnView;

  private View playAgainTvView;

  @UiThread
  public CommonRewardDialog_ViewBinding(final CommonRewardDialog target, View source) {
    this.target = target;

    View view;
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.watchBtnTv = Utils.findRequiredViewAsType(source, R.id.btn_tv, "field 'watchBtnTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_again_tv, "field 'playAgainTv' and method 'onViewClick'");
    target.playAgainTv = Utils.castView(view, R.id.play_again_tv, "field 'playAgainTv'", TextView.class);
    playAgainTvView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has just accepted,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_video_btn, "field 'watchVideoBtn' and method 'onViewClick'");
    target.watchVideoBtn = Utils.castView(view, R.id.watch_video_btn, "field 'watchVideoBtn'", ImageView.class);
    watchVideoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.watchVideoIv = Utils.findRequiredViewAsType(source, R.id.watch_video_iv, "field 'watchVideoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonRewardDialog target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.points = null;
    target.watchBtnTv = null;
    target.playAgainTv = null;
    target.watchVideoBtn = null;
    target.watchVideoIv = null;

    playAgainTvView.setOnClickListener(null);
    playAgainTvView = null;
    watchVideoBtnView.setOnClickListener(null);
    watchVideoBtnView = null;
  }
}
