/*
 * Dialog for editing a height held in a float field; the text box, the minus and plus buttons and
 * Save all go through that field. Typing updates it through a TextWatcher, the buttons change it
 * and redraw the text, and Save writes it to StepDatabase and closes.
 */
package com.dorbetec.step.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Locale;

import app.step.db.StepDatabase;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.step.R;

/**
 * Edits the stored height in cm, like WeightModifyDialog does the weight: minus and plus change
 * it by 1 within 0 to 999999, Save writes it to StepDatabase, Cancel drops the change.
 */
public class HeightModifyDialog extends BDialog {
    private EditText etStep;
    private float height;

    public HeightModifyDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.editheightdialog_layout;
    }

    @Override
    protected void initView(View view) {
        etStep = view.findViewById(R.id.et_step);
        height = StepDatabase.getInstance(getContext()).getHeight();
        // The initial text is set before the watcher is added, so the stored value is not parsed
        // again.
        showHeight(height);
        etStep.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable text, such as "abc", gives 0 rather than keeping the last
                // value.
                String text = s.toString().trim();
                try {
                    height = TextUtils.isEmpty(text) ? 0f : Float.parseFloat(text);
                } catch (Exception e) {
                    height = 0f;
                }
            }
        });
        // Done only drops focus and hides the keyboard, returning true so the default Done
        // handling is skipped; any other action falls through.
        etStep.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                etStep.clearFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        view.findViewById(R.id.iv_cut).setOnClickListener(v -> {
            // Math.max keeps the value at 0 or above. Because showHeight sets the text, the
            // watcher then parses it again, so height becomes whatever the formatted text parses
            // to.
            height = Math.max(0, height - 1);
            showHeight(height);
        });
        view.findViewById(R.id.plus).setOnClickListener(v -> {
            height = Math.min(999999, height + 1);
            showHeight(height);
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> {
            StepDatabase.getInstance(getContext()).setHeight(height);
            dismiss();
        });
    }

    /**
     * Locale.US keeps a dot as the decimal separator, which Float.parseFloat in the watcher needs.
     */
    private void showHeight(float height) {
        etStep.setText(String.format(Locale.US, getContext().getString(R.string.float0_format), height));
    }

    @Override
    protected boolean isKeyboardHideEnabled() {
        return true;
    }
}
