/*
 * Lets the user enter a blood-pressure reading, or edit an existing one, and store it. Three
 * linked wheels pick systolic, diastolic and pulse from fixed integer lists, and a second picker
 * chooses the date and time. Each wheel change reclassifies the pair through
 * PressureHelper.getPressureLevel and refreshes the colored scale and its texts. A PressureRecord
 * passed in the intent extra "record" seeds the wheels and the time, switches the title to edit
 * mode and enables delete. Save reads the wheels' current positions, refuses a diastolic value
 * above the systolic one, and writes the record with insert, which replaces any row that has the
 * same id.
 */
package com.dorbetec.step.bloodPressure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.analytics2.ThinkingAnalytics;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.view.ClickAbleLinearLayout;
import com.dorbetec.step.R;
import com.dorbetec.step.bloodPressure.pressureDb.PressureHelper;
import com.dorbetec.step.bloodPressure.pressureDb.PressureRecord;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RecordDetailActivity extends BActivity {
    private ImageView ivColorPoint;
    private TextView tvValueLevel;
    private TextView tvValueDesc;
    private ImageView ivPoint;
    private LinearLayout llColorPoint;
    private TextView tvHealthDesc;
    private CardView cvSave;
    private TextView tvDelete;
    private ClickAbleLinearLayout ll_desc;
    private TextView tvTitle;
    /**
     * Stays null for a new record, in which case the time picker opens at the current moment.
     */
    private Calendar defaultDate;
    /**
     * Set only by the time picker's callbacks. Save calls returnData first, so this holds the
     * shown time before recordTime is read from it.
     */
    private Date selectDate;
    /**
     * Null for a new record. When set, Save mutates this same object and reinserts it, so its id
     * is kept.
     */
    private PressureRecord selectRecord;
    /**
     * This is a wheel index, not a value. The lists start at 20, so index 50 selects pulse 70.
     */
    private int defaultPulseIndex = 50;
    /**
     * Index 55 selects diastolic 75.
     */
    private int defaultDiastolicIndex = 55;
    /**
     * Index 80 selects systolic 100. An edited record overwrites all three default indexes.
     */
    private int defaultSystolicIndex = 80;
    /**
     * Current wheel values. They are updated on every wheel change and again when Save calls
     * returnData.
     */
    private int selectSystolic;
    private int selectDiastolic;
    private int selectPulse;
    private List<Integer> systolicList;
    private List<Integer> diastolicList;
    private List<Integer> pulseList;

    /**
     * Opens the screen in edit mode when record is non-null and in create mode otherwise. The
     * record travels as a Parcelable under the key "record", which initview reads back.
     */
    public static void launch(Activity activity, @Nullable PressureRecord record) {
        Intent i = new Intent(activity, RecordDetailActivity.class);
        if (record != null) {
            i.putExtra("record", record);
        }
        safedkStartActivity(activity, i);
    }

    /**
     * Logs the call, then starts the activity. A null intent is ignored.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    protected void initview() {
        // The lists must exist before the intent is read, because an edited record's values are
        // turned into wheel indexes with indexOf on them.
        systolicList = generateSystolic();
        diastolicList = generateDiastolic();
        pulseList = generatePulse();

        FrameLayout flPickerView = findViewById(R.id.fl_picker_view);
        FrameLayout flTimeContent = findViewById(R.id.fl_time_content);
        ivColorPoint = findViewById(R.id.iv_color_point);
        tvValueLevel = findViewById(R.id.tv_value_level);
        tvValueDesc = findViewById(R.id.tv_value_desc);
        ivPoint = findViewById(R.id.iv_point);
        llColorPoint = findViewById(R.id.ll_color_point);
        tvHealthDesc = findViewById(R.id.tv_health_desc);
        cvSave = findViewById(R.id.cv_save);
        tvDelete = findViewById(R.id.tv_delete);
        ll_desc = findViewById(R.id.ll_desc);

        tvTitle = findViewById(R.id.tv_title);

        // Leaves without saving anything.
        findViewById(R.id.iv_back).setOnClickListener((v) -> {
            finish();
        });

        ll_desc.setOnClickListener((v) -> {
            PressureDialog dialog = new PressureDialog(this);
            dialog.show();
        });

        Intent intent = getIntent();
        Parcelable record = intent.getParcelableExtra("record");
        if (record != null) {
            selectRecord = (PressureRecord) record;
            // indexOf maps a stored value back to its wheel position. For example, systolic 120
            // gives index 100, because the list starts at 20.
            defaultSystolicIndex = systolicList.indexOf(selectRecord.systolic);
            defaultDiastolicIndex = diastolicList.indexOf(selectRecord.diastolic);
            defaultPulseIndex = pulseList.indexOf(selectRecord.pulse);
            defaultDate = Calendar.getInstance();
            // recordTime holds epoch milliseconds, as written from Date.getTime on save.
            defaultDate.setTime(new Date(selectRecord.recordTime));
            tvTitle.setText(R.string.pressure_edit_record);
            tvDelete.setVisibility(View.VISIBLE);
            // Deletes the row with this record's id, then closes. The call runs synchronously on
            // the UI thread, which the database builder permits.
            tvDelete.setOnClickListener((v) -> {
                ThinkingAnalytics.getInstance().track("pressure_delete_record");
                PressureHelper.getDatabase(this).getPressureDao().delete(selectRecord);
                finish();
            });
        }

        // This submit callback runs when Save calls returnData. options1, option2 and options3 are
        // indexes into the systolic, diastolic and pulse lists, in that order.
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(RecordDetailActivity.this, (options1, option2, options3, v) -> {
            selectSystolic = systolicList.get(options1);
            selectDiastolic = diastolicList.get(option2);
            selectPulse = pulseList.get(options3);
        }).setLayoutRes(R.layout.layout_picker_value, v -> {
        }).setDecorView(flPickerView).setBgColor(Color.parseColor("#00A091")).setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.parseColor("#0D8778")).setDividerColor(Color.parseColor("#66FFFFFF")).setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(24).setOutSideCancelable(false)
                .setTypeface(Typeface.DEFAULT_BOLD).setOptionsSelectChangeListener((options1, option2, options3) -> {
                    // Runs on every wheel scroll, so the level texts and pointer follow the wheels
                    // live, before anything is saved.
                    selectSystolic = systolicList.get(options1);
                    selectDiastolic = diastolicList.get(option2);
                    selectPulse = pulseList.get(options3);
                    int level = PressureHelper.getPressureLevel(systolicList.get(options1), diastolicList.get(option2));
                    refreshPressureUi(level);
                }).build();
        // Positions the wheels at either the fixed starting indexes or those of the edited record.
        optionsPickerView.setSelectOptions(defaultSystolicIndex, defaultDiastolicIndex, defaultPulseIndex);
        optionsPickerView.setNPicker(systolicList, diastolicList, pulseList);
        optionsPickerView.setKeyBackCancelable(false);
        optionsPickerView.show(false);
        // Posted so it runs after layout. refreshPressureUi reads view widths and window
        // positions, and these are zero until the views are measured. With the defaults, 100/75
        // classifies as level 1.
        ivPoint.post(() -> {
            int level = PressureHelper.getPressureLevel(systolicList.get(defaultSystolicIndex), diastolicList.get(defaultDiastolicIndex));
            refreshPressureUi(level);
        });

        Calendar currentD = Calendar.getInstance();
        int selectYear = currentD.get(Calendar.YEAR);
        Calendar startCalender = Calendar.getInstance();
        // The earliest selectable moment falls on 1 January six years before the current year
        // (month 0 is January). The time-of-day fields keep their current values. The upper bound
        // is now, so future times cannot be picked.
        startCalender.set(selectYear - 6, 0, 1);
        // The type flags show the year, month, day, hour and minute wheels and hide seconds. All
        // unit labels are blanked.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            selectDate = date;
        }).setDate(defaultDate == null ? currentD : defaultDate).setRangDate(startCalender, currentD).setLayoutRes(R.layout.layout_picker_time, new CustomListener() {
            @Override
            public void customLayout(final View v) {
            }
        }).setDecorView(flTimeContent).setType(new boolean[]{true, true, true, true, true, false}).setBgColor(Color.parseColor("#33B3A7"))
                .setLabel("", "", "", "", "", "").setTextColorCenter(Color.WHITE)
                .setTextColorOut(Color.parseColor("#0D8778")).setDividerColor(Color.parseColor("#66FFFFFF")).setDividerType(WheelView.DividerType.WRAP)
                .setContentTextSize(15).isCenterLabel(true).setOutSideCancelable(false)
                .setTimeSelectChangeListener((date) -> {
                    selectDate = date;
                }).build();
        pvCustomTime.setKeyBackCancelable(false);
        pvCustomTime.show(false);

        cvSave.setOnClickListener((v) -> {
            // returnData pushes the current wheel positions through the submit callbacks. This
            // keeps the select fields and selectDate matching the screen even when no change
            // listener has fired.
            optionsPickerView.returnData();
            pvCustomTime.returnData();
            // Equal values pass. Only a diastolic strictly above the systolic value is refused,
            // with a toast and nothing saved.
            if (selectDiastolic > selectSystolic) {
                ToastUtils.showToast(R.string.pressure_error_hint);
                return;
            }
            PressureRecord record1 = selectRecord != null ? selectRecord : new PressureRecord();
            record1.pulse = selectPulse;
            record1.systolic = selectSystolic;
            record1.diastolic = selectDiastolic;
            record1.recordTime = selectDate.getTime();
            // The computed level is sent as an analytics property, under a different event for a
            // new record than for an edit.
            int pressureLevel = PressureHelper.getPressureLevel(record1.systolic, record1.diastolic);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("level", String.valueOf(pressureLevel));
            if (selectRecord == null)
                ThinkingAnalytics.getInstance().trackWithProperties("pressure_new_record", properties);
            else {
                ThinkingAnalytics.getInstance().trackWithProperties("pressure_edit_record", properties);
            }
            // A synchronous write on the UI thread, after which the screen closes.
            PressureHelper.getDatabase(this).getPressureDao().insert(record1);
            finish();
        });
    }

    /**
     * The dot highlighted by the previous refresh. It is deselected before the new dot is
     * selected, so only one dot is marked at a time.
     */
    private View lastColorPoint;

    /**
     * Maps a level from 0 to 5 to an icon, a level name, a value description and a health text. It
     * then highlights the matching dot and moves the pointer above it.
     */
    private void refreshPressureUi(int level) {
        switch (level) {
            case 5:
                ivColorPoint.setImageResource(R.drawable.pressure_high_3);
                tvValueLevel.setText(getString(R.string.pressure_high_3));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_high_3));
                tvHealthDesc.setText(getString(R.string.pressure_high_3_desc));
                break;
            case 4:
                ivColorPoint.setImageResource(R.drawable.pressure_high_2);
                tvValueLevel.setText(getString(R.string.pressure_high_2));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_high_2));
                tvHealthDesc.setText(getString(R.string.pressure_high_2_desc));
                break;
            case 3:
                ivColorPoint.setImageResource(R.drawable.pressure_high_1);
                tvValueLevel.setText(getString(R.string.pressure_high_1));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_high_1));
                tvHealthDesc.setText(getString(R.string.pressure_high_1_desc));
                break;
            case 2:
                ivColorPoint.setImageResource(R.drawable.pressure_high);
                tvValueLevel.setText(getString(R.string.pressure_high));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_high));
                tvHealthDesc.setText(getString(R.string.pressure_high_desc));
                break;
            case 1:
                ivColorPoint.setImageResource(R.drawable.pressure_normal);
                tvValueLevel.setText(getString(R.string.pressure_normal));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_normal));
                tvHealthDesc.setText(getString(R.string.pressure_normal_desc));
                break;
            case 0:
                ivColorPoint.setImageResource(R.drawable.pressure_low);
                tvValueLevel.setText(getString(R.string.pressure_low));
                tvValueDesc.setText(getString(R.string.pressure_value_desc_low));
                tvHealthDesc.setText(getString(R.string.pressure_low_desc));
                break;
        }
        if (lastColorPoint != null) lastColorPoint.setSelected(false);
        // The dots are picked by child index equal to the level, so the layout must order
        // llColorPoint's children from low (0) to the highest stage (5).
        View colorPointSelected = llColorPoint.getChildAt(level);
        lastColorPoint = colorPointSelected;
        colorPointSelected.setSelected(true);
        // Center the pointer horizontally over the selected color dot.
        int[] p = new int[2];
        colorPointSelected.getLocationInWindow(p);
        int[] parentPos = new int[2];
        ((View) ivPoint.getParent()).getLocationInWindow(parentPos);
        // setX is relative to the parent: a dot at window x 100 with width 40 and a pointer of
        // width 20, in a parent at window x 30, gives 100 - 30 + 20 - 10 = 80.
        int leftOffset = p[0] - parentPos[0] + colorPointSelected.getWidth() / 2 - ivPoint.getWidth() / 2;
        ivPoint.setX(leftOffset);
    }

    @Override
    protected void initdata() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    /**
     * Builds values 20 to 300 inclusive, 281 entries, where index i holds 20 + i.
     */
    private List<Integer> generateSystolic() {
        List<Integer> systolicList = new ArrayList<>();
        for (int start = 20; start <= 300; start++) {
            systolicList.add(start);
        }
        return systolicList;
    }

    /**
     * Uses the same 20 to 300 range as the systolic list, so any given index means the same value
     * on both wheels.
     */
    private List<Integer> generateDiastolic() {
        List<Integer> diastolicList = new ArrayList<>();
        for (int diastolic = 20; diastolic <= 300; diastolic++) {
            diastolicList.add(diastolic);
        }
        return diastolicList;
    }

    /**
     * Builds values 20 to 200 inclusive, 181 entries.
     */
    private List<Integer> generatePulse() {
        List<Integer> pulseList = new ArrayList<>();
        for (int pulse = 20; pulse <= 200; pulse++) {
            pulseList.add(pulse);
        }
        return pulseList;
    }
}
