// Stand-in for OnOptionsSelectChangeListener (com.contrarywind:Android-PickerView): told each time a wheel of an options picker settles.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
