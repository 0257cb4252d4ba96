/*
 * Connects LHJActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. It
 * wires lottery_iv, iv_back and rule_iv through DebouncingOnClickListener into viewCLick, and
 * keeps those three views so unbind can remove their listeners. unbind then clears every field the
 * constructor set.
 */
package com.dorbetec.reward.tigermachine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;
import com.dorbetec.reward.tigermachine.tigersupport.LHJMachine;

public class LHJActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private LHJActivity target;

    /**
     * These three views are kept only to detach their click listeners in unbind.
     */
    private View lotteryIvView;
    private View ivBackView;
    private View ruleIvView;

    public LHJActivity_ViewBinding(final LHJActivity target, View source) {
        this.target = target;

        View view;
        target.LHJMachine = Utils.findRequiredViewAsType(source, R.id.slotmachine_view, "field 'LHJMachine'", LHJMachine.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
        // lotteryIv is both a field and a click source, so it is found once, cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.lottery_iv, "field 'lotteryIv' and method 'viewCLick'");
        target.lotteryIv = Utils.castView(view, R.id.lottery_iv, "field 'lotteryIv'", ImageView.class);
        lotteryIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewCLick(v);
            }
        });
        target.tvLeftTimes = Utils.findRequiredViewAsType(source, R.id.tvLeftTimes, "field 'tvLeftTimes'", TextView.class);
        // iv_back and rule_iv are bound for clicks only; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'viewCLick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewCLick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule_iv, "method 'viewCLick'");
        ruleIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewCLick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LHJActivity target = this.target;
        // A second unbind call throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.LHJMachine = null;
        target.adContainer = null;
        target.lotteryIv = null;
        target.tvLeftTimes = null;

        lotteryIvView.setOnClickListener(null);
        lotteryIvView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ruleIvView.setOnClickListener(null);
        ruleIvView = null;
    }
}
