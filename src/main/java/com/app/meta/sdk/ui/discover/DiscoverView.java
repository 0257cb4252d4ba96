/*
 * Card view that inflates its own layout and shows one advertiser. It displays a media image with
 * only the top corners rounded, an icon rounded on all corners, the name, the description and a
 * coin amount string. setData can be called again when the card is reused for another advertiser.
 * Glide loads both images asynchronously and shows placeholders until they arrive.
 */
package com.app.meta.sdk.ui.discover;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

public class DiscoverView extends ConstraintLayout {

    private ImageView mediaImage;
    private ImageView iconImage;
    private TextView titleText;
    private TextView descText;
    private TextView coinText;

    public DiscoverView(Context context) {
        super(context);
        initViews(context, null);
    }

    public DiscoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public DiscoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public DiscoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as the parent adds the layout's children directly to this
        // ConstraintLayout, so the lookups below find them.
        inflate(context, R.layout.meta_sdk_customview_unaccepted_task, this);
        mediaImage = findViewById(R.id.imageView_media);
        iconImage = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textView_title);
        descText = findViewById(R.id.textView_desc);
        coinText = findViewById(R.id.tickerView_coin);
    }

    public void setData(MetaAdvertiser advertiser) {
        // getDimension returns pixels as a float, and the int cast truncates any fraction before
        // the radius is used.
        int mediaRadius = (int) getResources().getDimension(R.dimen.meta_sdk_ad_media_radius);
        // Only the top corners of the media image are rounded
        MultiTransformation<Bitmap> mediaTransformation = new MultiTransformation<>(
                new CenterCrop(), new GranularRoundedCorners(mediaRadius, mediaRadius, 0, 0));
        // The media URL comes from the advertiser's material. CenterCrop runs before the rounding,
        // so corners are cut on the cropped bitmap.
        Glide.with(getContext()).load(advertiser.getMaterial().getImageUrl())
                .apply(RequestOptions.bitmapTransform(mediaTransformation))
                .placeholder(R.drawable.meta_sdk_ic_default_media)
                .into(mediaImage);

        // Unlike the media image, the icon radius applies to all four corners.
        int iconRadius = (int) getResources().getDimension(R.dimen.meta_sdk_ad_icon_radius);
        MultiTransformation<Bitmap> iconTransformation = new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(iconRadius));
        Glide.with(getContext()).load(advertiser.getIconUrl())
                .apply(RequestOptions.bitmapTransform(iconTransformation))
                .placeholder(R.drawable.meta_sdk_ic_default_icon)
                .into(iconImage);

        titleText.setText(advertiser.getName());
        descText.setText(advertiser.getDescription());
        // The amount is shown exactly as the advertiser formats it; nothing is computed here.
        coinText.setText(advertiser.getTotalAssetAmountString());
    }

}
