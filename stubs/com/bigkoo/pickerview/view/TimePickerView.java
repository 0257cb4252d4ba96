// Stand-in for TimePickerView (com.contrarywind:Android-PickerView): year, month, day, hour, minute and second wheels within a date range.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * With no start or end date the range here is 100 years either side of now, whereas the library
 * falls back to fixed default years.
 */
public class TimePickerView extends BasePickerView {
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : yearsFrom(-100);
        end = options.endDate != null ? options.endDate : yearsFrom(100);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            wheels[i] = findWheel(IDS[i]);
            if (wheels[i] == null) {
                continue;
            }
            boolean shown = options.type == null || i >= options.type.length || options.type[i];
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            wheels[i].setLabel(options.labels != null && i < options.labels.length ? options.labels[i] : "");
        }
        setRange(0, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        // Months, hours, minutes and seconds always span their full range, even in the first or
        // last year. The library narrows those wheels to the start and end dates; here only
        // currentDate pulls the result back into range.
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        select(0, date.get(Calendar.YEAR) - start.get(Calendar.YEAR));
        select(1, date.get(Calendar.MONTH));
        updateDays();
        select(2, date.get(Calendar.DAY_OF_MONTH) - 1);
        select(3, date.get(Calendar.HOUR_OF_DAY));
        select(4, date.get(Calendar.MINUTE));
        select(5, date.get(Calendar.SECOND));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) {
                final int wheel = i;
                wheels[i].setOnItemSelectedListener(index -> {
                    if (wheel <= 1) {
                        updateDays();
                    }
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(currentDate());
                    }
                });
            }
        }
    }

    private static Calendar yearsFrom(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }

    private void setRange(int wheel, int from, int to) {
        if (wheels[wheel] == null) {
            return;
        }
        List<Integer> items = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            items.add(v);
        }
        int current = wheels[wheel].getCurrentItem();
        wheels[wheel].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[wheel].setCurrentItem(current);
    }

    private void select(int wheel, int index) {
        if (wheels[wheel] != null) {
            wheels[wheel].setCurrentItem(index);
        }
    }

    private int value(int wheel, int fallback) {
        if (wheels[wheel] == null || wheels[wheel].getAdapter() == null || wheels[wheel].getAdapter().getItemsCount() == 0) {
            return fallback;
        }
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0, start.get(Calendar.YEAR)), value(1, 1) - 1, 1);
        setRange(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The wheels' date, kept within the range. */
    private Date currentDate() {
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0, now.get(Calendar.YEAR)), value(1, now.get(Calendar.MONTH) + 1) - 1, value(2, 1),
                value(3, 0), value(4, 0), value(5, 0));
        if (calendar.before(start)) {
            return start.getTime();
        }
        if (calendar.after(end)) {
            return end.getTime();
        }
        return calendar.getTime();
    }

    /** Hands the chosen date to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            // Passes null as the view, where the library passes the view the picker was shown for.
            mPickerOptions.timeSelectListener.onTimeSelect(currentDate(), null);
        }
    }
}
