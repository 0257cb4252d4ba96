/*
 * ButterKnife binding for the result dialog: the close icon goes into goNow and the coin text into
 * coin, each looked up by id in the inflated view. unbind only clears the dialog reference.
 */
package com.dorbetec.reward.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class NewComerAwradResultDialog_ViewBinding implements Unbinder {
    private NewComerAwradResultDialog target;

    public NewComerAwradResultDialog_ViewBinding(NewComerAwradResultDialog target, View source) {
        this.target = target;

        // The field named goNow takes the view with the close id, matching the annotation on the
        // dialog.
        target.goNow = Utils.findRequiredViewAsType(source, R.id.close, "field 'goNow'", ImageView.class);
        target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
