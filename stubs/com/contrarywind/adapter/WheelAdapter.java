// Stand-in for WheelAdapter (com.contrarywind:wheelview, part of Android-PickerView): the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
