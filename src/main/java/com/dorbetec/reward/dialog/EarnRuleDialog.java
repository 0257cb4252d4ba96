/*
 * Shows the earning rules with the coin exchange rate and currency symbol taken from CountryConfig
 * for the user's country. Back presses, outside touches and taps on bg_view all close it. A native
 * ad keyed by AdConfig.getKeyG is added under the EARN_RULE scene. The activity is held by a
 * strong reference and checked for finishing or destroyed state before the ad request.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import app.user2.UserInfoStore;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;
import com.dorbetec.reward.helper.contries.CountryConfig;

public class EarnRuleDialog extends BDialog {
    /**
     * Strong reference, unlike the award dialogs; it is cleared only when the dialog itself is
     * released.
     */
    private Activity activity;

    public EarnRuleDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initView(View view) {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        view.findViewById(R.id.bg_view).setOnClickListener(this::dismissOnClick);
        TextView tv = findViewById(R.id.tv_rule);
        String format = view.getResources().getString(R.string.about_point_des);

        // The country id from UserInfoStore selects the config that supplies both format values.
        CountryConfig config = CountryConfig.forCountryCode(UserInfoStore.getCountryId());
        // Arguments go in this order, exchange rate for "coins" then currency symbol, so
        // about_point_des must have its placeholders in the same order and of matching types.
        tv.setText(String.format(format, config.getExchangeRate("coins"), config.getCurrencySymbol()));
        // The rule text is set before this check, so it shows even when the ad is skipped.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FrameLayout frameLayout = findViewById(R.id.ad_container);
        String key = AdConfig.getKeyG();
        String nativeLayoutName = AdConfig.getAwardDialogLayout();
        AdCallback adListener = new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.EARN_RULE;
            }
        };
        AdManager.showNativeAd(activity, frameLayout, key, nativeLayoutName, adListener);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.earnrule_dialog;
    }
}
