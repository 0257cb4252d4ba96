/*
 * Wires the activity's go and close views to onViewClicked through ButterKnife's debouncing
 * listener, which drops clicks that arrive right after one it has just handled.
 */
package com.dorbetec.baselib.scene.silent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.R;

public class CoinWarnSilentAct_ViewBinding implements Unbinder {
    private CoinWarnSilentAct target;

    private View viewTvClick;
    private View viewClose;

    public CoinWarnSilentAct_ViewBinding(CoinWarnSilentAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when no view with this id exists, so each
        // style's layout must contain both tv_click and close.
        view = Utils.findRequiredView(source, R.id.tv_click, "method 'onViewClicked'");
        viewTvClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Leaves the listeners and stored view references in place.
     */
    @Override
    public void unbind() {
    }
}
