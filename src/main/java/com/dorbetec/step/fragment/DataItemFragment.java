/*
 * Clicks and refreshOptionsDataTypes change period, dataType or offset and then call refresh.
 * refresh snapshots those values, runs load on a background thread against StepDatabase, and hands
 * the resulting ChartData to show on the main thread. load turns the period into start and end day
 * keys and builds one bar per hour or day from the stored rows through metric and chartValue. show
 * then writes the texts, the arrow states and the BarChartOptions option into the chart view.
 * doingRefresh blocks clicks while a load is in flight, and a load that throws leaves the screen
 * as it was.
 */
package com.dorbetec.step.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.step.db.StepDatabase;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.echarts.BarChartOptions;
import com.dorbetec.step.echarts.EchartsView;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.beans.StepData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One report chart: a day by hours, a week by days (Monday first) or a month by days, for one
 * metric (0 steps, 1 kcal, 2 walking minutes, 3 km), with its total and its average over the
 * hours or days that have any. Previous and next move by one period, never past the current one
 * nor before the oldest stored day.
 */
public class DataItemFragment extends BFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PERIOD = "period";
    private static final String ARG_DATA_TYPE = "data_type";

    /**
     * Indexed by dataType in show, so dataType must stay within 0 to 3.
     */
    private static final int[] TITLES = {R.string.report_title_steps, R.string.report_title_kcal,
            R.string.report_title_time, R.string.report_title_distance};

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lineChart)
    EchartsView lineChart;
    @BindView(R.id.tv_total_value)
    TextView tvTotalValue;
    @BindView(R.id.tv_avg_value)
    TextView tvAvgValue;
    @BindView(R.id.iv_pre)
    ImageView ivPre;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_chart_title)
    TextView tvChartTitle;
    /**
     * Order follows dataType 0 to 3, so updateTabs selects tvTabs[dataType].
     */
    @BindViews({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis})
    TextView[] tvTabs;
    /**
     * Order follows period 0 to 2.
     */
    @BindViews({R.id.tv_day, R.id.tv_week, R.id.tv_month})
    TextView[] tvTimeTabs;
    @BindViews({R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis})
    TextView[] tvTopTabs;

    /** 0 day, 1 week, 2 month. */
    private int period;
    private int dataType;
    /** Periods back from the current one: 0 now, -1 the one before. */
    private int offset;
    /**
     * Set true in refresh and cleared in the main-thread callback that runs after the load.
     */
    private volatile boolean doingRefresh;

    /** The chart's content, worked out off the main thread. */
    private static class ChartData {
        /**
         * One label per bar: hour numbers for a day, weekday names for a week, or day numbers for
         * a month. values always has the same length.
         */
        Object[] categories;
        Object[] values;
        float total;
        float average;
        String dateText;
        /**
         * True when the oldest stored day key lies before this period's start; show uses it to
         * enable the previous arrow.
         */
        boolean hasPrevious;
    }

    /**
     * The values go into the arguments so that onCreate can restore them when the fragment is
     * recreated.
     */
    public static DataItemFragment newInstance(int period, int dataType) {
        DataItemFragment fragment = new DataItemFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PERIOD, period);
        args.putInt(ARG_DATA_TYPE, dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both values stay 0, which gives a day chart of steps.
        Bundle args = getArguments();
        if (args != null) {
            period = args.getInt(ARG_PERIOD, 0);
            dataType = args.getInt(ARG_DATA_TYPE, 0);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_data_item;
    }

    @Override
    protected void initView(View view) {
        // Only marks the selected tabs here; initData starts the first load.
        updateTabs();
    }

    @Override
    protected void initData() {
        refresh();
    }

    public boolean isDoingRefresh() {
        return doingRefresh;
    }

    public void refreshOptionsDataTypes(int dataType) {
        refreshOptionsDataTypes(dataType, false);
    }

    /**
     * Shows the given metric; an unchanged one is only reloaded when forced.
     */
    public void refreshOptionsDataTypes(int dataType, boolean force) {
        // An equal metric is skipped to avoid a reload, unless force is true.
        if (!force && this.dataType == dataType) {
            return;
        }
        this.dataType = dataType;
        refresh();
    }

    @OnClick({R.id.iv_pre, R.id.iv_next, R.id.tv_step, R.id.tv_calorie, R.id.tv_time, R.id.tv_dis, R.id.tv_day, R.id.tv_week, R.id.tv_month})
    public void onViewClicked(View view) {
        // Clicks are ignored while a load runs, so offset cannot move twice before the arrows are
        // updated from a result.
        if (doingRefresh) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_pre) {
            // show disables this arrow when no stored day precedes the period start, so offset
            // stops at the oldest data.
            if (!ivPre.isEnabled()) {
                return;
            }
            offset--;
        } else if (id == R.id.iv_next) {
            // Offset 0 is the current period, so next never moves into the future.
            if (offset >= 0) {
                return;
            }
            offset++;
        } else if (id == R.id.tv_step) {
            dataType = 0;
        } else if (id == R.id.tv_calorie) {
            dataType = 1;
        } else if (id == R.id.tv_time) {
            dataType = 2;
        } else if (id == R.id.tv_dis) {
            dataType = 3;
        } else if (id == R.id.tv_day || id == R.id.tv_week || id == R.id.tv_month) {
            // Changing the period returns to the current one, because an offset in weeks does not
            // carry over to months or days.
            period = id == R.id.tv_day ? 0 : id == R.id.tv_week ? 1 : 2;
            offset = 0;
        } else {
            return;
        }
        refresh();
    }

    private void updateTabs() {
        // The bound arrays are null until the view is bound.
        if (tvTabs == null) {
            return;
        }
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setSelected(i == dataType);
        }
        for (int i = 0; i < tvTimeTabs.length; i++) {
            tvTimeTabs[i].setSelected(i == period);
        }
    }

    private void refresh() {
        if (tvDate == null || getContext() == null) {
            // Not bound yet: initData loads once the view exists.
            return;
        }
        updateTabs();
        doingRefresh = true;
        // The application context is captured so the background work does not hold the fragment's
        // own context.
        final Context context = getContext().getApplicationContext();
        // These copies keep the load and the later show on the values of this request, even if the
        // fields change meanwhile.
        final int period = this.period;
        final int dataType = this.dataType;
        final int offset = this.offset;
        ThreadUtils.runInBackground(() -> {
            ChartData data = null;
            try {
                // Any exception leaves data null, and the callback then only clears doingRefresh.
                data = load(context, period, dataType, offset);
            } catch (Exception ignored) {
            }
            final ChartData result = data;
            ThreadUtils.runOnMain(() -> {
                doingRefresh = false;
                // If the fragment was detached or its view is gone by the time the load ends, the
                // result is dropped.
                if (result != null && tvDate != null && isAdded()) {
                    // show gets the snapshot offset, so the next arrow matches the period that was
                    // actually loaded.
                    show(result, period, dataType, offset);
                }
            });
        });
    }

    private void show(ChartData data, int period, int dataType, int offset) {
        String title = getString(TITLES[dataType]);
        tvChartTitle.setText(title);
        tvDate.setText(data.dateText);
        tvTotalValue.setText(formatValue(data.total, dataType));
        tvAvgValue.setText(formatValue(data.average, dataType));
        ivPre.setEnabled(data.hasPrevious);
        // A disabled arrow is dimmed to 30% opacity.
        ivPre.setAlpha(data.hasPrevious ? 1f : 0.3f);
        // Next is enabled only when the loaded period is behind the current one, which matches the
        // check in onViewClicked.
        ivNext.setEnabled(offset < 0);
        ivNext.setAlpha(offset < 0 ? 1f : 0.3f);
        lineChart.refreshEchartsWithOption(
                BarChartOptions.buildOption(getContext(), data.categories, data.values, title, period));
    }

    private static String formatValue(float value, int dataType) {
        // Steps show as whole numbers, so 1234.6 shows as 1235. Other metrics show two decimals in
        // the default locale, so 3.456 shows as 3.46 or as 3,46.
        if (dataType == 0) {
            return String.valueOf(Math.round(value));
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /** Start of the period shown, offset periods from the current one. */
    private static Calendar periodStart(int period, int offset) {
        // Today at midnight in the default time zone, from which each kind of period is stepped.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (period == 0) {
            // Day: an offset of -1 is yesterday.
            calendar.add(Calendar.DAY_OF_MONTH, offset);
        } else if (period == 1) {
            // Back to Monday: Calendar counts Sunday as 1, Monday as 2.
            int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            // Example: on a Wednesday, DAY_OF_WEEK is 4 and fromMonday is (4+5)%7 = 2, so an
            // offset of -1 lands on the Monday 9 days back. A Sunday gives 6.
            calendar.add(Calendar.DAY_OF_MONTH, -fromMonday + 7 * offset);
        } else {
            // Month: the first of the month, then moved by offset months, so an offset of -1 in
            // March gives February 1.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, offset);
        }
        return calendar;
    }

    private static ChartData load(Context context, int period, int dataType, int offset) {
        StepDatabase db = StepDatabase.getInstance(context);
        Calendar start = periodStart(period, offset);
        // Number of days: 1, 7, or the month's length, for example 29 for a February in a leap
        // year.
        int days = period == 0 ? 1 : period == 1 ? 7 : start.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar end = (Calendar) start.clone();
        // end is the last day included, so a week runs from Monday to Sunday.
        end.add(Calendar.DAY_OF_MONTH, days - 1);
        // The yyyyMMdd keys grow with the date, so a range query and the comparison with range[0]
        // follow calendar order.
        int startKey = RunService.toDateInt(start.getTimeInMillis());
        int endKey = RunService.toDateInt(end.getTimeInMillis());

        Map<Integer, StepData> byDate = new HashMap<>();
        // All rows in the range are fetched at once and indexed by day key; for a duplicate key,
        // the later row wins.
        List<StepData> records = db.queryRecords(startKey, endKey);
        if (records != null) {
            for (StepData data : records) {
                byDate.put(data.getDate(), data);
            }
        }

        ChartData chart = new ChartData();
        int[] range = db.getDateRange();
        // A null range leaves previous disabled.
        chart.hasPrevious = range != null && range[0] < startKey;
        float total = 0;
        // Number of hours or days whose value is above 0; it is the divisor of the average.
        int counted = 0;
        if (period == 0) {
            chart.categories = new Object[24];
            chart.values = new Object[24];
            StepData day = byDate.get(startKey);
            // Hour buckets come from the day's row. A missing row, a missing hour or a non-Integer
            // entry counts as 0 steps.
            Object[] hours = day != null ? day.getStepsForHour() : null;
            for (int hour = 0; hour < 24; hour++) {
                chart.categories[hour] = String.valueOf(hour);
                int steps = hours != null && hours[hour] instanceof Integer ? (Integer) hours[hour] : 0;
                // Each hour uses only that hour's steps, so minutes become the hour's share of the
                // day's time.
                float value = metric(db, day, steps, dataType);
                chart.values[hour] = chartValue(value, dataType);
                total += value;
                if (value > 0) {
                    counted++;
                }
            }
            chart.dateText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(start.getTime());
        } else {
            chart.categories = new Object[days];
            chart.values = new Object[days];
            // Week bars are labelled with the locale's short weekday name, and month bars with the
            // day number.
            SimpleDateFormat label = new SimpleDateFormat(period == 1 ? "EEE" : "d", Locale.getDefault());
            Calendar day = (Calendar) start.clone();
            for (int i = 0; i < days; i++) {
                chart.categories[i] = label.format(day.getTime());
                // Each day is looked up by its own key, so a day without a row gives 0.
                StepData data = byDate.get(RunService.toDateInt(day.getTimeInMillis()));
                float value = data == null ? 0 : metric(db, data, data.getStep(), dataType);
                chart.values[i] = chartValue(value, dataType);
                total += value;
                if (value > 0) {
                    counted++;
                }
                // Stepping by calendar day keeps the keys right across month and year ends.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (period == 1) {
                SimpleDateFormat format = new SimpleDateFormat("MM.dd", Locale.getDefault());
                chart.dateText = format.format(start.getTime()) + " - " + format.format(end.getTime());
            } else {
                chart.dateText = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(start.getTime());
            }
        }
        chart.total = total;
        // Example: three days with 1000, 0 and 2000 steps give a total of 3000 and an average of
        // 1500, not 1000. With no nonzero value, the average is 0.
        chart.average = counted > 0 ? total / counted : 0;
        return chart;
    }

    /**
     * The metric for steps taken on the record's day, with that day's body settings where the row
     * has them. Minutes are the day's walking time shared out by steps.
     */
    private static float metric(StepDatabase db, StepData day, int steps, int dataType) {
        // Steps of 0 or less, or a missing row, give 0 for every metric.
        if (steps <= 0 || day == null) {
            return 0;
        }
        // A row's own height and weight are preferred over the current settings; a value of 0 or
        // less falls back to the settings.
        float height = day.getHeight() > 0 ? day.getHeight() : db.getHeight();
        float weight = day.getWeight() > 0 ? day.getWeight() : db.getWeight();
        // Step length always follows the current setting, derived from height when auto and fixed
        // otherwise.
        float stepLength = db.isAutoStepLength() ? RunMetrics.calcStride(height) : db.getStepLength();
        switch (dataType) {
            case 1:
                return RunMetrics.calcKcal(weight, stepLength, steps);
            case 2:
                // The day's time is scaled by this share of its steps. For example, 1200 s over
                // 4000 steps gives an hour with 1000 steps 300 s before secondsToMinutes. In week
                // and month bars, steps is the whole day, so the share is 1.
                return day.getStep() > 0 ? RunMetrics.secondsToMinutes(day.getTime() * (float) steps / day.getStep()) : 0;
            case 3:
                // Steps times step length, passed to cmToKm.
                return RunMetrics.cmToKm(steps * stepLength);
            default:
                // Steps pass through unchanged for dataType 0 and for any unlisted value.
                return steps;
        }
    }

    private static Object chartValue(float value, int dataType) {
        // Step bars get integers, so 12.6 becomes 13; the other metrics are rounded by
        // RunMetrics.roundToTwoDecimals.
        if (dataType == 0) {
            return Math.round(value);
        }
        return RunMetrics.roundToTwoDecimals(value);
    }
}
