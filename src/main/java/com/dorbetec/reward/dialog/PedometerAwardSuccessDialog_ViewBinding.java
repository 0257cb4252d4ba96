/*
 * Binds PedometerAwardSuccessDialog's coin and reminderHint fields to views and routes btn_cancel
 * and btn_ok clicks to onViewClicked. ButterKnife.bind locates this class by the target class name
 * with _ViewBinding appended. The findRequired helpers throw if a view is missing or has the wrong
 * type, using the description strings to name the field or method. unbind clears the fields and
 * listeners and may be called once.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class PedometerAwardSuccessDialog_ViewBinding implements Unbinder {
    private PedometerAwardSuccessDialog target;

    /**
     * Kept so that unbind can remove this button's listener.
     */
    private View btnCancel;

    private View btnOk;

    public PedometerAwardSuccessDialog_ViewBinding(final PedometerAwardSuccessDialog target, View source) {
        this.target = target;

        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        target.reminderHint = Utils.findRequiredViewAsType(source, R.id.reminder_hint, "field 'reminderHint'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancel = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PedometerAwardSuccessDialog target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coin = null;
        target.reminderHint = null;

        // Removing the listeners drops the anonymous classes that hold the final target reference.
        btnCancel.setOnClickListener(null);
        btnCancel = null;
        btnOk.setOnClickListener(null);
        btnOk = null;

    }
}
