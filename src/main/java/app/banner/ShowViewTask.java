/*
 * Makes the banner view visible; ShowBannerTask runs it through runOnUiThread after rebuilding the
 * params.
 */
package app.banner;

import android.view.View;

public class ShowViewTask implements Runnable {
  public final BannerController banner;

  public ShowViewTask(BannerController banner) {
    this.banner = banner;
  }

  @Override
  public void run() {
    banner.bannerView.setVisibility(View.VISIBLE);
  }

}
