/*
 * ButterKnife binding for the new-user gift dialog that fills coin and the claim button field
 * goNow. A missing id makes findRequiredViewAsType throw, and the quoted field name appears in the
 * message.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class NewComerAwardDialog_ViewBinding implements Unbinder {

    private NewComerAwardDialog target;

    public NewComerAwardDialog_ViewBinding(NewComerAwardDialog target, View source) {
        this.target = target;

        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
        target.goNow = Utils.findRequiredViewAsType(source, R.id.get_new_user_gift, "field 'goNow'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
