/*
 * Shows blood pressure records from a live database query in three ways: a horizontal bar chart,
 * the first three records with a "see all" footer, and a summary panel. The arrow buttons cycle
 * the summary through five statistics. Each emission of the query stores the list, rebuilds the
 * chart once the chart background has been laid out, refreshes the short list and recomputes the
 * summary. Tapping a bar places a marker with the level text above that bar; the marker hides
 * after three seconds or on any scroll. The add button and item taps open RecordDetailActivity,
 * with null when adding a new record.
 */
package com.dorbetec.step.bloodPressure;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ThinkingAnalytics;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.dorbetec.step.bloodPressure.pressureDb.PressureRecord;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodPressureActivity extends BActivity {

    private RecyclerView rvBar;
    /**
     * Hides the bar marker; moveMarkerView posts it with a delay and removes any pending copy
     * first, so every new tap restarts the timer.
     */
    private Runnable runnable = () -> this.rlMarkerView.setVisibility(View.INVISIBLE);
    private PressureAdapter pressureAdapter;
    private PressureChartAdapter chartAdapter;
    private RecyclerView rvRecord;
    private ImageView ivLeftSwitch, ivRightSwitch;
    private TextView tvSelectValue, tvSys, tvDia, tvPulse;
    /**
     * Title order matches the switch in initSelectedValue: 0 average of all records, 1 first
     * record in list order, 2 average of the last 24 hours, 3 maximum, 4 minimum.
     */
    private int[] titleArr = {R.string.pressure_average, R.string.latey, R.string.time_24_average, R.string.max, R.string.min};
    /**
     * Stays within 0 to titleArr.length - 1; both arrow handlers wrap around at the ends.
     */
    private int titleIndex = 0;
    private List<PressureRecord> pressureRecordList;
    private ConstraintLayout clChartBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blood_pressure;
    }

    @Override
    protected void initdata() {

    }

    private ConstraintLayout rlMarkerView;
    private TextView tvContent;

    @Override
    protected void initview() {
        clChartBg = (ConstraintLayout) findViewById(R.id.cl_chart_bg);
        rlMarkerView = (ConstraintLayout) findViewById(R.id.rl_marker_view);
        tvContent = (TextView) findViewById(R.id.tvContent);

        rvRecord = (RecyclerView) findViewById(R.id.rv_record);
        ivLeftSwitch = (ImageView) findViewById(R.id.iv_left_switch);
        ivRightSwitch = (ImageView) findViewById(R.id.iv_right_switch);
        tvSelectValue = (TextView) findViewById(R.id.tv_selected_value);
        tvSys = (TextView) findViewById(R.id.tv_systolic);
        tvDia = (TextView) findViewById(R.id.tv_diastolic);
        tvPulse = (TextView) findViewById(R.id.tv_pulse);

        // 监听记录
        PressureHelper.getDatabase(BloodPressureActivity.this).getPressureDao().getRecords().observe(BloodPressureActivity.this, list -> {
            // Kept so the arrow buttons can recompute the summary without waiting for a new
            // emission; it is null until the first emission, which initSelectedValue handles.
            pressureRecordList = list;
            // Posted so clChartBg has been measured before its height is read; the height only
            // matters the first time, when the chart adapter is created.
            clChartBg.post(() -> initChartAdapter(list, clChartBg.getMeasuredHeight()));
            intiSortRecord(list);
            initSelectedValue(list);
        });

        // 返回
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                finish();
            }
        });

        // record
        findViewById(R.id.tv_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                BloodPressureRecordActivity.launch(BloodPressureActivity.this);
            }
        });

        // add
        findViewById(R.id.cv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                ThinkingAnalytics.getInstance().track("pressure_add_click");
                RecordDetailActivity.launch(BloodPressureActivity.this, null);
            }
        });

        // 上一个
        ivLeftSwitch.setOnClickListener(v -> {
            // Going left from index 0 wraps to the last title, 4.
            titleIndex--;
            if (titleIndex < 0) titleIndex = titleArr.length - 1;
            initSelectedValue(pressureRecordList);
        });

        // 下一个
        ivRightSwitch.setOnClickListener(v -> {
            titleIndex++;
            if (titleIndex >= titleArr.length) titleIndex = 0;
            initSelectedValue(pressureRecordList);
        });
    }

    private void initSelectedValue(List<PressureRecord> list) {
        // The title changes even when there are no records, and all three values then show 0.
        tvSelectValue.setText(titleArr[titleIndex]);
        if (list == null || list.isEmpty()) {
            tvPulse.setText("0");
            tvSys.setText("0");
            tvDia.setText("0");
        } else {
            int sys = 0, dia = 0, pulse = 0;
            switch (titleIndex) {
                // Minimum of each field, computed independently, so the three numbers can come
                // from different records. Seeding from the first record keeps the result from
                // sticking at 0; for example, systolic values 120, 135 and 110 give 110.
                case 4:
                    PressureRecord pressureRecord = list.get(0);
                    sys = pressureRecord.systolic;
                    dia = pressureRecord.diastolic;
                    pulse = pressureRecord.pulse;
                    for (PressureRecord pressureRecord1 : list) {
                        sys = Math.min(sys, pressureRecord1.systolic);
                        dia = Math.min(dia, pressureRecord1.diastolic);
                        pulse = Math.min(pulse, pressureRecord1.pulse);
                    }
                    break;
                // Maximum of each field independently, seeded from the first record in the same
                // way as the minimum.
                case 3:
                    pressureRecord = list.get(0);
                    sys = pressureRecord.systolic;
                    dia = pressureRecord.diastolic;
                    pulse = pressureRecord.pulse;

                    for (PressureRecord pressureRecord1 : list) {
                        sys = Math.max(sys, pressureRecord1.systolic);
                        dia = Math.max(dia, pressureRecord1.diastolic);
                        pulse = Math.max(pulse, pressureRecord1.pulse);
                    }

                    break;
                case 2:
                    int size = 0;
                    // The 24-hour window in milliseconds is 86,400,000, which still fits in int
                    // arithmetic. Only records whose recordTime is at or after that cutoff are
                    // counted.
                    long currentTime = System.currentTimeMillis() - 24 * 3600 * 1000;
                    for (PressureRecord pressureRecord1 : list) {
                        if (pressureRecord1.recordTime >= currentTime) {
                            sys += pressureRecord1.systolic;
                            dia += pressureRecord1.diastolic;
                            pulse += pressureRecord1.pulse;
                            size++;
                        }
                    }
                    // If no record is in the window, the values stay 0 rather than dividing by
                    // zero. Integer division truncates: systolic values 121 and 124 give 245 / 2 =
                    // 122.
                    if (size != 0) {
                        sys = sys / size;
                        dia = dia / size;
                        pulse = pulse / size;
                    }

                    break;
                case 1:
                    // Takes the record at index 0, whatever order the query delivers.
                    pressureRecord = list.get(0);
                    sys = pressureRecord.systolic;
                    dia = pressureRecord.diastolic;
                    pulse = pressureRecord.pulse;
                    break;
                // The list is known to be non-empty here, so the division by list.size() is safe
                // from zero. Integer averages truncate: 120 and 125 give 122.
                case 0:
                    sys = 0;
                    dia = 0;
                    pulse = 0;
                    for (PressureRecord pressureRecord1 : list) {
                        sys += pressureRecord1.systolic;
                        dia += pressureRecord1.diastolic;
                        pulse += pressureRecord1.pulse;
                    }
                    sys = sys / list.size();
                    dia = dia / list.size();
                    pulse = pulse / list.size();
                    break;
            }

            tvSys.setText(String.valueOf(sys));
            tvDia.setText(String.valueOf(dia));
            tvPulse.setText(String.valueOf(pulse));
        }
    }

    private void intiSortRecord(List<PressureRecord> list) {
        // Created once and reused across emissions; the click handler reads the item at the tapped
        // position from the adapter's current data.
        if (pressureAdapter == null) {
            pressureAdapter = new PressureAdapter();
            rvRecord.setAdapter(pressureAdapter);

            pressureAdapter.setOnItemClickListener((adapter, view, position) -> RecordDetailActivity.launch(BloodPressureActivity.this, pressureAdapter.getItem(position)));
        }

        // Clears the footer before deciding again, so repeated emissions never stack more than one
        // "see all" footer.
        pressureAdapter.removeAllFooterView();

        if (list.size() <= 3) {
            pressureAdapter.setNewInstance(list);
        } else {
            // Shows only the first three records; the footer then offers the full history screen.
            List<PressureRecord> newList = list.subList(0, 3);
            pressureAdapter.setNewInstance(newList);

            View footView = LayoutInflater.from(BloodPressureActivity.this).inflate(R.layout.layout_pressure_see_all, null);
            pressureAdapter.addFooterView(footView);

            footView.setOnClickListener(v -> BloodPressureRecordActivity.launch(BloodPressureActivity.this));
        }
    }

    private void initChartAdapter(List<PressureRecord> list, int h) {
        // Reverses a copy so the shared list, also held in pressureRecordList and used by the
        // record list, keeps its order. The query's first record is drawn last.
        List<PressureRecord> newList = new ArrayList<>(list);
        Collections.reverse(newList);

        // The first call wires up the RecyclerView, layout manager, scroll listener and click
        // handler; the height h only takes effect here.
        if (chartAdapter == null) {
            rvBar = (RecyclerView) findViewById(R.id.rv_bar);
            chartAdapter = new PressureChartAdapter(h);
            rvBar.setLayoutManager(new LinearLayoutManager(BloodPressureActivity.this, LinearLayoutManager.HORIZONTAL, false));
            rvBar.setAdapter(chartAdapter);
            rvBar.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Any scroll state change hides the marker, because its fixed position would
                    // no longer match the moved bars.
                    rlMarkerView.setVisibility(View.INVISIBLE);
                }
            });

            chartAdapter.setOnItemClickListener((adapter, view, position) -> {
                PressureRecord pressureRecord = chartAdapter.getItem(position);
                String content = PressureHelper.getLevelText(pressureRecord.systolic, pressureRecord.diastolic, BloodPressureActivity.this);
                tvContent.setText(content);

                View targetView = view.findViewById(R.id.tv_systolic);
                // Positioning is posted so the marker's size and the tapped view's location are
                // read after the text change has been laid out.
                rlMarkerView.post(() -> moveMarkerView(targetView, targetView.getWidth()));
            });
        }

        chartAdapter.setNewInstance(newList);

        // Scrolls to the end, so the chart opens on the record that came first in the query's
        // list.
        rvBar.scrollToPosition(newList.size() - 1);
    }

    private void moveMarkerView(View targetView, int cw) {
        // Cancels a pending hide from an earlier tap, so the three-second countdown restarts with
        // this placement.
        rlMarkerView.removeCallbacks(runnable);
        int[] targetPos = new int[2];
        int[] parentPos = new int[2];

        rlMarkerView.setVisibility(View.VISIBLE);

        targetView.getLocationInWindow(targetPos);
        clChartBg.getLocationInWindow(parentPos);

        // y is relative to clChartBg, with the marker's bottom at the top of the bar's systolic
        // label. x is relative to clChartBg as well.
        int y = targetPos[1] - parentPos[1] - rlMarkerView.getHeight();
        // Centres the marker horizontally on the label. For example, a label at 200 with width 40
        // and a marker width of 100 give x = 200 - (50 - 20) = 170. The marker then spans 170 to
        // 270, centred on 220, the label's centre.
        int x = targetPos[0] - parentPos[0] - (rlMarkerView.getMeasuredWidth() / 2 - cw / 2);

        rlMarkerView.setX(x);
        rlMarkerView.setY(y);

        // Hides the marker again after 3000 ms unless another tap reschedules the hide first.
        rlMarkerView.postDelayed(runnable, 3000);
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BloodPressureActivity.class);
        startActivitySafely(activity, intent);
    }

    /**
     * Logs the call, then starts the activity; a null intent is silently ignored.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
