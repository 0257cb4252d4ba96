/*
 * Creates a new ProgressDialog for the context and shows it, storing it on the helper where
 * HideProgressTask later hides it. Each run replaces the stored reference.
 */
package app.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ShowProgressTask implements Runnable {

    public final Context context;
    public final RedirectHelper owner;

    public ShowProgressTask(RedirectHelper owner, Context context) {
      this.owner = owner;
      this.context = context;
    }

    @Override
    public void run() {
      owner.progressDialog = new ProgressDialog(context);
      owner.progressDialog.show();
    }
  }
