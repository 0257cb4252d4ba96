/*
 * Lock-screen banner that shows the user's coin balance and, when tapped, closes the lock-screen
 * activity and opens the app. initView fills the point TextView, which is bound through
 * OuterLSCoinFragment_ViewBinding, and onViewClick handles the go_earning_bg tap.
 */
package com.dorbetec.reward.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.config2.CloudConfig;
import app.user2.UserInfoStore;
import app.analytics2.Analytics;
import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.reward.R;

/**
 * 锁屏金币
 */
public class OuterLSCoinFragment extends BFragment {

    @BindView(R.id.point)
    TextView point;

    @Override
    protected int initLayout() {
        return R.layout.lockscreen_earn_fragment;
    }

    @Override
    protected void initView(View view) {
        // The coin count is put into the lockscreen_my_point format string and passed through
        // Html.fromHtml, so any markup in that resource renders as styling.
        String pointText = String.format(getString(R.string.lockscreen_my_point), UserInfoStore.getCoin());
        point.setText(Html.fromHtml(pointText));
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.go_earning_bg)
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.go_earning_bg) {
            Analytics.getInstance().logEvent3("lockscreen_my_points_banner_click");
            // Nothing happens once the host activity is gone or finishing. Otherwise the activity
            // is finished first, and the route below is still started from this fragment.
            if (getActivity() == null || getActivity().isFinishing()
                    || getActivity().isDestroyed())
                return;
            getActivity().finish();
            // The lock_screen_launch_splash cloud flag picks the splash screen or the main screen;
            // both routes get is_fromout=true.
            if (CloudConfig.getInstance().getBooleanConfig("lock_screen_launch_splash")) {
                ServiceLocator.getInstance().route("/app/SplashActivity")
                        .withBoolean("is_fromout", true)
                        .navigation();
            } else {
                ServiceLocator.getInstance().route("/app/MainActivity")
                        .withBoolean("is_fromout", true)
                        .navigation();
            }
        }
    }
}
