/*
 * Holds typed references to the image view and four text views of R.layout.dialog_image, whose
 * root is a ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind.
 * bind resolves imageView, textView_desc, textView_left, textView_right and textView_title in that
 * order, and throws a NullPointerException naming the first id it cannot find. An instance is
 * created only when all five are present, and its fields never change afterwards.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DialogImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textViewDesc;

    @NonNull
    public final TextView textViewLeft;

    @NonNull
    public final TextView textViewRight;

    @NonNull
    public final TextView textViewTitle;

    private DialogImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView textViewDesc, @NonNull TextView textViewLeft, @NonNull TextView textViewRight,
            @NonNull TextView textViewTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textViewDesc = textViewDesc;
        this.textViewLeft = textViewLeft;
        this.textViewRight = textViewRight;
        this.textViewTitle = textViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done here rather than by the inflater, so the method always returns the
        // root view. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogImageBinding bind(@NonNull View rootView) {
        int id;
        // The mixed-case ids such as textView_desc must match the layout exactly. If textView_left
        // is absent, id holds R.id.textView_left at the break and textView_right is never
        // searched.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.textView_desc;
            TextView textViewDesc = (TextView) rootView.findViewById(id);
            if (textViewDesc == null) {
                break missingId;
            }

            id = R.id.textView_left;
            TextView textViewLeft = (TextView) rootView.findViewById(id);
            if (textViewLeft == null) {
                break missingId;
            }

            id = R.id.textView_right;
            TextView textViewRight = (TextView) rootView.findViewById(id);
            if (textViewRight == null) {
                break missingId;
            }

            id = R.id.textView_title;
            TextView textViewTitle = (TextView) rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new DialogImageBinding((ConstraintLayout) rootView, imageView, textViewDesc, textViewLeft,
                    textViewRight, textViewTitle);
        }
        // Reached only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
