/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so the binding serves
 * only as a typed handle on that root. Both inflate overloads end in bind, which rejects a null
 * root and then casts it.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DiaPagesmailGuideLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DiaPagesmailGuideLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DiaPagesmailGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiaPagesmailGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take LayoutParams from it while
        // still returning the root itself. Passing true for attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dia_pagesmail_guide_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiaPagesmailGuideLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must itself be a LinearLayout, or this cast throws ClassCastException.
        return new DiaPagesmailGuideLayoutBinding((LinearLayout) rootView);
    }
}
