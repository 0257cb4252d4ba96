/*
 * Fragment that only inflates fragment_blood_pressure; its data and view hooks are empty, so any
 * behaviour comes from the layout or the BFragment base.
 */
package com.dorbetec.step.bloodPressure;

import android.view.View;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.step.R;

public class BloodPressureFragment extends BFragment {

    @Override
    protected int initLayout() {
        return R.layout.fragment_blood_pressure;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {

    }
}
