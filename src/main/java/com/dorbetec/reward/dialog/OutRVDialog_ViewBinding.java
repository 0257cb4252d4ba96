/*
 * ButterKnife binding for the video-reward dialog. It fills coin and goNow from the inflated
 * layout and throws if either id is missing.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class OutRVDialog_ViewBinding implements Unbinder {
    private OutRVDialog target;

    public OutRVDialog_ViewBinding(OutRVDialog target, View source) {
        this.target = target;

        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        target.goNow = Utils.findRequiredViewAsType(source, R.id.get_new_user_gift, "field 'goNow'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
