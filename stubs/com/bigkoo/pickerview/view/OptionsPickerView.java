// Stand-in for OptionsPickerView (com.contrarywind:Android-PickerView): up to three independent option wheels.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            wheels[i] = findWheel("options" + (i + 1));
            if (wheels[i] != null) {
                wheels[i].setOnItemSelectedListener(index -> onWheelChanged());
            }
        }
    }

    private void onWheelChanged() {
        if (mPickerOptions.optionsSelectChangeListener != null) {
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(current(0), current(1), current(2));
        }
    }

    private int current(int i) {
        return wheels[i] != null ? wheels[i].getCurrentItem() : selected[i];
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        for (int i = 0; i < 3; i++) {
            if (wheels[i] != null) {
                wheels[i].setCurrentItem(selected[i]);
            }
        }
    }

    /** Independent lists, one per wheel; a null list hides its wheel. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setItems(0, options1Items);
        setItems(1, options2Items);
        setItems(2, options3Items);
    }

    private void setItems(int i, List<T> items) {
        if (wheels[i] == null) {
            return;
        }
        if (items == null) {
            wheels[i].setVisibility(android.view.View.GONE);
            return;
        }
        wheels[i].setVisibility(android.view.View.VISIBLE);
        wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
        wheels[i].setCurrentItem(selected[i]);
    }

    /** Hands the current selection to the OnOptionsSelectListener. */
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            // Passes null as the view, where the library passes the view the picker was shown for.
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), null);
        }
    }
}
