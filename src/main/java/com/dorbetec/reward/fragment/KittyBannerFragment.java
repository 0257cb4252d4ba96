/*
 * Banner fragment whose only behaviour is a btnKitty button that routes to the /app/KittyAct
 * screen through ServiceLocator; initData has nothing to load.
 */
package com.dorbetec.reward.fragment;

import android.view.View;

import app.router.ServiceLocator;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.reward.R;

public class KittyBannerFragment extends BFragment {

    @Override
    protected int initLayout() {
        return R.layout.layout_kitty_banner_fragment;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.btnKitty).setOnClickListener(v -> {
            ServiceLocator.getInstance().route("/app/KittyAct").navigation();
        });
    }

    @Override
    protected void initData() {

    }
}
