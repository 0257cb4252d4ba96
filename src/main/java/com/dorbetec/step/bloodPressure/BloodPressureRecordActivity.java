/*
 * Shows the full record list in a PressureAdapter that is replaced wholesale on each emission of
 * the live query. It records an analytics event when the screen opens and requests a native ad
 * into the container. Item taps open RecordDetailActivity for that record, and the back button
 * finishes the screen.
 */
package com.dorbetec.step.bloodPressure;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.analytics2.ThinkingAnalytics;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.safedk.android.utils.Logger;

/**
 * Full history of records, live-updated from the same getRecords query, with a native ad in
 * ad_container.
 */
public class BloodPressureRecordActivity extends BActivity {
    private RecyclerView rvRecord;
    private PressureAdapter pressureAdapter;
    private FrameLayout ad_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_pressure_record;
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void initview() {
        // Runs from initview, so the event fires each time this screen's views are set up.
        ThinkingAnalytics.getInstance().track("pressure_history_show");
        ad_container = (FrameLayout) findViewById(R.id.ad_container);
        pressureAdapter = new PressureAdapter();
        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        rvRecord.setAdapter(pressureAdapter);

        // The tapped record is read from the adapter's current data, which the observer below
        // keeps in step with the database.
        pressureAdapter.setOnItemClickListener((adapter, view, position) -> RecordDetailActivity.launch(BloodPressureRecordActivity.this, pressureAdapter.getItem(position)));

        findViewById(R.id.iv_back).setOnClickListener(v -> BloodPressureRecordActivity.this.finish());

        PressureHelper.getDatabase(BloodPressureRecordActivity.this).getPressureDao().getRecords().observe(BloodPressureRecordActivity.this, list -> {
            // Each emission replaces the whole list instead of applying incremental changes.
            pressureAdapter.setNewInstance(list);
        });

        loadNative();
    }

    private void loadNative(){
        // The ad is only requested when the container was found in the layout; the callback tags
        // the request with the PRESSURE scene.
        if (ad_container!=null) AdManager.showNativeAd(BloodPressureRecordActivity.this, ad_container, AdConfig.getKeyG(), AdConfig.getTabBannerLayout(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.PRESSURE;
            }
        });
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BloodPressureRecordActivity.class);
        startActivitySafely(activity, intent);
    }

    /**
     * Logs the call, then starts the activity; a null intent does nothing.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
