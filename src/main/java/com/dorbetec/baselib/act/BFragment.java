package com.dorbetec.baselib.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates initLayout(), binds ButterKnife, then runs initView and
 * initData. onMyResume() runs when a top-level fragment is resumed while visible to the user (or
 * becomes visible while resumed); hosts forward it to their child fragments themselves.
 */
public abstract class BFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int initLayout();

    protected abstract void initView(View view);

    /** Data set-up after initView; nothing by default. */
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
                // already unbound by a subclass's own binding
            }
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() == null && getUserVisibleHint() && !isHidden()) {
            onMyResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed() && getParentFragment() == null) {
            onMyResume();
        }
    }

    /** The fragment is resumed and shown to the user. */
    public void onMyResume() {
    }
}
