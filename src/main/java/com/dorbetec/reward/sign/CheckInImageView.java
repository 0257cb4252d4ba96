/*
 * Shows a check-in icon with a tip badge and opens the check-in flow when tapped. The constructor
 * inflates the layout, binds tip and iv, and sets the badge. Taps open SignDialog when the user
 * has not signed today, and CheckInResultDialog otherwise. While attached, the view listens on the
 * default EventBus for EmptyConfig, which SignDialog posts after marking the day signed, and then
 * re-reads the signed state to hide or show the badge.
 */
package com.dorbetec.reward.sign;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.invite.EmptyConfig;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbetec.reward.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckInImageView extends RelativeLayout {

    @BindView(R.id.tip)
    View tip;
    @BindView(R.id.iv)
    View iv;

    public CheckInImageView(Context context) {
        this(context, null);
    }

    public CheckInImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckInImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated without attaching so the returned root is the layout itself; it
        // is then added to this view and used as the binding source for tip and iv.
        View inflate = LayoutInflater.from(context).inflate(R.layout.signiconimageview_layout, this, false);
        addView(inflate);
        ButterKnife.bind(this, inflate);
        updateTipVisibility();
        iv.setOnClickListener(this::onImageClick);
    }

    private void onImageClick(View view) {
        Context context = this.getContext();
        // Both dialogs need an Activity, so taps from any other context do nothing.
        if (context instanceof Activity) {
            if (!SignDialog.isSignedToday()) {
                SignDialog signDialog = new SignDialog(context);
                signDialog.showDialog((Activity) context, true, null);
            } else {
                CheckInResultDialog resultDialog = new CheckInResultDialog(context);
                resultDialog.showIfAlive((Activity) context);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyConfig emptyConfig) {
        updateTipVisibility();
    }

    private void updateTipVisibility() {
        if (this.tip != null) {
            if (isInEditMode()) {
                this.tip.setVisibility(View.VISIBLE);
                return;
            }
            this.tip.setVisibility(SignDialog.isSignedToday() ? View.GONE : View.VISIBLE);
        }
    }
}
