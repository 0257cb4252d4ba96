/*
 * Shows an HTML creative in an HtmlWebView and reports load, impression and click to the listener.
 * createView passes the given string to loadHtmlResponse, signals onAdLoaded and starts a
 * visibility check that fires the impression when the view is visible. It then installs its own
 * touch listener, which records coordinates the same way the base tracker does. A click is routed
 * and tracked only when a listener is set.
 */
package ad.banner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.log2.SdkLog;

import ad.click.ClickRouter;
import ad.click.CoordinateInfo;

import com.obtador.tax.core.InteractionChecker;
import com.obtador.tax.core.VisibilityCallback;
import com.obtador.tax.core.webview.HtmlWebView;
import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * The type Banner ad html view.
 */
public class HtmlBannerAd extends AbstractBannerAd {


    public HtmlBannerAd(Context context, Bid bid) {
        super(context, bid);
    }

    private HtmlWebView webView;
    private InteractionChecker checker;


    /**
     * Creates the checker once and reuses it, but each call registers a new check on webView.
     * onAdImpression is not guarded by the impressed flag, so it runs on every visible result,
     * while trackImpression sends its trackers only the first time.
     */
    private void setupChecker() {
        if (checker == null) {
            checker = new InteractionChecker(getContext());
        }
        checker.check(webView, new VisibilityCallback() {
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
    public View createView(String webUrl) {
        // webView must exist before setupChecker runs, because the check is registered on it.
        webView = new HtmlWebView(getContext(), null);
        webView.loadHtmlResponse(webUrl);
        if (listener != null) {
            listener.onAdLoaded();
        }
        setupChecker();
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchInfo.setDownX(String.valueOf((int) event.getX()));
                    touchInfo.setDownY(String.valueOf((int) event.getY()));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchInfo.setUpX(String.valueOf((int) event.getX()));
                    touchInfo.setUpY(String.valueOf((int) event.getY()));
                    touchInfo.setHeight(String.valueOf(view.getHeight()));
                    touchInfo.setWidth(String.valueOf(view.getWidth()));
                    touchInfo.setClickTime(String.valueOf(System.currentTimeMillis()));
                    SdkLog.debug("CoordinateInfo", "the coordinate info " + touchInfo.toString());
                    onClick(touchInfo);
                }
                // Unlike the base tracker, this returns false, so the WebView still receives and
                // handles the touch itself.
                return false;
            }
        });
        return webView;
    }




    @Override
    public void onClick(CoordinateInfo info) {
        // Without a listener nothing happens here: no routing and no click trackers.
        if (listener != null) {
            listener.onAdClicked();
            ClickRouter.handleClickStub(getContext(), getBid());
            trackClick(getBid().getClickTracker(), info);
        }

    }


}
