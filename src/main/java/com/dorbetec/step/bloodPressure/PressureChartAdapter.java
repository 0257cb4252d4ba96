package com.dorbetec.step.bloodPressure;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.dorbetec.step.bloodPressure.pressureDb.PressureRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One bar per record, oldest to newest: the bar spans diastolic (bottom) to systolic (top) on a
 * fixed mmHg scale, coloured by level, with the two values at its ends and the date below. h is
 * the height of the chart area the bars are drawn in.
 */
public class PressureChartAdapter extends BaseQuickAdapter<PressureRecord, BaseViewHolder> {
    private static final float SCALE_MIN = 40f;
    private static final float SCALE_MAX = 220f;

    private static final DateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());

    private final int h;

    public PressureChartAdapter(int h) {
        super(R.layout.item_pressure_chart);
        this.h = h;
    }

    private float yOf(int value, int top, int span) {
        float clamped = Math.max(SCALE_MIN, Math.min(SCALE_MAX, value));
        return top + (SCALE_MAX - clamped) / (SCALE_MAX - SCALE_MIN) * span;
    }

    @Override
    protected void convert(BaseViewHolder holder, PressureRecord record) {
        int label = DensityUtils.dpToPx(getContext(), 18);
        int dateHeight = DensityUtils.dpToPx(getContext(), 24);
        // Room for a value label above and below the bar, and for the date row.
        int span = Math.max(label, h - dateHeight - 2 * label);
        int top = (int) yOf(record.systolic, label, span);
        int bottom = (int) yOf(record.diastolic, label, span);
        int minBar = DensityUtils.dpToPx(getContext(), 4);
        if (bottom - top < minBar) {
            bottom = top + minBar;
        }

        View area = holder.getView(R.id.fl_bar_area);
        area.getLayoutParams().height = span + 2 * label;
        area.requestLayout();

        TextView tvSystolic = holder.getView(R.id.tv_systolic);
        tvSystolic.setText(String.valueOf(record.systolic));
        setTop(tvSystolic, top - label, label);

        View bar = holder.getView(R.id.v_bar);
        bar.setBackgroundResource(PressureHelper.getBarDrawable(record.systolic, record.diastolic));
        setTop(bar, top, bottom - top);

        TextView tvDiastolic = holder.getView(R.id.tv_diastolic);
        tvDiastolic.setText(String.valueOf(record.diastolic));
        setTop(tvDiastolic, bottom, label);

        holder.setText(R.id.tv_date, format.format(new Date(record.recordTime)));
    }

    private static void setTop(View view, int top, int height) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = Math.max(0, top);
        params.height = height;
        view.setLayoutParams(params);
    }
}
