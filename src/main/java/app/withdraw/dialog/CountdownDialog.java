/*
 * Shows the time left before a withdraw completes, ticking once a second on the main thread and
 * dismissing itself when the time runs out. The tick task is cancelled on dismiss so it stops
 * reposting once the dialog closes.
 */
package app.withdraw.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.R;

/**
 * 提现之后的等待倒计时
 */
public class CountdownDialog extends BDialog {
    private TextView countdownText;

    private long remainMillis;

    public CountdownDialog(FragmentActivity context, long remainMillis) {
        super(context);
        this.remainMillis = remainMillis;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void initView(View rootView) {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);
        countdownText = findViewById(R.id.tv_countdown);
        // A zero delay draws the first value right away instead of one second later.
        ThreadUtils.runOnMainDelayed(tickTask, 0);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ThreadUtils.cancelOnMain(tickTask);
            }
        });
    }

    Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // The text is drawn before subtracting, and a tick that brings remainMillis to zero or
            // below dismisses right after drawing. With 2500 ms left the dialog shows 02, then 01,
            // then 00, and closes.
            countdownText.setText(formatRemain());

            remainMillis -= 1000;
            if (remainMillis <= 0) {
                dismiss();
            } else {
                ThreadUtils.runOnMainDelayed(tickTask, 1000);
            }
        }
    };

    private String formatRemain() {
        // Splits milliseconds into zero-padded hours, minutes and seconds. For example, 3723000 ms
        // gives 1 h with 123000 ms left, then 2 min with 3000 ms left, then 3 s, shown as "01 : 02
        // : 03".
        int hours = (int) (remainMillis / 3600000);
        long mm = remainMillis - hours * 3600000L;
        int minutes = (int) (mm / 60000);
        mm = mm - minutes * 60000L;
        int sec = (int) (mm / 1000);

        StringBuilder sb = new StringBuilder();
        if (hours < 10) {
            sb.append("0");
        }
        sb.append(hours);
        sb.append(" : ");
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);
        sb.append(" : ");
        if (sec < 10) {
            sb.append("0");
        }
        sb.append(sec);
        return sb.toString();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.withdraw_countdown_dialog_layout;
    }
}
