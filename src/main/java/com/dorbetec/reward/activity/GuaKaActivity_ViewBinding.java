/*
 * Connects GuaKaActivity to its layout with ButterKnife. The constructor finds each view under the
 * given root and assigns it to the activity's package-visible field. It also sends clicks on the
 * back view to target.onClick through a debouncing listener. unbind reverses all of this, nulling
 * the fields and detaching the listener, and it may run only once per binding.
 */
package com.dorbetec.reward.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.scratch.ScratchView;

public class GuaKaActivity_ViewBinding implements Unbinder {
  private GuaKaActivity target;

  private View backView;

  /**
   * Each lookup names the field or method it serves, so a view missing from the layout fails with
   * an error that points at that member.
   */
  public GuaKaActivity_ViewBinding(final GuaKaActivity target, View view) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(view, R.id.gridView, "field 'mGridView'", GridView.class);
    target.lightGridView = Utils.findRequiredViewAsType(view, R.id.light_gridView, "field 'lightGridView'", GridView.class);
    target.mScratchTopView = Utils.findRequiredViewAsType(view, R.id.top_scratch_view, "field 'mScratchTopView'", ScratchView.class);
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.currCoinTv = Utils.findRequiredViewAsType(view, R.id.total_gold_icon_tv, "field 'currCoinTv'", TextView.class);
    target.awardInfoTv = Utils.findRequiredViewAsType(view, R.id.scratch_card_award_tv, "field 'awardInfoTv'", TextView.class);
    target.winSignIv = Utils.findRequiredViewAsType(view, R.id.win_sign_iv, "field 'winSignIv'", ImageView.class);
    target.lessCardTv = Utils.findRequiredViewAsType(view, R.id.less_card, "field 'lessCardTv'", TextView.class);
    target.winDescRecycleView = Utils.findRequiredViewAsType(view, R.id.win_desc_recycleview, "field 'winDescRecycleView'", RecyclerView.class);
    target.pangleNativeview = Utils.findRequiredViewAsType(view, R.id.pangle_nativeview, "field 'pangleNativeview'", PangleNativeView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.back, "method 'onClick'");
    backView = view2;
    // The debouncing listener filters out rapid repeat clicks before calling target.onClick.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both containers are required lookups, so the array holds the two ad containers in declared
    // order.
    target.adGroups = Utils.arrayFilteringNull(new ViewGroup[]{
        Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'adGroups'", ViewGroup.class),
        Utils.findRequiredViewAsType(view, R.id.center_ad_container, "field 'adGroups'", ViewGroup.class)});
  }

  @Override
  public void unbind() {
    GuaKaActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.lightGridView = null;
    target.mScratchTopView = null;
    target.scrollView = null;
    target.currCoinTv = null;
    target.awardInfoTv = null;
    target.winSignIv = null;
    target.lessCardTv = null;
    target.winDescRecycleView = null;
    target.pangleNativeview = null;
    target.adGroups = null;

    // The back view's listener is detached so it no longer refers to the activity.
    this.backView.setOnClickListener(null);
    this.backView = null;
    
  }
}
