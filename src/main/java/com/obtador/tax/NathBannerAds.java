package com.obtador.tax;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import ad.banner.AbstractBannerAd;
import ad.banner.HtmlBannerAd;
import ad.banner.ImageBannerAd;
import ad.banner.VideoBannerAd;

/**
 * A banner slot of a fixed size (dp) and the view that holds the banner. load() asks the ad server
 * for a bid and puts its banner into the view: the bid's HTML, else its image, else its video.
 */
public class NathBannerAds {

    public static class AdSize {
        private final int width;
        private final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final Context context;
    private final FrameLayout adView;
    private final AdSize adSize;

    public NathBannerAds(Context context, AdSize adSize) {
        this.context = context;
        this.adView = new FrameLayout(context);
        this.adSize = adSize == null ? BANNER : adSize;
    }

    public View getAdView() {
        return adView;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Loads a banner of the placement into the view; the listener hears loaded, impression, click. */
    public void load(String placementId, AdEventListener listener) {
        BidRequester.request(context, placementId, true, new BidRequester.Callback() {
            @Override
            public void onBid(Bid bid) {
                RichTextResponse rich = bid.getRichTextResponse();
                AbstractBannerAd banner;
                String url;
                if (rich != null && !TextUtils.isEmpty(rich.getHtml())) {
                    banner = new HtmlBannerAd(context, bid);
                    url = rich.getHtml();
                } else if (rich != null && !TextUtils.isEmpty(rich.getImageUrl()) || !TextUtils.isEmpty(bid.getImage())) {
                    banner = new ImageBannerAd(context, bid);
                    url = rich != null && !TextUtils.isEmpty(rich.getImageUrl()) ? rich.getImageUrl() : bid.getImage();
                } else {
                    banner = new VideoBannerAd(context, bid);
                    url = null;
                }
                banner.setListener(listener);
                View view = banner.createView(url);
                if (view != null) {
                    adView.removeAllViews();
                    adView.addView(view);
                }
            }

            @Override
            public void onFailed(ErrorCode error) {
            }
        });
    }
}
