/*
 * Video banner. createView loads the ad assets for the bid; only if they load does it build a
 * NathMediaView, report onAdLoaded, start the visibility check and attach the base touch tracker.
 * Otherwise it returns null and reports nothing. Impression and click trackers combine the bid's
 * lists with those from the assets. On click, action type 2 routes through ClickRouter, choosing
 * by whether the bid has a link URL, and type 1 goes to ClickHandler; any other type is only
 * tracked.
 */
package ad.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ad.click.ClickHandler;
import ad.click.ClickRouter;
import ad.click.CoordinateInfo;

import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.core.VisibilityCallback;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.NathMediaView;

import core.assets.AdAssetLoader;
import core.assets.AdAssets;

import java.util.ArrayList;

public class VideoBannerAd extends AbstractBannerAd {

    public VideoBannerAd(Context context, Bid bid) {
        super(context, bid);
    }

    private NathMediaView videoView;
    private final String tag = "BannerAdViewVideo";
    private InteractionChecker checker;
    private AdAssets assets;
    private ArrayList<String> impTracker;


    @Override
    public View createView(String webUrl) {
        assets = AdAssetLoader.load(getContext(), getBid());
        if (assets != null) {
            if (listener != null) {
                listener.onAdLoaded();
            }
            videoView = new NathMediaView(getContext());
            videoView.initVideoView(getBid());
            setupChecker(assets);
            setupTouchTracking();
            return videoView;
        }
        // Callers must handle a null view when the assets could not be loaded.
        return null;
    }


    private void setupTouchTracking() {
        attachTouchTracker(videoView);
    }

    private void setupChecker(final AdAssets assets) {
        if (checker == null) {
            checker = new InteractionChecker(getContext());
        }
        checker.check(videoView, new VisibilityCallback() {
            @Override
            public void onCheckStopped() {
            }

            @Override
            public void onChecked(boolean visible) {
                // Trackers are sent on visibility even with no listener, unlike HtmlBannerAd and
                // ImageBannerAd.
                if (visible) {
                    if (listener != null) {
                        listener.onAdImpression();
                    }
                    impTracker = getBid().getImpTracker();
                    // addAll appends the asset trackers to the list object returned by the bid.
                    impTracker.addAll(assets.getImpTrackers());
                    trackImpression(impTracker);
                }
            }
        });
    }

    private ArrayList<String> clickTracker;

    @Override
    public void onClick(CoordinateInfo info) {
        // Relies on assets being loaded, which holds because the touch tracker is attached only
        // after a successful load.
        clickTracker = getBid().getClickTracker();
        clickTracker.addAll(assets.getClickTrackers());
        if (listener != null) {
            listener.onAdClicked();
        }
        trackClick(clickTracker, info);
        if (assets.getActionType() == 2) {
            // With a link URL the plain route is used; without one, the assets are passed so the
            // router can act on them.
            if (!TextUtils.isEmpty(getBid().getLinkUrl())) {
                ClickRouter.handleClick(getContext(), getBid());
            } else {
                ClickRouter.handleClickWithAd(getContext(), getBid(), assets);
            }

        } else if (assets.getActionType() == 1) {
            ClickHandler.handleClick(getContext(), getBid());
        }

    }


}
