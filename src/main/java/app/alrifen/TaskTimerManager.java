/*
 * Process-wide singleton holding tick listeners and the single no-offer dialog. dispatchTick
 * passes an advertiser id to every listener on the caller's thread. The copy-on-write set lets
 * listeners remove themselves during dispatch and ignores duplicates. showNoOfferDialog always
 * builds and shows the dialog on the main thread.
 */
package app.alrifen;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.dialog.ConfirmDialog;

import com.app.meta.sdk.R;

import java.util.concurrent.CopyOnWriteArraySet;

public class TaskTimerManager {

	private static final TaskTimerManager instance = new TaskTimerManager();

	private CopyOnWriteArraySet<TickListener> listeners = new CopyOnWriteArraySet<>();
	private ConfirmDialog noOfferDialog;

	public static TaskTimerManager getInstance() {
		return instance;
	}

	public void addListener(TickListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	public void removeListener(TickListener listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	public void showNoOfferDialog(final Activity activity, final View.OnClickListener listener) {
		final Runnable task = new Runnable() {
			@Override
			public void run() {
				// Prevents stacking a second dialog while one is still visible.
				if (noOfferDialog != null && noOfferDialog.isShowing()) {
					return;
				}
				noOfferDialog = new ConfirmDialog(activity)
						.setTitleRes(R.string.meta_sdk_task_no_offer_dialog_title)
						.setMessageRes(R.string.meta_sdk_task_no_offer_dialog_desc)
						.setRightTextRes(R.string.meta_sdk_comm_sure).setListener(new ConfirmDialog.ConfirmListener() {
					@Override
					public void onLeftClick() {

					}

					@Override
					public void onRightClick() {
						// Cleared so the next call builds a fresh dialog. The callback receives a
						// null View.
						noOfferDialog.dismiss();
						noOfferDialog = null;
						if (listener != null) {
							listener.onClick(null);
						}
					}
				});
				noOfferDialog.show();
			}
		};
		// Runs inline when already on the main thread, and otherwise posts to the activity's UI
		// thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					task.run();
				}
			});
		}
	}

	public void dispatchTick(long key) {
		// Iterates a snapshot. An exception from one listener stops the listeners after it.
		for (TickListener listener : listeners) {
			listener.onTick(key);
		}
	}

	public interface TickListener {
		void onTick(long key);
	}
}
