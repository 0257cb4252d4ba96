/*
 * A dialog that can't be cancelled and leads the user to the invite scene, logging an analytics
 * event when it is shown and on each click. Tapping the go button, or anywhere on the root view,
 * dismisses it and opens the invite scene through InviteManager; the close button only dismisses.
 * showIfNotFinishing does nothing when the activity is finishing; otherwise it writes a shown flag
 * to preferences before showing.
 */
package app.oblatix;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.analytics2.Analytics;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.invite.InviteManager;

public class InviteGuideDialog extends BDialog {

    public InviteGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView(View rootView) {
        // Back presses and outside taps cannot dismiss it, so it ends only through the close
        // button, the go button or a tap on the root view.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Analytics.getInstance().logEvent3("h5_actframe_show");

        View.OnClickListener onForceClick = (v) -> onForceClick(v);
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        rootView.findViewById(R.id.iv_go).setOnClickListener(v -> onGoClick(v));
        // The root listener gets taps that the two buttons' own listeners do not consume, and
        // sends those to the invite scene as well.
        rootView.setOnClickListener(onForceClick);
    }

    private void onForceClick(View v) {
        Analytics.getInstance().logEvent3("h5_actframe_force");
        dismiss();
        InviteManager.showInviteScene();
    }

    private void onCloseClick(View v) {
        Analytics.getInstance().logEvent3("h5_actframe_close");
        dismiss();
    }

    private void onGoClick(View v) {
        Analytics.getInstance().logEvent3("h5_actframe_click");
        dismiss();
        InviteManager.showInviteScene();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.dialog_invite_guide_v2;
    }


    public boolean showIfNotFinishing(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        // The flag is written before show(), so it stays set even if showing throws.
        PrefsUtils.putBoolean("is_invite_guide_show_v2", true);
        show();
        return true;
    }
}
