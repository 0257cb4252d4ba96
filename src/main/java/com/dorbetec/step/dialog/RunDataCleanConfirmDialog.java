/*
 * Two-button confirmation dialog whose answers go to an optional listener set with setListener.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.view.View;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

/**
 * Asks before today's steps are cleared; the listener hears the answer and closes the dialog.
 */
public class RunDataCleanConfirmDialog extends BDialog {

    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * May be null. The buttons check it on every click, so it can be set or replaced after the
     * dialog is shown.
     */
    private OnConfirmListener listener;

    public RunDataCleanConfirmDialog(Context context) {
        super(context);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_run_data_clean;
    }

    @Override
    protected void initView(View view) {
        // With a listener set, neither button closes the dialog itself, so the listener must
        // dismiss it; without one, both buttons just close it and nothing else happens.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
    }
}
