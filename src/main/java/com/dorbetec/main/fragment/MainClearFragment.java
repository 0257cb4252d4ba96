/*
 * Home tab variant that holds one child, the clean step fragment from FragmentRoutes. initView
 * pads the root below the status bar and attaches that child into step_layout, and onMyResume
 * forwards the custom resume callback to it.
 */
package com.dorbetec.main.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.router.FragmentRoutes;

import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.main.R;

public class MainClearFragment extends BFragment {
    private Fragment stepFragment;

    @Override
    protected int initLayout() {
        return R.layout.home_fragment_clean;
    }

    @Override
    protected void initView(View root) {
        root.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
        addStepFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reuses a child already sitting in step_layout, such as one the child FragmentManager
     * restored after recreation, so a second copy is never stacked on top; a new fragment is
     * created and added only when none is found.
     */
    private void addStepFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (stepFragment == null) {
            stepFragment = getChildFragmentManager().findFragmentById(R.id.step_layout);
        }
        if (stepFragment == null) {
            stepFragment = FragmentRoutes.getStepFragmentClean();
            transaction.add(R.id.step_layout, stepFragment);
        } else {
            transaction.show(stepFragment);
        }
        // commitAllowingStateLoss lets the commit proceed after state has been saved instead of
        // throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        if (stepFragment != null) {
            ((BFragment) stepFragment).onMyResume();
        }
    }
}
