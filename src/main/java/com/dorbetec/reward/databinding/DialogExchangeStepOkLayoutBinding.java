/*
 * Collects typed references to the ten required children of
 * R.layout.dialog_exchange_step_ok_layout, whose root is a ConstraintLayout. Callers get an
 * instance from one of the inflate overloads, which inflate the layout and delegate to bind, or
 * they call bind on a root obtained elsewhere. bind searches the ids one after another and stops
 * at the first one absent from the tree, reporting it by resource name in a NullPointerException.
 * Only a tree containing all ten views yields an instance, and the instance never changes after
 * construction because every field is final.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class DialogExchangeStepOkLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * adContainer and adContainerOrganic are two distinct FrameLayouts under separate ids. Both
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final FrameLayout adContainerOrganic;

    @NonNull
    public final TextView amazonCoin;

    @NonNull
    public final TextView btnCancel;

    /**
     * btnOk is typed as ClickAbleTextView, so the view under R.id.btn_ok must be that class or a
     * subclass, while btn_cancel can be any TextView.
     */
    @NonNull
    public final ClickAbleTextView btnOk;

    @NonNull
    public final TextView coin;

    @NonNull
    public final ImageView ivCloseOrganic;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final LinearLayoutCompat llAmazonGroup;

    @NonNull
    public final TextView reminderHint;

    private DialogExchangeStepOkLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull FrameLayout adContainerOrganic, @NonNull TextView amazonCoin, @NonNull TextView btnCancel,
            @NonNull ClickAbleTextView btnOk, @NonNull TextView coin, @NonNull ImageView ivCloseOrganic,
            @NonNull LinearLayout ll, @NonNull LinearLayoutCompat llAmazonGroup, @NonNull TextView reminderHint) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adContainerOrganic = adContainerOrganic;
        this.amazonCoin = amazonCoin;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.coin = coin;
        this.ivCloseOrganic = ivCloseOrganic;
        this.ll = ll;
        this.llAmazonGroup = llAmazonGroup;
        this.reminderHint = reminderHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExchangeStepOkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExchangeStepOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only to build LayoutParams. The root is attached afterwards so
        // that the returned view is the root, not the parent. Passing true for attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_exchange_step_ok_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExchangeStepOkLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block carries the current id to the code after it. The ids are tried
        // in the order of the constructor's parameters. For example, if ad_container exists but
        // ad_container_organic does not, the error names ad_container_organic and nothing past it
        // is searched.
        missingId: {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_container_organic;
            FrameLayout adContainerOrganic = (FrameLayout) rootView.findViewById(id);
            if (adContainerOrganic == null) {
                break missingId;
            }

            id = R.id.amazon_coin;
            TextView amazonCoin = (TextView) rootView.findViewById(id);
            if (amazonCoin == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = (TextView) rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            ClickAbleTextView btnOk = (ClickAbleTextView) rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.coin;
            TextView coin = (TextView) rootView.findViewById(id);
            if (coin == null) {
                break missingId;
            }

            id = R.id.iv_close_organic;
            ImageView ivCloseOrganic = (ImageView) rootView.findViewById(id);
            if (ivCloseOrganic == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = (LinearLayout) rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ll_amazon_group;
            LinearLayoutCompat llAmazonGroup = (LinearLayoutCompat) rootView.findViewById(id);
            if (llAmazonGroup == null) {
                break missingId;
            }

            id = R.id.reminder_hint;
            TextView reminderHint = (TextView) rootView.findViewById(id);
            if (reminderHint == null) {
                break missingId;
            }

            // The root cast needs a ConstraintLayout root; any other type throws
            // ClassCastException before an instance exists.
            return new DialogExchangeStepOkLayoutBinding((ConstraintLayout) rootView, adContainer, adContainerOrganic,
                    amazonCoin, btnCancel, btnOk, coin, ivCloseOrganic, ll, llAmazonGroup, reminderHint);
        }
        // getResourceName gives the package:id/entry form, so the message names exactly which
        // layout id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
