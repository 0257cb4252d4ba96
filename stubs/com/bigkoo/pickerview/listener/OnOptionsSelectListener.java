// Stand-in for OnOptionsSelectListener (com.contrarywind:Android-PickerView): gets the chosen option indexes when the picker returns its data.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
