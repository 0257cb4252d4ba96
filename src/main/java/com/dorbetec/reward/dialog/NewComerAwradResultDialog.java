/*
 * Shows a centered result dialog with the awarded coin count. The close icon and the withdraw
 * button both only dismiss it. All setup happens in the constructor, so the dialog is fully built
 * before showIfAlive is called.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbetec.reward.R;

public class NewComerAwradResultDialog extends Dialog {

    @BindView(R.id.close)
    ImageView goNow;
    @BindView(R.id.coin)
    TextView coin;
    private int coinAmount;

    public NewComerAwradResultDialog(Context context, int awardAmount) {
        super(context, R.style.dialogNoBg);
        this.coinAmount = awardAmount;
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, getLayoutId(), null);
        ButterKnife.bind(this, v);
        setContentView(v);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initExtras();
        setupContent();
    }

    private int getLayoutId() {
        return R.layout.dialog_new_user_gift_result;
    }

    private void initExtras() {

    }

    private void setupContent() {
        // Concatenating with an empty string turns the int into plain decimal text, for example
        // 250 becomes "250" with no sign or formatting.
        coin.setText(coinAmount + "");
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.to_withdraw).setOnClickListener(this::onWithdrawClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onWithdrawClick(View view) {
        dismiss();
    }

    /**
     * Shows only while the activity is alive, which avoids attaching a window to a finishing or
     * destroyed activity.
     */
    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

}
