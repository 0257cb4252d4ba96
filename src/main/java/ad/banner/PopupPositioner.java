package ad.banner;

import android.os.Build;
import android.widget.PopupWindow;

/**
 * Where a banner popup goes for an anchor position (0 center-top, 1 center-bottom, 2 left-top,
 * 3 right-top, 4 left-bottom, 5 right-bottom, 6 center). y follows UnityBannerManager's offset
 * rule: the popup's top minus the root view's height.
 */
public final class PopupPositioner {

    private PopupPositioner() {
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int type) {
        if (popupWindow != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow.setWindowLayoutType(type);
        }
    }

    public static int getX(int anchorMode, int width, int viewWidth) {
        switch (anchorMode) {
            case 2:
            case 4:
                return 0;
            case 3:
            case 5:
                return viewWidth - width;
            default:
                return (viewWidth - width) / 2;
        }
    }

    public static int getY(int anchorMode, int height, int viewHeight) {
        int top;
        switch (anchorMode) {
            case 0:
            case 2:
            case 3:
                top = 0;
                break;
            case 6:
                top = (viewHeight - height) / 2;
                break;
            default:
                top = viewHeight - height;
                break;
        }
        return top - viewHeight;
    }
}
