/*
 * Activity subclass whose view and data setup hooks are empty and whose layout id is 0.
 */
package com.dorbetec.step.activity;

import com.dorbetec.baselib.act.BActivity;

public class StepMainAct extends BActivity {

    @Override
    protected void initview() {

    }

    @Override
    protected void initdata() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }


}
