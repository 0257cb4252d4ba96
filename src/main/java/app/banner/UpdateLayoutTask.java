/*
 * Applies freshly built params to the banner view on the UI thread, doing nothing before the view
 * is set or while the banner is hidden.
 */
package app.banner;

import android.widget.FrameLayout;

public class UpdateLayoutTask implements Runnable {
  public final BannerController banner;

  public UpdateLayoutTask(BannerController banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    if (banner.bannerView != null && !banner.hidden) {
      FrameLayout.LayoutParams frameBannerParams = BannerController.buildLayoutParams(banner);
      banner.bannerView.setLayoutParams(frameBannerParams);
    }
  }
}
