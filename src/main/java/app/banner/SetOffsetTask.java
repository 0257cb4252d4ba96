/*
 * Switches the banner to offset placement: position -1 with the given dp offsets, which
 * buildLayoutParams measures from the top-left corner, then refreshes the layout.
 */
package app.banner;

public class SetOffsetTask implements Runnable {
  public final BannerController banner;
  public final int offsetX;
  public final int offsetY;

  public SetOffsetTask(BannerController banner, int offsetX, int offsetY) {
    this.banner = banner;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public void run() {
    banner.position = -1;
    banner.marginX = offsetX;
    banner.marginY = offsetY;
    BannerController.refreshBanner(banner);
  }
}
