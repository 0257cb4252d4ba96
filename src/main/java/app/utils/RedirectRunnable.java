/*
 * Runs processUrl for a fixed context and URL, letting a caller submit the blocking redirect
 * resolution to any thread that runs Runnables.
 */
package app.utils;

import android.content.Context;

public class RedirectRunnable implements Runnable {
  public final Context context;
  public final String url;
  public final RedirectHelper owner;

  public RedirectRunnable(RedirectHelper owner, Context context, String url) {
    this.owner = owner;
    this.context = context;
    this.url = url;
  }

  @Override
  public void run() {
    owner.processUrl(context, url);
  }
}
