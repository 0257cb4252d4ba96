/*
 * Click handler that logs the tap with Tracker.onClick and then opens the AdjoeManager offerwall
 * from the host MainFragment's activity, doing nothing once the fragment is detached and
 * getActivity() returns null.
 */
package com.dorbetec.main.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.utils.AdjoeManager;

class LazadaClickListener implements View.OnClickListener {
final MainFragment fragment;

    LazadaClickListener(MainFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            AdjoeManager.showOfferwall(activity);
        }
    }
}
