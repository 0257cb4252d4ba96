/*
 * Connects StepSizeFillAct to its layout. It looks up four required views by id into the
 * activity's fields and attaches debouncing click listeners to the cut, plus and back views that
 * forward to the activity's handlers. The clicked views are kept so that unbind can detach their
 * listeners. unbind clears the activity's view fields and can succeed only once.
 */
package com.dorbetec.step.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class StepSizeFillAct_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then acts as the marker that bindings are already cleared.
     */
    private StepSizeFillAct target;

    private View viewCut;
    private View viewPlus;
    private View viewBack;

    public StepSizeFillAct_ViewBinding(final StepSizeFillAct target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the layout lacks the id, so the layout must contain all seven
        // ids used here.
        target.etStep = Utils.findRequiredViewAsType(source, R.id.et_step, "field 'etStep'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.switchAuto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switchAuto'", Switch.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.iv_cut, "method 'onPlusOrCutClicked'");
        viewCut = view;
        // Cut and plus share one handler, which tells them apart by view id; the debouncing
        // listener filters rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlusOrCutClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.plus, "method 'onPlusOrCutClicked'");
        viewPlus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlusOrCutClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onBackClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is cleared before release, so a second unbind finds null and throws
        // IllegalStateException.
        StepSizeFillAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etStep = null;
        target.tvHint = null;
        target.switchAuto = null;
        target.adContainer = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        viewCut.setOnClickListener(null);
        viewCut = null;
        viewPlus.setOnClickListener(null);
        viewPlus = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
