/*
 * Binds the seventeen required children of R.layout.dialog_global_award_point, a layout rooted at
 * a LinearLayout, to public final fields. Both inflate overloads build the view tree and hand its
 * root to bind, which is also the entry point for a tree inflated by other means. bind looks the
 * ids up one at a time, in the fixed order of the constructor's parameters, and throws a
 * NullPointerException naming the first missing id. An instance therefore exists only when every
 * view was found. The private constructor assigns each field exactly once, and nothing reassigns
 * them later.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.reward.R;

public final class DialogGlobalAwardPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * adContainerNotOrganic and adContainerOrganic are separate FrameLayouts looked up by separate
     * ids. bind requires both, so removing either from the layout makes every bind call throw.
     */
    @NonNull
    public final FrameLayout adContainerNotOrganic;

    @NonNull
    public final FrameLayout adContainerOrganic;

    @NonNull
    public final LinearLayoutCompat amazonGroup;

    @NonNull
    public final AppCompatTextView btnTv;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCloseOrganic;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final LinearLayoutCompat llCoinGroup;

    @NonNull
    public final TextView playAgainTv;

    /**
     * pointLayout is a LinearLayout nested inside the LinearLayout root and is distinct from
     * rootView.
     */
    @NonNull
    public final LinearLayout pointLayout;

    @NonNull
    public final TextView points;

    @NonNull
    public final TextView tvAmazon;

    /**
     * watchVideoBtn is a ClickAbleImageView, while watchVideoIv and watchVideoSushiIv are plain
     * ImageViews. The cast in bind throws if the view under watch_video_btn is not that class.
     */
    @NonNull
    public final ClickAbleImageView watchVideoBtn;

    @NonNull
    public final ImageView watchVideoIv;

    @NonNull
    public final ImageView watchVideoSushiIv;

    /**
     * Takes the root plus seventeen children in the same order that bind finds them, so reordering
     * the parameters here means reordering the call in bind.
     */
    private DialogGlobalAwardPointBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainerNotOrganic, @NonNull FrameLayout adContainerOrganic,
            @NonNull LinearLayoutCompat amazonGroup, @NonNull AppCompatTextView btnTv, @NonNull ImageView ivBg,
            @NonNull ImageView ivCloseOrganic, @NonNull ImageView ivCoin, @NonNull ImageView ivLight,
            @NonNull ImageView ivTitle, @NonNull LinearLayoutCompat llCoinGroup, @NonNull TextView playAgainTv,
            @NonNull LinearLayout pointLayout, @NonNull TextView points, @NonNull TextView tvAmazon,
            @NonNull ClickAbleImageView watchVideoBtn, @NonNull ImageView watchVideoIv,
            @NonNull ImageView watchVideoSushiIv) {
        this.rootView = rootView;
        this.adContainerNotOrganic = adContainerNotOrganic;
        this.adContainerOrganic = adContainerOrganic;
        this.amazonGroup = amazonGroup;
        this.btnTv = btnTv;
        this.ivBg = ivBg;
        this.ivCloseOrganic = ivCloseOrganic;
        this.ivCoin = ivCoin;
        this.ivLight = ivLight;
        this.ivTitle = ivTitle;
        this.llCoinGroup = llCoinGroup;
        this.playAgainTv = playAgainTv;
        this.pointLayout = pointLayout;
        this.points = points;
        this.tvAmazon = tvAmazon;
        this.watchVideoBtn = watchVideoBtn;
        this.watchVideoIv = watchVideoIv;
        this.watchVideoSushiIv = watchVideoSushiIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGlobalAwardPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGlobalAwardPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies LayoutParams here. attachToRoot is false, so the return value is
        // the root view, which is added manually when requested; that branch needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_global_award_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGlobalAwardPointBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id, searches, and breaks on null, so on exit id names the first absent
        // view. With the first nine ids present but ll_coin_group missing, the exception names
        // ll_coin_group and the last seven ids are not searched.
        missingId: {
            id = R.id.ad_container_not_organic;
            FrameLayout adContainerNotOrganic = (FrameLayout) rootView.findViewById(id);
            if (adContainerNotOrganic == null) {
                break missingId;
            }

            id = R.id.ad_container_organic;
            FrameLayout adContainerOrganic = (FrameLayout) rootView.findViewById(id);
            if (adContainerOrganic == null) {
                break missingId;
            }

            id = R.id.amazon_group;
            LinearLayoutCompat amazonGroup = (LinearLayoutCompat) rootView.findViewById(id);
            if (amazonGroup == null) {
                break missingId;
            }

            id = R.id.btn_tv;
            AppCompatTextView btnTv = (AppCompatTextView) rootView.findViewById(id);
            if (btnTv == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_close_organic;
            ImageView ivCloseOrganic = (ImageView) rootView.findViewById(id);
            if (ivCloseOrganic == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = (ImageView) rootView.findViewById(id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = (ImageView) rootView.findViewById(id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_coin_group;
            LinearLayoutCompat llCoinGroup = (LinearLayoutCompat) rootView.findViewById(id);
            if (llCoinGroup == null) {
                break missingId;
            }

            id = R.id.play_again_tv;
            TextView playAgainTv = (TextView) rootView.findViewById(id);
            if (playAgainTv == null) {
                break missingId;
            }

            id = R.id.point_layout;
            LinearLayout pointLayout = (LinearLayout) rootView.findViewById(id);
            if (pointLayout == null) {
                break missingId;
            }

            // R.id.points must resolve to a TextView, separate from the point_layout container
            // found just before.
            id = R.id.points;
            TextView points = (TextView) rootView.findViewById(id);
            if (points == null) {
                break missingId;
            }

            id = R.id.tv_amazon;
            TextView tvAmazon = (TextView) rootView.findViewById(id);
            if (tvAmazon == null) {
                break missingId;
            }

            id = R.id.watch_video_btn;
            ClickAbleImageView watchVideoBtn = (ClickAbleImageView) rootView.findViewById(id);
            if (watchVideoBtn == null) {
                break missingId;
            }

            id = R.id.watch_video_iv;
            ImageView watchVideoIv = (ImageView) rootView.findViewById(id);
            if (watchVideoIv == null) {
                break missingId;
            }

            id = R.id.watch_video_sushi_iv;
            ImageView watchVideoSushiIv = (ImageView) rootView.findViewById(id);
            if (watchVideoSushiIv == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups succeeded. The cast requires a LinearLayout
            // root.
            return new DialogGlobalAwardPointBinding((LinearLayout) rootView, adContainerNotOrganic, adContainerOrganic,
                    amazonGroup, btnTv, ivBg, ivCloseOrganic, ivCoin, ivLight, ivTitle, llCoinGroup, playAgainTv,
                    pointLayout, points, tvAmazon, watchVideoBtn, watchVideoIv, watchVideoSushiIv);
        }
        // Runs only after a break. getResourceName maps the int id to package:id/entry text for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
