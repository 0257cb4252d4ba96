/*
 * Menu dialog with four choices, each forwarded to an optional OnMenuClickListener set through
 * setListener.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.view.View;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

/**
 * The step screen's menu: change the goal, clear today's data, more, or close. Each choice is
 * handed to the listener, which closes the menu.
 */
public class RunPopmenuDialog extends BDialog {

    public interface OnMenuClickListener {
        void onClose();

        void onModifyTarget();

        void onClearData();

        void onMoreClick();
    }

    /**
     * Read on every click, so it can be set after the dialog is shown; null is allowed.
     */
    private OnMenuClickListener listener;

    public RunPopmenuDialog(Context context) {
        super(context);
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_run_popmenu;
    }

    @Override
    protected void initView(View view) {
        // Only the close icon has a fallback: without a listener it dismisses the dialog.
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            } else {
                dismiss();
            }
        });
        // These three items do nothing without a listener and never dismiss the menu themselves,
        // so the listener decides whether it closes.
        view.findViewById(R.id.tv_modify_target).setOnClickListener(v -> {
            if (listener != null) {
                listener.onModifyTarget();
            }
        });
        view.findViewById(R.id.tv_clear_data).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClearData();
            }
        });
        view.findViewById(R.id.tv_more).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick();
            }
        });
    }
}
