/*
 * Binds each PressureRecord to an item_pressure_record row. It fills in the systolic and diastolic
 * readings, a colour bar and level name from PressureHelper, the formatted pulse and the record
 * time. Both BloodPressureActivity and BloodPressureRecordActivity use it for their lists.
 */
package com.dorbetec.step.bloodPressure;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.dorbetec.step.bloodPressure.pressureDb.PressureRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PressureAdapter extends BaseQuickAdapter<PressureRecord, BaseViewHolder> {
    public PressureAdapter() {
        super(R.layout.item_pressure_record);
    }

    /**
     * One formatter shared by all instances, created with the locale in effect when the class
     * loads. It produces text such as "03-07,14:05" (month-day, hour:minute).
     */
    public static final DateFormat format = new SimpleDateFormat("MM-dd,HH:mm", Locale.getDefault());

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PressureRecord pressureRecord) {
        baseViewHolder.setText(R.id.tv_diastolic, String.valueOf(pressureRecord.diastolic));
        baseViewHolder.setText(R.id.tv_systolic, String.valueOf(pressureRecord.systolic));
        // The level is computed once and used for both the colour and the name, so the two always
        // agree for a row.
        int level = PressureHelper.getPressureLevel(pressureRecord.systolic, pressureRecord.diastolic);
        Context context = getContext();
        int color = PressureHelper.getLevelColor(level, context);
        baseViewHolder.setBackgroundColor(R.id.v_pressure, color);

        // recordTime is treated as epoch milliseconds, the unit Date expects.
        baseViewHolder.setText(R.id.tv_datetime, format.format(new Date(pressureRecord.recordTime)));
        baseViewHolder.setText(R.id.tv_pulse, String.format(context.getString(R.string.pulse_format), pressureRecord.pulse));
        String pressureDesc = PressureHelper.getLevelName(level, context);
        baseViewHolder.setText(R.id.tv_pressure_desc, pressureDesc);
    }
}
