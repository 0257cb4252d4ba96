/*
 * Shows a rule dialog from the lhj_rule_dialog layout. The user can close it by tapping outside,
 * by pressing back, or with the close icon, which reports the click to the Tracker before
 * dismissing.
 */
package app.reward.ruledialog;

import android.content.Context;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;

public class RuleDialog extends BDialog {

    public RuleDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View rootView) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.lhj_rule_dialog;
    }
}
