/*
 * Goal picker dialog bound with ButterKnife: tvSteps holds seven preset entries followed by the
 * custom entry, and selected indexes into it. initView selects the preset whose shown number
 * equals the stored goal, or else the custom entry with the goal typed in. Clicks and focus on the
 * custom field change the selection, and Save reads the number from the chosen preset's text or
 * from the custom field.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.step.db.StepDatabase;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.step.R;

/**
 * Picks a daily step goal: one of seven presets (the number each shows) or a custom value typed
 * in. It starts on the current goal. Save hands the choice to the listener, which stores it.
 */
public class RunTargetModifyDialog extends BDialog {

    public interface OnTargetChangeListener {
        void onCancel();

        void onTargetChanged(int target);
    }

    @BindView(R.id.et_custom)
    EditText etCustom;
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_custom})
    TextView[] tvSteps;

    private OnTargetChangeListener listener;
    /** Index into tvSteps of the chosen entry; the last one is the custom value. */
    private int selected = -1;

    public RunTargetModifyDialog(Context context) {
        super(context);
    }

    public void setListener(OnTargetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_run_target_modify;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        int target = StepDatabase.getInstance(getContext()).getTarget();
        // The custom entry is selected first and is replaced only when a preset matches. For
        // example, a stored goal of 8000 picks the preset showing 8000, while a goal that no
        // preset shows stays on custom with 8000 filled in.
        int custom = tvSteps.length - 1;
        select(custom);
        for (int i = 0; i < custom; i++) {
            if (presetValue(i) == target) {
                select(i);
                break;
            }
        }
        if (selected == custom) {
            etCustom.setText(String.valueOf(target));
        }
        // Focusing the text field marks the custom entry selected even if it was not tapped.
        etCustom.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                select(tvSteps.length - 1);
            }
        });
    }

    /**
     * Reads the preset from its visible text, so the layout's labels set the values. Text that is
     * not an integer gives -1, which never matches a positive goal and fails the check on Save.
     */
    private int presetValue(int index) {
        try {
            return Integer.parseInt(tvSteps[index].getText().toString().trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private void select(int index) {
        selected = index;
        for (int i = 0; i < tvSteps.length; i++) {
            tvSteps[i].setSelected(i == index);
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6, R.id.tv_7, R.id.tv_custom, R.id.btn_cancel, R.id.btn_save})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Entry clicks are handled first and return early; tapping the custom entry also moves
        // focus to its field.
        for (int i = 0; i < tvSteps.length; i++) {
            if (tvSteps[i].getId() == id) {
                select(i);
                if (i == tvSteps.length - 1) {
                    etCustom.requestFocus();
                }
                return;
            }
        }
        if (id == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        } else if (id == R.id.btn_save) {
            int target;
            if (selected == tvSteps.length - 1) {
                String text = etCustom.getText().toString().trim();
                try {
                    target = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
                } catch (Exception e) {
                    target = 0;
                }
            } else {
                target = presetValue(selected);
            }
            // An empty, unparsable, zero or negative goal shows a toast and keeps the dialog open.
            if (target <= 0) {
                ToastUtils.showToast(R.string.step_goal_invalid);
                return;
            }
            if (listener != null) {
                listener.onTargetChanged(target);
            } else {
                dismiss();
            }
        }
    }

    @Override
    protected boolean isKeyboardHideEnabled() {
        return true;
    }
}
