/*
 * ButterKnife binding for the full-screen result dialog. It fills coin and reminderHint and
 * attaches debounced click listeners to the cancel and OK buttons, and both forward to
 * onViewClicked. The button views are kept in fields next to the target. unbind clears only the
 * target reference.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class OutRVResultDialog_ViewBinding implements Unbinder {
    private OutRVResultDialog target;

    private View btnCancelView;

    private View btnOkView;

    public OutRVResultDialog_ViewBinding(final OutRVResultDialog target, View source) {
        this.target = target;

        View view;
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        target.reminderHint = Utils.findRequiredViewAsType(source, R.id.reminder_hint, "field 'reminderHint'", TextView.class);
        // The description names the bound method, so a missing button id reports which handler
        // needed it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click
        // has re-enabled clicks. A quick double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The OK button gets the same debounced wiring and the same handler, and the handler tells
        // the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        btnOkView = view;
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
