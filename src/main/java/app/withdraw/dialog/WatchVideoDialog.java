/*
 * Dialog reporting progress on a video-watching count. It shows the amount through the amount
 * string format, a progress bar with "progress/max" text, the given icon and a deselected withdraw
 * button. Close dismisses; the home button navigates through ServiceLocator to the
 * "/app/MainActivity" route and then dismisses.
 */
package app.withdraw.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.router.ServiceLocator;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.reward.R;

public class WatchVideoDialog extends BDialog {

    private String amount;
    private int progress;
    private int max;
    private int iconRes;

    public WatchVideoDialog(Context context, String amount, int progress, int max, int iconRes) {
        super(context);
        this.amount = amount;
        this.progress = progress;
        this.max = max;
        this.iconRes = iconRes;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void initView(View rootView) {
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        TextView tv_amount = findViewById(R.id.tv_amount);
        tv_amount.setText(String.format(getContext().getString(R.string.amount), amount));

        ProgressBar progressBar = findViewById(R.id.process_bar);
        // The max is set before the progress so that a progress value above the bar's previous max
        // is not clamped.
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        TextView tv_progressbar = findViewById(R.id.tv_progressbar);
        tv_progressbar.setText(progress + "/" + max);

        ((TextView) findViewById(R.id.tv_withdraw_btn)).setSelected(false);

        findViewById(R.id.tv_return_to_home).setOnClickListener(v -> onHomeClick(v));
        ((ImageView) findViewById(R.id.ic)).setImageResource(iconRes);
    }

    private void onHomeClick(View v) {
        ServiceLocator.getInstance().build("/app/MainActivity").navigation();
        dismiss();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.withdraw_watchvideo_interceptor_dialog;
    }
}
