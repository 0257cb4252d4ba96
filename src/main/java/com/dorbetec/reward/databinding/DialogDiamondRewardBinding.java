/*
 * Gives typed access to the five children of R.layout.dialog_diamond_reward, a layout rooted at a
 * ConstraintLayout. The inflate overloads create the tree and pass its root to bind. bind checks
 * the five ids in declaration order and either builds an instance holding all of them or throws a
 * NullPointerException naming the first absent id. The fields are final and assigned only in the
 * private constructor.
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

public final class DialogDiamondRewardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * ct is a ConstraintLayout nested under the root and is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout ct;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final TextView tvBonus;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDiaValue;

    private DialogDiamondRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ct,
            @NonNull ImageView ivTitle, @NonNull TextView tvBonus, @NonNull TextView tvBtn,
            @NonNull TextView tvDiaValue) {
        this.rootView = rootView;
        this.ct = ct;
        this.ivTitle = ivTitle;
        this.tvBonus = tvBonus;
        this.tvBtn = tvBtn;
        this.tvDiaValue = tvDiaValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDiamondRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDiamondRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_diamond_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDiamondRewardBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so after a break it still names the lookup that
        // failed. With ct and iv_title present but tv_bonus absent, the exception names tv_bonus
        // and tv_btn is never searched.
        missingId: {
            id = R.id.ct;
            ConstraintLayout ct = (ConstraintLayout) rootView.findViewById(id);
            if (ct == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_bonus;
            TextView tvBonus = (TextView) rootView.findViewById(id);
            if (tvBonus == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = (TextView) rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_dia_value;
            TextView tvDiaValue = (TextView) rootView.findViewById(id);
            if (tvDiaValue == null) {
                break missingId;
            }

            return new DialogDiamondRewardBinding((ConstraintLayout) rootView, ct, ivTitle, tvBonus, tvBtn,
                    tvDiaValue);
        }
        // Runs only after a break out of the block, never after the return above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
