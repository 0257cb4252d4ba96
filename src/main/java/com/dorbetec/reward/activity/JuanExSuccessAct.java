/*
 * Shows a screen after a coupon exchange that asks for a name and a mail address, and reports what
 * the user does through analytics events. The static launch method logs a show event and starts
 * the activity with the coupon description as an extra. initview reads that extra back, wires the
 * back and submit views and fills the ad container with a native ad. Every event carries the
 * description, and both the back view and a valid submit close the screen.
 */
package com.dorbetec.reward.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.AdConfig;
import app.analytics2.Analytics;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class JuanExSuccessAct extends BActivity implements View.OnClickListener {

    /**
     * Extra key that carries the coupon description from launch to initview.
     */
    private static final String COUPONS_DESC = "COUPONS_DESC";
    private ImageView back;
    private EditText etName;
    private EditText etMail;
    private ClickAbleTextView llBt;
    private String couponsDesc = "";
    private FrameLayout adContainer;

    /**
     * Logs the show event first, then starts the activity through the helper below with the
     * description attached under COUPONS_DESC.
     */
    public static void launch(Context context, String couponsDesc) {
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("couponsDesc", couponsDesc);
        Analytics.getInstance().logEvent2("coupons_show_success_hint_dialog", eventMap);

        Intent intent = new Intent(context, JuanExSuccessAct.class);
        intent.putExtra(COUPONS_DESC, couponsDesc);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons_ex_hint_success;
    }

    @Override
    protected void initview() {
        // getStringExtra yields null when the extra is absent, which replaces the empty default
        // and then goes into each event map as null.
        couponsDesc = getIntent().getStringExtra(COUPONS_DESC);
        back = findViewById(R.id.back);
        etName = findViewById(R.id.et_name);
        etMail = findViewById(R.id.et_mail);
        llBt = findViewById(R.id.ll_bt);
        adContainer = findViewById(R.id.ad_container);
        back.setOnClickListener(this);
        llBt.setOnClickListener(this);
        AdManager.showNativeAd(this, adContainer, AdConfig.getFallbackKey9(),
                AdConfig.getTabBannerLayout(), new AdCallback() {
                    @Override
                    public AdManager.AdScence getScene() {

                        return AdManager.AdScence.UNKNOW;
                    }
                });
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        // The back view logs a cancel event and closes without reading the fields.
        if (v.getId() == R.id.back) {
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("couponsDesc", couponsDesc);
            Analytics.getInstance().logEvent2("coupons_success_hint_dialog_cancel", eventMap);
            finish();
        } else if (v.getId() == R.id.ll_bt) {
            String name = etName.getText().toString().trim();
            String mail = etMail.getText().toString().trim();
            // Both fields are trimmed first, so input of only spaces counts as empty; the toast
            // leaves the screen open for another try.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(mail)) {
                ToastUtils.showToast(getString(R.string.coupons_edit_empty_hint));
            } else {
                // Here the entered name and mail are only placed in the submit event before the
                // screen closes.
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("name", name);
                eventMap.put("email", mail);
                eventMap.put("couponsDesc", couponsDesc);
                Analytics.getInstance().logEvent2("coupons_success_hint_dialog_submit", eventMap);
                finish();
            }
        }
    }

    /**
     * Logs the call, does nothing when intent is null, and otherwise starts it from the given
     * context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
