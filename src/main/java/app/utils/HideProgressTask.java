/*
 * Hides the helper's progress dialog if one exists; RedirectHelper posts it to the main-thread
 * handler before launching an activity.
 */
package app.utils;

public class HideProgressTask implements Runnable {
    public final RedirectHelper owner;

    public HideProgressTask(RedirectHelper owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      if (owner.progressDialog != null) {
        owner.progressDialog.hide();
      }
    }
  }
