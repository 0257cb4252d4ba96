/*
 * Shows a not-enough-diamonds dialog whose title and description replace the layout's texts only
 * when they are non-empty. The withdraw button dismisses the dialog and then calls the optional
 * ClickCallback. setCallback returns the dialog so it can be chained after construction.
 */
package com.dorbetec.reward.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;

public class NotEnoughDiamondDialog extends BDialog {
    private String title;
    private String description;

    @Override
    protected void initView(View view) {
        // Null or empty leaves the layout's own text in place; the same rule applies to the
        // description.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = view.findViewById(R.id.tv);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(description)) {
            TextView tvDes = view.findViewById(R.id.tvDesc);
            tvDes.setText(description);
        }
        view.findViewById(R.id.btnWithdraw).setOnClickListener(this::onWithdrawClick);
    }

    private void onWithdrawClick(View view) {
        // Dismissal is requested before the callback runs; with no callback set, the button only
        // dismisses.
        dismiss();
        if (callback != null) {
            callback.clickBtn();
        }
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_not_enough_diamond;
    }

    /**
     * Optional; read only when the button is pressed, so it can be set any time before that.
     */
    private ClickCallback callback;

    public NotEnoughDiamondDialog setCallback(ClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface ClickCallback {
        void clickBtn();
    }

    public NotEnoughDiamondDialog(Context context, String title, String des) {
        super(context);
        this.title = title;
        this.description = des;
    }
}
