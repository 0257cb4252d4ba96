/*
 * Adds a hidden banner view to the activity's content root and recomputes its FrameLayout params
 * whenever placement or the window layout changes. The constructor, on the UI thread, records the
 * Unity player's screen Y, adds the banner and registers a listener on the decor view's root.
 * Tasks such as SetPositionTask set the shared public fields position, marginX and marginY, then
 * call refreshBanner. Both the listener and refreshBanner rebuild params through
 * buildLayoutParams, and both skip the work while hidden is true.
 */
package app.banner;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import app.common.AppUtils;
import app.utils.LogUtil;

/**
 * Places a banner view on top of the activity content and keeps its layout up to date.
 *
 * The banner is either anchored to one of the positions below, with margins that keep it clear of
 * the display cutout, or, when the position is -1, placed by X/Y offsets (in dp) relative to the
 * Unity player. Whenever the top-level layout changes, the layout params are rebuilt.
 */
@SuppressWarnings("WeakerAccess")
public class BannerController {
  /**
   * Anchor codes for position. The value -1, the field's default, selects offset placement
   * instead, and any other value makes buildLayoutParams fall back to bottom-center gravity.
   */
  private static final int CENTER_TOP = 0;
  private static final int CENTER_BOTTOM = 1;
  private static final int LEFT_TOP = 2;
  private static final int RIGHT_TOP = 3;
  private static final int LEFT_BOTTOM = 4;
  private static final int RIGHT_BOTTOM = 5;
  private static final int CENTER = 6;

  public static class Insets {
    public int top = 0;
    public int bottom = 0;
    public int left = 0;
    public int right = 0;
  }

  public int position = -1;
  /**
   * Offsets in dp. In every anchored case a positive marginX moves the banner right and a positive
   * marginY moves it down, whichever edge it sticks to.
   */
  public int marginX;
  public int marginY;
  public ViewGroup contentView;
  public View bannerView;
  /**
   * Y of the Unity player on screen, added to the top margin when the banner is placed by offsets.
   */
  public int unityOffsetY;

  public boolean hidden;
  public Activity activity;
  public View.OnLayoutChangeListener layoutListener;

  /**
   * Setup goes through runOnUiThread, which runs it at once on the UI thread and posts it
   * otherwise, so from another thread bannerView, contentView and layoutListener stay null until
   * the posted code has run.
   */
  public BannerController(Activity activity, final View bannerView) {
    this.activity = activity;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        BannerController.this.bannerView = bannerView;
        marginX = 0;
        marginY = 0;
        hidden = true;
        position = -1;
        BannerController.this.bannerView.setVisibility(View.GONE);

        // The content root of the activity hosts the banner view.
        contentView = (ViewGroup) BannerController.this.activity.findViewById(android.R.id.content);

        // Find the UnityPlayer view among the content's children, if present.
        int childCount = contentView.getChildCount();
        View unityView = null;
        // Only direct children are checked, by class name string, so the code needs no
        // compile-time Unity classes; the first match wins.
        for (int i = 0; i < childCount; i++) {
          View currentView = contentView.getChildAt(i);
          if (currentView.getClass().getName().equals("com.unity3d.player.UnityPlayer")) {
            unityView = currentView;
            break;
          }
        }

        if (unityView != null) {
          int[] offsets = new int[2];
          try {
            // The screen Y is captured only here, so later moves of the player view are not
            // reflected in unityOffsetY.
            unityView.getLocationOnScreen(offsets);
            unityOffsetY = offsets[1];
            LogUtil.logDebug("UnityViewer", "UnityPlayer Location: [" + offsets[0] + ", " + offsets[1] + "]");
          } catch (Exception | Error e) {
            e.printStackTrace();
          }
        }
        contentView.addView(BannerController.this.bannerView, buildLayoutParams(BannerController.this));

        layoutListener = new View.OnLayoutChangeListener() {
          @Override
          public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Layout listeners fire on every layout pass; comparing old and new bounds limits
            // rebuilds to passes where the root actually moved or resized.
            boolean isChanged =
                !(left == oldLeft && right == oldRight && bottom == oldBottom && top == oldTop);
            if (isChanged && !hidden) {
              BannerController.this.activity
                  .runOnUiThread(new UpdateLayoutTask(BannerController.this));
            }
          }
        };
        BannerController.this.activity.getWindow().getDecorView().getRootView()
            .addOnLayoutChangeListener(layoutListener);
      }
    });
  }

  /**
   * Update top-level layout information for the banner.
   */
  public static void refreshBanner(final BannerController banner) {
    banner.activity.runOnUiThread(new UpdateLayoutTask(banner));
  }

  /**
   * Builds new WRAP_CONTENT params from the current fields on each call: gravity comes from
   * position, then margins come from the cutout insets and the dp offsets. Example, LEFT_BOTTOM
   * with a cutout bottom of 80, marginY 0, and a marginX of 5 that dpToPx turns into 15: gravity
   * is LEFT|BOTTOM, bottomMargin is 80, and leftMargin is the cutout left plus 15.
   */
  public static FrameLayout.LayoutParams buildLayoutParams(BannerController banner) {
    FrameLayout.LayoutParams frameBannerParams =
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);

    LogUtil.logDebug("UnityViewer", "getLayoutParams: " + AppUtils.describePosition(banner.position));

    int position = banner.position;
    switch (position) {
      case -1:
      case LEFT_TOP: {
        frameBannerParams.gravity = Gravity.LEFT | Gravity.TOP;
        break;
      }
      case CENTER_TOP: {
        frameBannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        break;
      }
      case RIGHT_TOP: {
        frameBannerParams.gravity = Gravity.RIGHT | Gravity.TOP;
        break;
      }
      case LEFT_BOTTOM: {
        frameBannerParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        break;
      }
      case CENTER_BOTTOM: {
        frameBannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        break;
      }
      case RIGHT_BOTTOM: {
        frameBannerParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        break;
      }
      case CENTER: {
        frameBannerParams.gravity = Gravity.CENTER;
        break;
      }
      // An unknown code, say 7, logs and falls back to bottom center; its margins then follow the
      // bottom and right rules below, since it matches no top or left list.
      default:
        LogUtil.logDebug("UnityUtil", "Attempted to position ad with invalid ad position: " + position);
        frameBannerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        break;
    }

    // Position -1 means the banner is placed by X/Y offsets instead of an anchor; then the
    // cutout insets are not read.
    boolean isUsingRelativeMode = position == -1;

    Insets insets;
    if (isUsingRelativeMode) {
      insets = new Insets();
    } else {
      insets = new Insets();
      // DisplayCutout needs API 28; on older devices, with no window, or before the decor view is
      // attached and the insets are null, all insets stay 0.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Window window = banner.activity.getWindow();
        if (window != null) {
          WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
          if (windowInsets != null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout != null) {
              insets.top = displayCutout.getSafeInsetTop();
              insets.left = displayCutout.getSafeInsetLeft();
              insets.bottom = displayCutout.getSafeInsetBottom();
              insets.right = displayCutout.getSafeInsetRight();
              LogUtil.logDebug("UnityViewer",
                  "Insets, top-" + insets.top + ", left-" + insets.left + ", bottom-" + insets.bottom + ", right-" + insets.right);
            }
          }
        }
      }
    }

    int cutoutXMargin = insets.left;
    int cutoutYMargin = insets.top;
    frameBannerParams.bottomMargin = insets.bottom;
    frameBannerParams.rightMargin = insets.right;

    // After setting an anchor, now set the offset of the X/Y.
    if (isUsingRelativeMode) {
      // Offset mode converts dp with the system density and truncates toward zero; insets are 0
      // here, so the clamp only lifts a negative result to 0. Example: marginX -5 at density 2.75
      // gives -13, then 0; marginX 10 gives 27.
      int unityLeftMarginPixels =
          (int) (banner.marginX * Resources.getSystem().getDisplayMetrics().density);
      if (unityLeftMarginPixels < cutoutXMargin) {
        unityLeftMarginPixels = cutoutXMargin;
      }
      int unityTopMarginPixels =
          (int) (banner.marginY * Resources.getSystem().getDisplayMetrics().density);
      if (unityTopMarginPixels < cutoutYMargin) {
        unityTopMarginPixels = cutoutYMargin;
      }

      frameBannerParams.leftMargin = unityLeftMarginPixels;
      frameBannerParams.topMargin = unityTopMarginPixels + banner.unityOffsetY;
    } else {
      frameBannerParams.leftMargin = cutoutXMargin;
      if (position == LEFT_TOP || position == CENTER_TOP ||
          position == RIGHT_TOP) {
        frameBannerParams.topMargin = cutoutYMargin;
      }
      if (position == LEFT_TOP || position == CENTER_TOP ||
          position == RIGHT_TOP || position == CENTER) {
        frameBannerParams.topMargin += AppUtils.dpToPx(banner.activity, banner.marginY);
      } else {
        // For bottom anchors and unknown codes the offset is subtracted from the bottom margin, so
        // a positive marginY moves the banner down; with a cutout bottom of 80 and a converted
        // offset of 30 the margin becomes 50.
        frameBannerParams.bottomMargin -= AppUtils.dpToPx(banner.activity, banner.marginY);
      }
      if (position == CENTER_TOP || position == CENTER_BOTTOM ||
          position == LEFT_TOP || position == LEFT_BOTTOM ||
          position == CENTER) {
        frameBannerParams.leftMargin += AppUtils.dpToPx(banner.activity, banner.marginX);
      } else {
        frameBannerParams.rightMargin -= AppUtils.dpToPx(banner.activity, banner.marginX);
      }
    }
    return frameBannerParams;
  }
}
