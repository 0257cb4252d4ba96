/*
 * ButterKnife binding for the promo dialog: ButterKnife.bind locates this class by name, and its
 * constructor fills the close and tvTitle fields from the inflated view.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class LazadaDialog_ViewBinding implements Unbinder {
    private LazadaDialog target;

    public LazadaDialog_ViewBinding(LazadaDialog target, View source) {
        this.target = target;

        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Unbinding only drops the reference to the dialog. The view fields stay assigned.
        target = null;
    }
}
