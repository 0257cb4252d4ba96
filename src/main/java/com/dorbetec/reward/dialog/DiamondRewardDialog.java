/*
 * Shows a one-button dialog with the reward value formatted through the format_add string; the
 * button only dismisses it.
 */
package com.dorbetec.reward.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;

public class DiamondRewardDialog extends BDialog {
    private int value = 0;

    public DiamondRewardDialog(Context context, int value) {
        super(context);
        this.value = value;
    }

    @Override
    protected void initView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_dia_value);
        // value is the single format argument, so format_add must contain a placeholder that
        // accepts an int, or String.format throws at runtime.
        tv.setText(String.format(getContext().getString(R.string.format_add), value));
        view.findViewById(R.id.tv_btn).setOnClickListener(this::onButtonClick);
    }


    private void onButtonClick(View view) {
        dismiss();
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_diamond_reward;
    }


}
