/*
 * Wraps a layout whose root is a single ImageView, so the binding has no child fields and getRoot
 * returns that image directly. inflate builds R.layout.dia_guide_hands and forwards it to bind,
 * which only checks for null and casts.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DiaGuideHandsBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private DiaGuideHandsBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static DiaGuideHandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiaGuideHandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ImageView itself. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dia_guide_hands, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiaGuideHandsBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given root is not an ImageView.
        return new DiaGuideHandsBinding((ImageView) rootView);
    }
}
