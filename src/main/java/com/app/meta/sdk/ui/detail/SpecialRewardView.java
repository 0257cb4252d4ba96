/*
 * Card for one special offer of an advertiser. bindOffer must be called before a click or
 * setGroupVisible, since both use the advertiser and offer it stores. A rewarding offer shows the
 * finished icon and a reward action that fires at once. A finished offer shows only the icon. Any
 * other offer is locked unless the advertiser's active offers are unlocked. Clicking a locked card
 * opens an unlock dialog whose start button notifies the StartListener, while clicking an unlocked
 * card launches the offer when AdvertiserStatusChecker reports it available.
 */
package com.app.meta.sdk.ui.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.ImageDialog;
import app.alrifen.AdvertiserStatusChecker;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.bytedance.applog.tracker.Tracker;

public class SpecialRewardView extends ConstraintLayout {

    private TextView groupTitleText;
    private TextView groupDescText;
    private TextView offerTitleText;
    private TextView offerDescText;
    private TextView offerCoinText;
    private ImageView finishedIcon;
    private TextView actionText;
    private ImageView lockIcon;
    private MetaAdvertiser advertiser;
    private MetaOffer offer;
    private StartListener startListener;
    private GetRewardListener getRewardListener;
    /**
     * Set only while a dialog exists; it is cleared by either button and on detach, so a later
     * click builds a fresh dialog.
     */
    private ImageDialog unlockDialog;

    public SpecialRewardView(Context context) {
        super(context);

        initViews(context, null);
    }

    public void setGetRewardListener(GetRewardListener listener) {
        getRewardListener = listener;
    }

    public void setStartListener(StartListener listener) {
        startListener = listener;
    }

    public SpecialRewardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.meta_sdk_customview_special_reward, this);

        groupTitleText = findViewById(R.id.textView_group_title);
        groupDescText = findViewById(R.id.textView_group_desc);
        offerTitleText = findViewById(R.id.textView_offer_title);
        offerDescText = findViewById(R.id.textView_offer_desc);
        offerCoinText = findViewById(R.id.textView_offer_coin);

        finishedIcon = findViewById(R.id.imageView_finish);

        actionText = findViewById(R.id.textView_action);
        actionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Without a registered listener the reward action does nothing.
                if (getRewardListener != null) {
                    getRewardListener.onGetReward(offer);
                }
            }
        });

        lockIcon = findViewById(R.id.imageView_lock);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // A locked card shows the unlock dialog and goes no further, so one click either
                // shows the dialog or launches the offer.
                if (lockIcon.getVisibility() == View.VISIBLE) {
                    showUnlockDialog();
                    return;
                }

                // While the checker reports unavailable, clicking an unlocked card does nothing.
                if (AdvertiserStatusChecker.getInstance().isAvailable()) {
                    // The context is cast to Activity, so this view must be created from an
                    // Activity context.
                    DetailViewModel.launchOffer((Activity) getContext(), advertiser, offer);
                }
            }
        });
    }

    public SpecialRewardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public SpecialRewardView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void showUnlockDialog() {
        Dialog dialog = unlockDialog;
        // A click while the dialog is already showing is ignored, so the dialogs never stack.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        unlockDialog = new ImageDialog(getContext())
                .setTitleRes(R.string.meta_sdk_task_detail_unlock_dialog_title)
                .setImageResId(R.drawable.meta_sdk_ic_advertiser_detail_new_duration)
                .setImageHeight(160)
                .setMessageRes(R.string.meta_sdk_task_detail_unlock_dialog_desc)
                .setLeftTextRes(R.string.meta_sdk_comm_sure)
                .setRightTextRes(R.string.meta_sdk_task_start)
                .setListener(new ImageDialog.ImageDialogListener() {
                    @Override
                    public void onLeftClick() {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                    }

                    @Override
                    public void onRightClick() {
                        unlockDialog.dismiss();
                        unlockDialog = null;
                        if (startListener != null) {
                            startListener.onStart();
                        }
                    }
                });
        unlockDialog.show();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The dialog is dismissed on detach so it does not outlive the view.
        if (unlockDialog != null) {
            unlockDialog.dismiss();
            unlockDialog = null;
        }
        super.onDetachedFromWindow();
    }

    public void bindOffer(MetaAdvertiser advertiser, MetaOffer offer) {
        this.advertiser = advertiser;
        this.offer = offer;
        offerTitleText.setText(offer.getMaterial().getTitle());
        offerDescText.setText(offer.getMaterial().getText());
        offerCoinText.setText(offer.getAssetAmountString());

        // All three indicators are reset first, so a rebound card does not keep the state of a
        // previous offer.
        finishedIcon.setVisibility(View.GONE);
        actionText.setVisibility(View.GONE);
        lockIcon.setVisibility(View.GONE);
        if (offer.isRewardingStatus()) {
            finishedIcon.setVisibility(View.VISIBLE);
            actionText.setVisibility(View.VISIBLE);

            // Fires the reward listener for this offer during binding, so a rewarding offer
            // requests its reward every time it is bound.
            actionText.callOnClick();
        } else if (offer.isFinishedStatus()) {
            finishedIcon.setVisibility(View.VISIBLE);
        } else {
            // A pending offer is locked exactly when the advertiser's active offers are not
            // unlocked.
            lockIcon.setVisibility(advertiser.isActiveOfferUnLock() ? View.GONE : View.VISIBLE);
        }
    }

    public void setGroupVisible(boolean visible) {
        groupTitleText.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The group description appears only when the group is visible and offers are still
        // locked; it reads the advertiser set by bindOffer.
        groupDescText.setVisibility(visible && !advertiser.isActiveOfferUnLock() ?
                View.VISIBLE : View.GONE);
    }

    public interface StartListener {
        void onStart();
    }

    public interface GetRewardListener {
        void onGetReward(MetaOffer offer);
    }
}
