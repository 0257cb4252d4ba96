/*
 * Dialog that asks for the same value twice in two fields, which can share a length limit and a
 * prefix label. The confirm button is enabled only while both fields hold text. Tapping it checks
 * that the trimmed entries match, showing a toast if they don't, and otherwise dismisses and calls
 * onConfirm. Closing dismisses and calls onCancel. getInput returns the agreed value, or an empty
 * string when the fields differ.
 */
package app.withdraw.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;

public class TelFillInfoDialog extends BDialog {
    private EditText etFirst;
    private EditText etSecond;

    private LinearLayoutCompat layoutFirst;
    private LinearLayoutCompat layoutSecond;

    private TextView prefixFirst;
    private TextView prefixSecond;

    private String hint;

    private TextView confirmButton = null;

    private FillInfoListener listener;

    /**
     * A negative value means no length filter; zero or more caps both fields at that many
     * characters.
     */
    private int maxLength = -1;

    public TelFillInfoDialog setListener(FillInfoListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 外部设置参数
     */
    public TelFillInfoDialog(Context context, String hint) {
        this(context, -1, hint);
    }

    public TelFillInfoDialog(Context context, int maxLength, String hint) {
        super(context);
        this.maxLength = maxLength;
        this.hint = hint;
    }

    @Override
    protected void initView(View rootView) {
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
        confirmButton = findViewById(R.id.tv_btn);
        etFirst = findViewById(R.id.et_1);
        etSecond = findViewById(R.id.et_2);
        if (maxLength >= 0) {
            etFirst.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            etSecond.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        layoutFirst = findViewById(R.id.ll_et_1);
        layoutSecond = findViewById(R.id.ll_et_2);
        prefixFirst = findViewById(R.id.tv_prefix_1);
        prefixSecond = findViewById(R.id.tv_prefix_2);

        etFirst.addTextChangedListener(textWatcher);
        etSecond.addTextChangedListener(textWatcher);

        // A null or empty hint leaves the prefix labels as the layout has them; otherwise both
        // fields show the same prefix.
        if (!TextUtils.isEmpty(hint)) {
            prefixFirst.setVisibility(View.VISIBLE);
            prefixSecond.setVisibility(View.VISIBLE);
            prefixFirst.setText(hint);
            prefixSecond.setText(hint);
        }
    }

    /**
     * Compares the trimmed text of both fields and returns it only when they agree. So "123 " and
     * "123" give "123", while any mismatch gives an empty string.
     */
    public String getInput() {
        String number = etFirst.getText().toString().trim();
        if (!TextUtils.equals(number, etSecond.getText().toString().trim())) {
            return "";
        }
        return number;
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
     * Only emptiness is checked here, without trimming, so text of only spaces enables the button;
     * matching is left to onConfirmClick. This runs only on text changes, so before the first edit
     * the button has no click listener set by this class.
     */
    private void updateConfirmState() {
        boolean isAllInputDone = etFirst.getText() != null && !TextUtils.isEmpty(etFirst.getText().toString())
                && etSecond.getText() != null && !TextUtils.isEmpty(etSecond.getText().toString());

        confirmButton.setAlpha(isAllInputDone ? 1f : 0.5f);
        if (isAllInputDone) {
            confirmButton.setOnClickListener(confirmClick);
        } else {
            confirmButton.setOnClickListener(null);
        }
    }

    /**
     * One listener instance is reused each time the button is enabled.
     */
    View.OnClickListener confirmClick = this::onConfirmClick;

    private void onConfirmClick(View v) {
        // A mismatch keeps the dialog open so the user can correct either field.
        if (!TextUtils.equals(etFirst.getText().toString().trim(), etSecond.getText().toString().trim())) {
            ToastUtils.showToast(R.string.fill_info_confirm_error);
            return;
        }
        dismiss();
        if (null != listener) {
            listener.onConfirm();
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.commontel_fillinfo_dialog;
    }
}
