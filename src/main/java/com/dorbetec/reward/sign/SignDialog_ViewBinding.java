/*
 * Connects SignDialog's coin and btnWatchVideo fields to views in the given source and routes
 * clicks on btn_watch_video and btn_cancel to onViewClicked. Each required lookup fails with a
 * message naming the field or method if the view is missing. unbind clears the fields and both
 * listeners and drops the view references; a second unbind throws.
 */
package com.dorbetec.reward.sign;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public class SignDialog_ViewBinding implements Unbinder {
    private SignDialog target;
    private View watchVideoView;
    private View cancelView;

    public SignDialog_ViewBinding(final SignDialog target, View source) {
        this.target = target;

        View view;
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_watch_video, "field 'btnWatchVideo' and method 'onViewClicked'");
        target.btnWatchVideo = Utils.castView(view, R.id.btn_watch_video, "field 'btnWatchVideo'", ClickAbleTextView.class);
        watchVideoView = view;
        // DebouncingOnClickListener forwards a click to onViewClicked through doClick while
        // ignoring clicks that arrive too close together, so one burst of taps cannot start the
        // video flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coin = null;
        target.btnWatchVideo = null;

        watchVideoView.setOnClickListener(null);
        watchVideoView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
