/*
 * Builds an image banner: a FrameLayout sized from the bid, an ImageView filled by a background
 * download, and a small ad label in the bottom-start corner. The size comes from the rich-text
 * response if present, otherwise from the first image of the native response, converted from dp.
 * With neither, the frame wraps its content. Once the views are built, it reports onAdLoaded,
 * starts a visibility check for impressions and attaches the base touch tracker, whose release
 * event calls onClick.
 */
package ad.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.log2.SdkLog;
import app.util2.DisplayUtils;
import app.util2.ImageLoader;

import ad.click.ClickHandler;
import ad.click.CoordinateInfo;

import com.obtador.tax.R;
import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.core.VisibilityCallback;
import com.obtador.tax.openrtp.response.ImageResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * The type Banner ad image view.
 */
public class ImageBannerAd extends AbstractBannerAd {


    public ImageBannerAd(Context context, Bid bid) {
        super(context, bid);
    }

    private FrameLayout frame;
    private InteractionChecker checker;

    /**
     * The checker is created once and reused. Impression trackers go out only when the frame is
     * visible and a listener is set.
     */
    private void setupChecker() {
        if (checker == null) {
            checker = new InteractionChecker(getContext());
        }
        checker.check(frame, new VisibilityCallback() {
            @Override
            public void onCheckStopped() {

            }

            @Override
            public void onChecked(boolean visible) {
                if (visible && listener != null) {
                    listener.onAdImpression();
                    trackImpression(getBid().getImpTracker());
                }
            }
        });

    }

    @Override
    public View createView(final String imgUrl) {
        frame = new FrameLayout(getContext());
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getBid().getRichTextResponse() != null) {
            ((FrameLayout.LayoutParams) params).width = DisplayUtils.dpToPx(getContext(), getBid().getRichTextResponse().getWidth());
            ((FrameLayout.LayoutParams) params).height = DisplayUtils.dpToPx(getContext(), getBid().getRichTextResponse().getHeight());
        } else if (getBid().getNativeResponse() != null) {
            ((FrameLayout.LayoutParams) params).width = DisplayUtils.dpToPx(getContext(), ((ImageResponse) getBid().getNativeResponse().getImages().get(0)).getWidth());
            ((FrameLayout.LayoutParams) params).height = DisplayUtils.dpToPx(getContext(), ((ImageResponse) getBid().getNativeResponse().getImages().get(0)).getHeight());
        }
        frame.setLayoutParams(params);
        final ImageView imageView = new ImageView(getContext());
        // The download runs off the main thread, and the result is applied through imageView.post
        // so the bitmap is set on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ImageLoader.downloadBitmap(imgUrl);
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
        // The image fills the whole frame, so the frame's size from the bid decides how large the
        // image appears.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
        frame.addView(imageView, layoutParams);
        TextView adsName = new TextView(getContext());
        adsName.setText(R.string.nath_tax_ads_name);
        adsName.setTextSize(8);
        FrameLayout.LayoutParams textLayParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label sits on top of the image because it is added after it.
        textLayParam.gravity = Gravity.BOTTOM | Gravity.START;
        frame.addView(adsName, textLayParam);
        // onAdLoaded fires while the image download may still be running, so the banner can be
        // reported loaded before its picture appears.
        if (listener != null) {
            listener.onAdLoaded();
        }
        setupChecker();
        attachTouchTracker(frame);
        return frame;
    }


    @Override
    public void onClick(CoordinateInfo info) {
        SdkLog.debug("test", "co info " + info.toString());
        // Unlike HtmlBannerAd, the trackers are sent and the click handled even when no listener
        // is set.
        if (listener != null) {
            listener.onAdClicked();
        }
        trackClick(getBid().getClickTracker(), info);
        ClickHandler.handleClick(getContext(), getBid());
    }
}
