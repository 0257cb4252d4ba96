/*
 * Singleton that shows a NathBannerAds view in a PopupWindow over the host activity, placed at a
 * dp offset given by the caller. init must run first to supply the context, which must be an
 * Activity, the ad view and a Handler. show then sets the offset, configures the popup from the ad
 * size and shows it relative to the decor view's root. hide posts work that hides the ad view and
 * makes the popup untouchable instead of dismissing it. Positioning uses the raw offset when
 * anchorMode is -1, otherwise PopupPositioner.
 */
package ad.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.log2.SdkLog;
import app.util2.DisplayUtils;

import com.obtador.tax.NathBannerAds;

public class UnityBannerManager {

    private final String tag = "UnityBanner";
    private static UnityBannerManager instance;
    private Context context;
    private PopupWindow popupWindow;
    private NathBannerAds adView;
    private Handler handler;
    /**
     * -1 means placing by offsetX and offsetY. Any other value is passed to PopupPositioner as the
     * anchor.
     */
    private int anchorMode = -1;
    private int offsetX;
    private int offsetY;

    private UnityBannerManager() {
    }

    public static UnityBannerManager getInstance() {
        if (instance == null) {
            synchronized (UnityBannerManager.class) {
                if (instance == null) {
                    instance = new UnityBannerManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, NathBannerAds adView) {
        this.context = context;
        this.adView = adView;
        // The Handler is created once, bound to the looper of the thread that first calls init,
        // and hide and updatePopup post their work to it.
        if (handler == null) {
            handler = new Handler();
        }

    }

    public void show(int width, int height) {
        SdkLog.debug(tag, "show position");
        // setOffset posts updatePopup, which acts only if the popup is already showing. On the
        // first show, the position therefore comes from showPopup.
        setOffset(width, height);
        applyPopup();
        showPopup();
    }

    /**
     * Needs init first, since handler is used directly here.
     */
    public void hide() {
        SdkLog.debug(tag, "hide Unity");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adView != null && popupWindow != null) {
                    adView.getAdView().setVisibility(View.GONE);
                    popupWindow.setTouchable(false);
                    popupWindow.update();
                }
            }
        });
    }

    private void setOffset(int x, int y) {
        anchorMode = -1;
        offsetX = x;
        offsetY = y;
        updatePopup();
    }

    private void applyPopup() {
        if (popupWindow == null) {
            // The popup is created once and reused, so each show reconfigures the same window.
            popupWindow = new PopupWindow();
        }
        popupWindow.setWidth(DisplayUtils.dpToPx(context, adView.getAdSize().getWidth()));
        popupWindow.setHeight(DisplayUtils.dpToPx(context, adView.getAdSize().getHeight()));
        popupWindow.setContentView(adView.getAdView());
        // Copies the activity's system UI visibility flags onto the popup content, so the bars
        // stay in the same state while the banner is shown.
        int uiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
        popupWindow.getContentView().setSystemUiVisibility(uiVisibility);
        PopupPositioner.setWindowLayoutType(popupWindow, WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL);
        // Undoes what hide did, restoring visibility and touch before the popup is shown again.
        adView.getAdView().setVisibility(View.VISIBLE);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    private void showPopup() {
        View decorView = ((Activity) context).getWindow().getDecorView();
        View view = decorView.getRootView();
        Point point = computePosition(view);
        // The anchor is the root view, and the y offset from computePosition moves the popup up
        // from the root's bottom edge.
        popupWindow.showAsDropDown(view, point.x, point.y);
    }

    private void updatePopup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()) {
                    View decorView = ((Activity) context).getWindow().getDecorView();
                    View view = decorView.getRootView();
                    Point point = computePosition(view);
                    popupWindow.update(view, point.x, point.y, popupWindow.getWidth(), popupWindow.getHeight());
                }
            }
        });
    }

    private Point computePosition(View view) {
        if (anchorMode == -1) {
            int x = DisplayUtils.dpToPx(context, offsetX);
            // Subtracting the root height turns the offset into one measured from the root's top.
            // For example, 50 dp on a root 1920 px tall gives dpToPx(50) minus 1920.
            int y = DisplayUtils.dpToPx(context, offsetY) - view.getHeight();
            return new Point(x, y);
        } else {
            // Anchored placement uses the banner's pixel size and the root's size to let
            // PopupPositioner compute the corner or edge position.
            int width = DisplayUtils.dpToPx(context, adView.getAdSize().getWidth());
            int height = DisplayUtils.dpToPx(context, adView.getAdSize().getHeight());
            int x = PopupPositioner.getX(anchorMode, width, view.getWidth());
            int y = PopupPositioner.getY(anchorMode, height, view.getHeight());
            return new Point(x, y);
        }
    }


}
