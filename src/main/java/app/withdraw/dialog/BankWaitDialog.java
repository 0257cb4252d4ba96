/*
 * Dialog that tells the user their place in a bank queue. The constructor stores the number.
 * initView builds the content text from a prefix string, the number enlarged and coloured white,
 * and a suffix string, and wires a close button that dismisses the dialog.
 */
package app.withdraw.dialog;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.reward.R;

/**
 * 银行排队等待对话框
 */
public class BankWaitDialog extends BDialog {
    private int queueNum;

    public BankWaitDialog(FragmentActivity context, int queueNum) {
        super(context);
        this.queueNum = queueNum;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void initView(View rootView) {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        TextView content = findViewById(R.id.tv_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getContext().getString(R.string.bankwait_hint_prefix));
        // The number gets a space on each side so the enlarged digits stand apart from the
        // surrounding text; both spans cover the whole padded string.
        SpannableString spanString = new SpannableString(" " + queueNum + " ");
        // AbsoluteSizeSpan with a single int takes pixels, so 36 dp is converted to pixels for the
        // current screen density first.
        spanString.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(getContext(), 36.0F))
                , 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF"))
                , 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(spanString);
        ssb.append(getContext().getString(R.string.bankwait_hint_surffix));
        Html.fromHtml(getContext().getString(R.string.bankwait_hint_prefix) + " <font color='#FFFFFF' size='80px'>" + queueNum + "</font> " + getContext().getString(R.string.bankwait_hint_surffix));
        content.setText(ssb);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.withdraw_bankwait_dialog_layout;
    }
}
