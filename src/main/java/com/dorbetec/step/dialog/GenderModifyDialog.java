/*
 * Dialog for choosing gender: the two options act as a toggle whose state lives in the male field,
 * and only Save writes that field to StepDatabase before closing.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.view.View;

import app.step.db.StepDatabase;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

/**
 * Picks male or female, starting on the stored gender; Save stores it in StepDatabase, Cancel
 * drops the change.
 */
public class GenderModifyDialog extends BDialog {
    private View tvMale;
    private View tvFemale;
    private boolean male;

    public GenderModifyDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_gender_modify;
    }

    @Override
    protected void initView(View view) {
        tvMale = view.findViewById(R.id.tv_male);
        tvFemale = view.findViewById(R.id.tv_female);
        // Starts from the stored value, so Save without a tap writes it back unchanged.
        showGender(StepDatabase.getInstance(getContext()).isMale());
        tvMale.setOnClickListener(v -> showGender(true));
        tvFemale.setOnClickListener(v -> showGender(false));
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            StepDatabase.getInstance(getContext()).setMale(male);
            dismiss();
        });
    }

    /**
     * Keeps the field and both views in step, so exactly one option is shown selected.
     */
    private void showGender(boolean male) {
        this.male = male;
        tvMale.setSelected(male);
        tvFemale.setSelected(!male);
    }
}
