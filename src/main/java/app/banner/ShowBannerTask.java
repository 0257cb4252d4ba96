/*
 * Shows the banner: it re-adds the view with fresh params when it has no parent, and otherwise
 * rebuilds the params and posts ShowViewTask.
 */
package app.banner;

import android.view.View;

public class ShowBannerTask implements Runnable {
  public final BannerController banner;

  public ShowBannerTask(BannerController banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    // Cleared first, since refreshBanner's UpdateLayoutTask skips a hidden banner.
    banner.hidden = false;
    if (banner.bannerView.getParent() == null) {
      banner.contentView.addView(banner.bannerView, BannerController.buildLayoutParams(banner));
      banner.bannerView.setVisibility(View.VISIBLE);
    } else {
      BannerController.refreshBanner(banner);
      // Display the ad
      banner.activity.runOnUiThread(new ShowViewTask(banner));
    }
  }
}
