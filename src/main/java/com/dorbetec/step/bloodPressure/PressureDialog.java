/*
 * Shows the dialog_pressure layout as a dialog. getLayoutId2 supplies the layout id, and initView
 * hooks the cv_ok view so that tapping it dismisses the dialog.
 */
package com.dorbetec.step.bloodPressure;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

public class PressureDialog extends BDialog {
    public PressureDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes the clicked View only so that it fits setOnClickListener as a method reference. The
     * view itself is unused.
     */
    private void dismissDialog(View v) {
        dismiss();
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.cv_ok).setOnClickListener(this::dismissDialog);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_pressure;
    }
}
