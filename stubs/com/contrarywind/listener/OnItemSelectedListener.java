// Stand-in for OnItemSelectedListener (com.contrarywind:wheelview, part of Android-PickerView): told the index a WheelView settled on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
