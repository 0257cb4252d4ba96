/*
 * Base for banner ads. Subclasses build the view in createView and override onClick. This class
 * holds the context, bid and listener, and sends click and impression trackers at most once each
 * per instance. attachTouchTracker records touch-down and touch-up coordinates, view size and
 * click time into the shared touchInfo, then passes it to onClick on ACTION_UP. trackClick fills
 * the click tracker templates from that coordinate info before sending them, and both track
 * methods also send an event built from the bid, labelled CLICK or IMP.
 */
package ad.banner;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.log2.SdkLog;
import app.util2.TemplateUtils;

import ad.click.CoordinateInfo;
import ad.click.TrackerReporter;

import com.obtador.tax.AdEventListener;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.util.ArrayList;

public abstract class AbstractBannerAd {
    protected AdEventListener listener;
    private Bid bid;

    public AbstractBannerAd(Context context, Bid bid) {
        this.context = context;
        this.bid = bid;
    }

    private int position;

    private boolean impressed;
    /**
     * Set only by trackClick. Once it is true, later clicks send no trackers or CLICK event.
     */
    public boolean clicked;

    public void setPosition(int position) {
        this.position = position;
    }

    public abstract View createView(String bannerUrl);

    private Context context;

    public Context getContext() {
        return context;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public Bid getBid() {
        return bid;
    }

    /**
     * Empty by default, so a touch release does nothing unless a subclass overrides this.
     */
    public void onClick(CoordinateInfo info) {
    }


    public void trackClick(ArrayList<String> clickTracker, CoordinateInfo info) {
        if (!clicked) {
            TrackerReporter.sendTrackers(getContext(), TemplateUtils.fillTemplates(clickTracker, info));
            TrackerReporter.sendEvent(getContext(), TrackerReporter.buildEvent(bid), "CLICK");
            clicked = true;
        }
    }

    public void trackImpression(ArrayList<String> impressTracker) {
        if (!impressed) {
            TrackerReporter.sendTrackers(getContext(), impressTracker);
            TrackerReporter.sendEvent(context, TrackerReporter.buildEvent(bid), "IMP");
            impressed = true;
        }
    }

    /**
     * A single object reused across gestures. Each ACTION_DOWN and ACTION_UP overwrites its fields
     * in place, so onClick receives the same instance every time.
     */
    public CoordinateInfo touchInfo = new CoordinateInfo();

    public void attachTouchTracker(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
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
                // Returning true consumes the gesture, so the view's own touch handling does not
                // run.
                return true;
            }
        });
    }


}
