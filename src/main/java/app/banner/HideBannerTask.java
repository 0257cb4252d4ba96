/*
 * Marks the banner hidden and sets it GONE, which also stops layout rebuilds until it is shown
 * again.
 */
package app.banner;

import android.view.View;

public class HideBannerTask implements Runnable {
  public final BannerController banner;

  public HideBannerTask(BannerController banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    banner.hidden = true;
    banner.bannerView.setVisibility(View.GONE);
  }
}
