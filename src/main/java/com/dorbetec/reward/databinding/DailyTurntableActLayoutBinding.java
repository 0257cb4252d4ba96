/*
 * Wraps the daily turntable screen's layout so callers get typed references to its ten child views
 * instead of repeated lookups. Control enters through either inflate overload, which builds the
 * view tree from R.layout.daily_turntable_act_layout and hands the root to bind. bind can also be
 * called directly on a tree inflated elsewhere. bind resolves each required child by id in a fixed
 * order and either returns a fully populated instance or throws, naming the first id it could not
 * find. Every reference is final and set once in the private constructor, so an instance never
 * holds a partial set of views.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.dailyturntable.ZhuanPanWheelSurfView;

/**
 * Instances come only from bind, since the constructor is private. The root is kept private and
 * handed out through getRoot to meet the ViewBinding contract.
 */
public final class DailyTurntableActLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClickAbleImageView back;

    @NonNull
    public final ClickAbleImageView goIv;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final AppCompatTextView leftTimesTv;

    @NonNull
    public final ImageView luckyBgIv;

    @NonNull
    public final PangleNativeView pangleNativeview;

    @NonNull
    public final TextView pointsCanBeExchangedTv;

    @NonNull
    public final ImageView remainingBg;

    @NonNull
    public final TextView tvRefreshTime;

    @NonNull
    public final ZhuanPanWheelSurfView wheelSurfView;

    private DailyTurntableActLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ClickAbleImageView back,
            @NonNull ClickAbleImageView goIv, @NonNull ImageView ivTitle, @NonNull AppCompatTextView leftTimesTv,
            @NonNull ImageView luckyBgIv, @NonNull PangleNativeView pangleNativeview,
            @NonNull TextView pointsCanBeExchangedTv, @NonNull ImageView remainingBg,
            @NonNull TextView tvRefreshTime, @NonNull ZhuanPanWheelSurfView wheelSurfView) {
        this.rootView = rootView;
        this.back = back;
        this.goIv = goIv;
        this.ivTitle = ivTitle;
        this.leftTimesTv = leftTimesTv;
        this.luckyBgIv = luckyBgIv;
        this.pangleNativeview = pangleNativeview;
        this.pointsCanBeExchangedTv = pointsCanBeExchangedTv;
        this.remainingBg = remainingBg;
        this.tvRefreshTime = tvRefreshTime;
        this.wheelSurfView = wheelSurfView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DailyTurntableActLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DailyTurntableActLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's LayoutParams are built from its layout_ attributes.
        // attachToRoot is false, so the inflater returns the root itself rather than the parent,
        // and attaching happens below. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.daily_turntable_act_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DailyTurntableActLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so a break out of this labeled block
        // leaves id naming the missing view. For example, if back and go_iv are found but iv_title
        // is not, id equals R.id.iv_title and the later views are never searched.
        missingId: {
            id = R.id.back;
            ClickAbleImageView back = (ClickAbleImageView) rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.go_iv;
            ClickAbleImageView goIv = (ClickAbleImageView) rootView.findViewById(id);
            if (goIv == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.left_times_tv;
            AppCompatTextView leftTimesTv = (AppCompatTextView) rootView.findViewById(id);
            if (leftTimesTv == null) {
                break missingId;
            }

            id = R.id.lucky_bg_iv;
            ImageView luckyBgIv = (ImageView) rootView.findViewById(id);
            if (luckyBgIv == null) {
                break missingId;
            }

            id = R.id.pangle_nativeview;
            PangleNativeView pangleNativeview = (PangleNativeView) rootView.findViewById(id);
            if (pangleNativeview == null) {
                break missingId;
            }

            id = R.id.points_can_be_exchanged_tv;
            TextView pointsCanBeExchangedTv = (TextView) rootView.findViewById(id);
            if (pointsCanBeExchangedTv == null) {
                break missingId;
            }

            id = R.id.remaining_bg;
            ImageView remainingBg = (ImageView) rootView.findViewById(id);
            if (remainingBg == null) {
                break missingId;
            }

            id = R.id.tv_refresh_time;
            TextView tvRefreshTime = (TextView) rootView.findViewById(id);
            if (tvRefreshTime == null) {
                break missingId;
            }

            id = R.id.wheelSurfView;
            ZhuanPanWheelSurfView wheelSurfView = (ZhuanPanWheelSurfView) rootView.findViewById(id);
            if (wheelSurfView == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The cast requires the root to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new DailyTurntableActLayoutBinding((ConstraintLayout) rootView, back, goIv, ivTitle, leftTimesTv,
                    luckyBgIv, pangleNativeview, pointsCanBeExchangedTv, remainingBg, tvRefreshTime, wheelSurfView);
        }
        // getResourceName turns the int id into its full package:id/entry name, so the message
        // reads like "Missing required view with ID: package:id/iv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
