/*
 * Header card for an advertiser: media image, rounded icon, name, a collapsible description and
 * the total coin amount excluding install. setData loads both images with Glide. After layout, it
 * shows a show-more icon only if the last visible description line is ellipsized. The hosting
 * screen forwards taps to toggleDescription, which switches the description between 2 and 10 lines
 * when the tap falls inside the description area.
 */
package com.app.meta.sdk.ui.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorbetec.baselib.utils.DisplayUtils;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class TaskDetailAdvertiserView extends ConstraintLayout {

    private ImageView mediaImage;
    private ImageView mediaShadow;
    private ImageView iconImage;
    private TextView titleText;
    private View descLayout;
    private TextView descText;
    private ImageView showMoreIcon;
    private TextView coinText;

    public TaskDetailAdvertiserView(Context context) {
        super(context);

        initViews(context, null);
    }

    public void setData(MetaAdvertiser advertiser) {
        // Media image
        Glide.with(getContext())
                .load(advertiser.getMaterial().getImageUrl())
                .placeholder(R.drawable.meta_sdk_ic_default_media)
                .into(mediaImage);

        // Icon
        int iconRadius = (int) getResources().getDimension(R.dimen.meta_sdk_ad_detail_icon_radius);
        // Center crop runs before the corners are rounded, so the icon fills its square before the
        // corner radius from the dimension resource clips it.
        MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCorners(iconRadius));
        Glide.with(getContext())
                .load(advertiser.getIconUrl())
                .apply(RequestOptions.bitmapTransform(multiTransformation))
                .placeholder(R.drawable.meta_sdk_ic_default_icon)
                .into(iconImage);

        // Title
        titleText.setText(advertiser.getName());

        descText.setText(advertiser.getDescription());
        // Show more if need
        descText.post(new Runnable() {
            @Override
            public void run() {
                int count = descText.getLayout().getEllipsisCount(descText.getLineCount() - 1);
                showMoreIcon.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Coin
        coinText.setText(advertiser.getTotalAssetAmountStringExcludeInstall());
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(context, R.layout.meta_sdk_customview_task_detail_advertiser, this);

        mediaImage = findViewById(R.id.imageView_media);
        mediaShadow = findViewById(R.id.imageView_media_shadow);
        iconImage = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textView_title);
        descLayout = findViewById(R.id.layout_desc);
        descText = findViewById(R.id.textView_desc);
        showMoreIcon = findViewById(R.id.imageView_showMore);
        coinText = findViewById(R.id.textView_coin);

        // The shadow height scales as 212 pixels per 1440 pixels of screen width, and its bottom
        // margin is minus 97/212 of that height, so the shadow hangs below its anchor. For
        // example, a width of 1080 gives a height of 159 and a margin of -72.
        int divShadowHeight = (int) (DisplayUtils.getScreenWidth(getContext()) / 1440.0f * 212.0f);
        LayoutParams params = (LayoutParams) mediaShadow.getLayoutParams();
        params.bottomMargin = -(int) (divShadowHeight / 212.0f * 97.0f);
        mediaShadow.setLayoutParams(params);
    }

    public TaskDetailAdvertiserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TaskDetailAdvertiserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public TaskDetailAdvertiserView(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public boolean isShowMoreVisible() {
        return showMoreIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * The y value is in screen coordinates. A tap within the description area collapses it from 10
     * lines to 2 and shows the show-more icon; any other max-lines value expands it to 10 and
     * shows the show-less icon. It returns true only when it toggled, so the caller knows to
     * recompute the header height.
     */
    public boolean toggleDescription(float y) {
        int[] location = new int[2];
        descLayout.getLocationOnScreen(location);
        int height = descLayout.getMeasuredHeight();
        if (y >= location[1] && y <= location[1] + height) {
            if (descText.getMaxLines() == 10) {
                descText.setMaxLines(2);
                showMoreIcon.setImageResource(R.drawable.meta_sdk_ic_advertiser_detail_desc_show_more);
            } else {
                descText.setMaxLines(10);
                showMoreIcon.setImageResource(R.drawable.meta_sdk_ic_advertiser_detail_desc_show_less);
            }
            return true;
        }
        return false;
    }
}
