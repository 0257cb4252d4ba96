/*
 * Builds one radio button per entry of the sensitivity array at runtime and checks the stored
 * index up front. Changing the selection saves the new index, tells the listener if one is set,
 * and dismisses the dialog. Cancel dismisses without saving.
 */
package com.dorbetec.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.main.R;

/**
 * Lets the user pick the step sensor sensitivity from R.array.sensitives. The chosen index is
 * stored as sp_sensitive_level (default 3) and handed to the listener.
 */
public class AccuracyReChooseDialog extends BDialog {

    public interface OnChooseListener {
        void onChoose(int position);
    }

    private OnChooseListener onChooseListener;

    public AccuracyReChooseDialog(Context context) {
        super(context);
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.onChooseListener = listener;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_accuracy_rechoose;
    }

    @Override
    protected void initView(View view) {
        String[] sensitives = getContext().getResources().getStringArray(R.array.sensitives);
        // If the stored index is past the end of the array (for example the default 3 with only
        // three entries, indices 0–2), no button starts checked.
        int current = PrefsUtils.getInt("sp_sensitive_level", 3);
        RadioGroup group = view.findViewById(R.id.rg_options);
        for (int i = 0; i < sensitives.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(View.generateViewId());
            button.setText(sensitives[i]);
            // The position is stored in the tag because the ids are generated and say nothing
            // about the order.
            button.setTag(i);
            group.addView(button);
            // The initial check happens before the change listener is attached, so showing the
            // dialog neither saves a value nor dismisses it.
            if (i == current) {
                group.check(button.getId());
            }
        }
        group.setOnCheckedChangeListener((g, checkedId) -> {
            View checked = g.findViewById(checkedId);
            // checkedId is -1 when the group is cleared, and then no view is found, so nothing is
            // saved.
            if (checked == null) {
                return;
            }
            int position = (Integer) checked.getTag();
            PrefsUtils.putInt("sp_sensitive_level", position);
            if (onChooseListener != null) {
                onChooseListener.onChoose(position);
            }
            dismiss();
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }
}
