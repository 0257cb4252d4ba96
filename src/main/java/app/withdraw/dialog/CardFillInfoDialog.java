/*
 * Dialog with two input fields whose confirm button becomes active only once both hold text.
 * Closing or confirming dismisses the dialog, then calls onCancel or onConfirm on the optional
 * FillInfoListener. A positive icon resource passed to the constructor replaces the first selector
 * image.
 */
package app.withdraw.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;

public class CardFillInfoDialog extends BDialog {
    private EditText etFirst;
    private EditText etSecond;

    private TextView confirmButton = null;

    private FillInfoListener listener;

    /**
     * A value of zero or below leaves the layout's own image in place, since initView applies only
     * values above zero.
     */
    private int iconRes = -1;

    /**
     * 外部设置参数
     */
    public CardFillInfoDialog(Context context, int iconRes) {
        super(context);

        this.iconRes = iconRes;
    }

    public CardFillInfoDialog setListener(FillInfoListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initView(View rootView) {
        confirmButton = findViewById(R.id.tv_btn);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
                if (null != listener) {
                    listener.onCancel();
                }
            }
        });
        etFirst = findViewById(R.id.et_1);
        etSecond = findViewById(R.id.et_2);

        // The same watcher serves both fields, so editing either one re-evaluates the confirm
        // button.
        etFirst.addTextChangedListener(textWatcher);
        etSecond.addTextChangedListener(textWatcher);

        if (iconRes > 0) {
            ((ImageView) findViewById(R.id.select_1)).setImageResource(iconRes);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmState();
        }
    };

    /**
     * Runs only after a text change, so before the first edit the button keeps the look the layout
     * gives it and has no click listener set by this class. Any non-empty text counts, including
     * text of only spaces.
     */
    private void updateConfirmState() {
        boolean isAllInputDone = etFirst.getText() != null && !TextUtils.isEmpty(etFirst.getText().toString())
                && etSecond.getText() != null && !TextUtils.isEmpty(etSecond.getText().toString());

        confirmButton.setAlpha(isAllInputDone ? 1f : 0.5f);
        if (isAllInputDone) {
            // Removing the listener when a field is emptied keeps a dimmed button from confirming.
            confirmButton.setOnClickListener(this::onConfirmClick);
        } else {
            confirmButton.setOnClickListener(null);
        }
    }

    private void onConfirmClick(View v) {
        dismiss();
        if (null != listener) {
            listener.onConfirm();
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.commoncard_fillinfo_dialog;
    }
}
