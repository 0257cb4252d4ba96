/*
 * Sets an anchor code and dp offsets together and refreshes; while the banner is hidden the
 * refresh does nothing, but the values stay in place for ShowBannerTask to apply.
 */
package app.banner;

public class SetPositionOffsetTask implements Runnable {
  public final BannerController banner;
  public final int position;
  public final int marginX;
  public final int marginY;

  public SetPositionOffsetTask(BannerController banner, int position, int marginX, int marginY) {
    this.banner = banner;
    this.position = position;
    this.marginX = marginX;
    this.marginY = marginY;
  }

  @Override
  public void run() {
    banner.position = position;
    banner.marginX = marginX;
    banner.marginY = marginY;
    BannerController.refreshBanner(banner);
  }
}
