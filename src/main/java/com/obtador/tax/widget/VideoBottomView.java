/*
 * Shows an ad's bottom bar with an icon, title, description and call-to-action label. initData
 * stores the values and bindData applies them. The icon is fetched on a background thread and
 * posted back to the view. The title and description fall back to each other and to the fallback
 * text. The action label depends on the action type and on whether the package can be launched.
 * Calling initData again rebinds everything.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.ImageLoader;
import app.util2.PackageInfoUtil;

import com.obtador.tax.R;

public class VideoBottomView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView actionView;

    private String iconUrl;
    private String title;
    private String description;
    private String fallbackText;
    private String packageName;
    private String actionText;
    private int actionType;
    private float defaultDescriptionSize;

    public VideoBottomView(Context context) {
        super(context);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.nath_tax_layout_video_bottom_view, this);

        iconView = findViewById(R.id.nath_tax_ms_app_icon);
        titleView = findViewById(R.id.nath_tax_ms_app_title);
        descriptionView = findViewById(R.id.nath_tax_ms_app_description);
        actionView = findViewById(R.id.nath_tax_ms_app_call_action);
        // getTextSize returns pixels, so the original size is restored later with COMPLEX_UNIT_PX.
        defaultDescriptionSize = descriptionView.getTextSize();

    }

    public void initData(String iconUrl, String title, String description, String fallbackText, String packageName, String actionText, int actionType) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.description = description;
        this.fallbackText = fallbackText;
        this.packageName = packageName;
        this.actionText = actionText;
        this.actionType = actionType;

        bindData();
    }

    private void bindData() {

        if(TextUtils.isEmpty(iconUrl)) {
            iconView.setVisibility(GONE);
        } else {
            // The URL is captured so that a download finishing after a newer initData has replaced
            // iconUrl is discarded.
            final String url = iconUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageLoader.downloadBitmap(url);
                    // View updates return to the UI thread through post.
                    iconView.post(new Runnable() {
                        @Override
                        public void run() {
                            if(!TextUtils.equals(url, iconUrl)) {
                                return;
                            }
                            iconView.setVisibility(VISIBLE);
                            iconView.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
        }

        // With a description, the title shows title or else fallbackText. If neither exists, the
        // title is hidden and the description is enlarged to 18, in scaled pixels since no unit is
        // given, to use the freed space.
        if(!TextUtils.isEmpty(description)) {
            titleView.setVisibility(VISIBLE);

            if(!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else if(!TextUtils.isEmpty(fallbackText)) {
                titleView.setText(fallbackText);
            } else {
                titleView.setVisibility(GONE);
            }

            if(titleView.getVisibility() == GONE) {
                descriptionView.setTextSize(18);
                descriptionView.setText(description);
            } else {
                descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDescriptionSize);
                descriptionView.setText(description);
            }
        } else {
            // Without a description, the description view carries title or fallbackText at the
            // larger size; if both are empty it keeps its earlier text.
            titleView.setVisibility(GONE);
            descriptionView.setTextSize(18);
            if(!TextUtils.isEmpty(title)) {
                descriptionView.setText(title);
            } else if(!TextUtils.isEmpty(fallbackText)) {
                descriptionView.setText(fallbackText);
            }
        }

        // Type 0 uses actionText or the open-direct string. Type 1 shows the open-direct string
        // whenever the package is launchable, and otherwise actionText or the download string. Any
        // other type uses actionText or the know-more string.
        if(!TextUtils.isEmpty(actionText)) {
            if(actionType == 0) {
                actionView.setText(actionText);
            } else if(actionType == 1) {
                if(PackageInfoUtil.isLaunchable(getContext(), packageName)) {
                    actionView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    actionView.setText(actionText);
                }
            } else {
                actionView.setText(actionText);
            }

        } else {
            if(actionType == 0) {
                actionView.setText(R.string.nath_tax_ads_open_direct);
            } else if(actionType == 1) {
                if(PackageInfoUtil.isLaunchable(getContext(), packageName)) {
                    actionView.setText(R.string.nath_tax_ads_open_direct);
                } else {
                    actionView.setText(R.string.nath_tax_ads_download_direct);
                }
            } else {
                actionView.setText(R.string.nath_tax_ads_know_more);
            }
        }

    }

}
