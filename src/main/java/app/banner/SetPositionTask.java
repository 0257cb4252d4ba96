/*
 * Anchors the banner at the given code and clears both offsets, so it sits flush with that anchor
 * apart from cutout insets, then refreshes.
 */
package app.banner;

public class SetPositionTask implements Runnable {
  public final BannerController banner;
  public final int position;

  public SetPositionTask(BannerController banner, int position) {
    this.banner = banner;
    this.position = position;
  }

  @Override
  public void run() {
    banner.position = position;
    banner.marginX = 0;
    banner.marginY = 0;
    BannerController.refreshBanner(banner);
  }
}
