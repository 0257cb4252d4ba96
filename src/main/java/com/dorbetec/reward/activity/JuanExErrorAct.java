/*
 * Shows a prompt screen whose text key arrives as an intent extra. launch logs a show event with
 * that text and starts the activity. initview reads the extra back, wires the back and action
 * buttons, and fills the ad container with a native ad. Either button logs its own event carrying
 * the same text and then closes the screen.
 */
package com.dorbetec.reward.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.analytics2.Analytics;
import app.ads.AdConfig;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class JuanExErrorAct extends BActivity implements View.OnClickListener {
    private static final String COUPONS_DESC = "COUPONS_DESC";

    private ImageView back;
    private ClickAbleTextView llBt;
    private FrameLayout adContainer;

    private String couponsDesc;

    /**
     * Uses startActivitySafely, which returns without starting anything if the intent is null.
     */
    public static void launch(Context ct, String couponsDesc) {
        Intent intent = new Intent(ct, JuanExErrorAct.class);
        intent.putExtra(COUPONS_DESC, couponsDesc);
        HashMap<String, String> map = new HashMap<>();
        map.put("couponsDesc", couponsDesc);
        Analytics.getInstance().logEvent2("coupons_show_not_enough_hint_dialog", map);
        startActivitySafely(ct, intent);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void initview() {
        // Stored here so both click events can include it; it is null if the extra was never set.
        couponsDesc = getIntent().getStringExtra(COUPONS_DESC);

        back = findViewById(R.id.back);
        llBt = findViewById(R.id.ll_bt);
        adContainer = findViewById(R.id.ad_container);

        back.setOnClickListener(this);
        llBt.setOnClickListener(this);

        // Loads a native ad into the container using the fallback key and tab banner layout, with
        // an unknown scene.
        AdManager.showNativeAd(this, adContainer, AdConfig.getFallbackKey9(), AdConfig.getTabBannerLayout(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.UNKNOW;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_ex_hint_not_enough_points;
    }

    /**
     * Both buttons close the screen and differ only in the event name they log.
     */
    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        if (v.getId() == R.id.back) {
            HashMap<String, String> map = new HashMap<>();
            map.put("couponsDesc", couponsDesc);
            Analytics.getInstance().logEvent2("coupons_not_enough_hint_dialog_cancel", map);
            JuanExErrorAct.this.finish();
        } else if (v.getId() == R.id.ll_bt) {
            HashMap<String, String> map = new HashMap<>();
            map.put("couponsDesc", couponsDesc);
            Analytics.getInstance().logEvent2("coupons_not_enough_hint_dialog_earn_more", map);
            JuanExErrorAct.this.finish();
        }
    }

    /**
     * Logs a fixed message, returns when the intent is null, and otherwise starts the activity
     * from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
