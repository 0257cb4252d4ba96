/*
 * Binds CheckInImageView's tip and iv fields to the views with ids tip and iv in the given source,
 * failing if either is missing, and clears both on unbind. A second unbind throws because the
 * first call sets target to null.
 */
package com.dorbetec.reward.sign;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class CheckInImageView_ViewBinding implements Unbinder {
    private CheckInImageView target;

    public CheckInImageView_ViewBinding(CheckInImageView target, View source) {
        this.target = target;

        target.tip = Utils.findRequiredView(source, R.id.tip, "field 'tip'");
        target.iv = Utils.findRequiredView(source, R.id.iv, "field 'iv'");
    }

    @Override
    public void unbind() {
        CheckInImageView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tip = null;
        target.iv = null;
    }
}
