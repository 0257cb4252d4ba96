/*
 * Lock-screen strip with spinner, scratch-card and tiger-machine shortcuts. Every tap, bound
 * through OuterLSCoinTopFragment_ViewBinding, is logged for its button and finishes the host
 * activity. It then opens the chosen game either behind the splash screen or after the main
 * screen, depending on a cloud flag.
 */
package com.dorbetec.reward.fragment;

import android.view.View;

import app.config2.CloudConfig;
import app.analytics2.Analytics;
import app.router.ServiceLocator;

import butterknife.OnClick;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.reward.R;

/**
 * 锁屏金币模块
 */
public class OuterLSCoinTopFragment extends BFragment {


    @Override
    protected int initLayout() {
        return R.layout.lockscreen_top_earn_fragment;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.go_spinner, R.id.go_scratch, R.id.go_tiger})
    public void onViewClick(View view) {
        int id = view.getId();
        if (getActivity() == null || getActivity().isFinishing()
                || getActivity().isDestroyed())
            return;
        getActivity().finish();
        // The spinner screen is the default route; the scratch and tiger branches replace it.
        String jumpTo = "/earnmoney/DailyTurntableActivity";
        if (id == R.id.go_spinner){
            Analytics.getInstance().logEvent3("lockscreen_spinner_icon_click");
        } else if (id == R.id.go_scratch) {
            Analytics.getInstance().logEvent3("lockscreen_scratch_icon_click");
            jumpTo = "/earnmoney/ScratchCardActivity";
        } else if (id == R.id.go_tiger) {
            Analytics.getInstance().logEvent3("lockscreen_tiger_icon_click" );
            jumpTo = "/earnmoney/TigerMachineActivity";
        }
        // With the splash flag on, only the splash route is started, and it carries the target
        // path as jump_to_act.
        if (CloudConfig.getInstance().getBooleanConfig("lock_screen_launch_splash")) {
            ServiceLocator.getInstance().route("/app/SplashActivity")
                    .withBoolean("is_fromout", true)
                    .withString("jump_to_act", jumpTo)
                    .navigation();
            return;
        }
        // Otherwise the main screen is started first, without extras, and the game screen is
        // started right after it with is_fromout=true.
        ServiceLocator.getInstance().route("/app/MainActivity").navigation();
        ServiceLocator.getInstance().route(jumpTo)
                .withBoolean("is_fromout", true)
                .navigation();
    }
}
