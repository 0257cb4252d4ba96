/*
 * ButterKnife binding for the error dialog. It fills hint, btnOk and btnCancel and attaches
 * debounced click listeners to both buttons, and these call onViewClicked. btnOk is first found as
 * a plain View and then cast, so a view of the wrong type fails with the field name in the
 * message. unbind clears only the target reference.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public class PedometerAwardErrDialog_ViewBinding implements Unbinder {
    private PedometerAwardErrDialog target;

    private View btnOkView;

    private View btnCancelView;

    public PedometerAwardErrDialog_ViewBinding(final PedometerAwardErrDialog target, View source) {
        this.target = target;

        View view;
        target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
        // The description names both the field and the method, because this one view feeds the
        // btnOk field and the click handler.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        // castView checks that the btn_ok view is a ClickAbleTextView before storing it in btnOk.
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ClickAbleTextView.class);
        btnOkView = view;
        // Debounced, so a rapid second tap on OK is dropped and a set click listener runs once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
        // btnCancel is declared as a plain View, so it is stored without a cast.
        target.btnCancel = view;
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        target = null;
    }
}
