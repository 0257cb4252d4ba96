/*
 * Merges the callbacks from several interstitial load attempts into one caller listener. The first
 * onLoaded is passed on once. onLoadFail is passed on only when failures reach expectedCount and
 * no success came first. A null delegate receives neither.
 */
package ads.loader;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class InsLoadListener extends AdListener {

    public final AdListener delegate;
    public final int expectedCount;

    public AtomicInteger loadedCount = new AtomicInteger(0);
    public AtomicInteger failCount = new AtomicInteger(0);
    public AtomicBoolean finished = new AtomicBoolean(false);

    public InsLoadListener(AdListener listener, int expectedCount) {
        this.delegate = listener;
        this.expectedCount = expectedCount;
    }

    @Override
    public void onLoadFail() {
        super.onLoadFail();
        // Failures after a success still raise failCount but pass nothing on.
        if (failCount.addAndGet(1) == expectedCount && !finished.getAndSet(true) && delegate != null) {
            delegate.onLoadFail();
        }
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (loadedCount.addAndGet(1) == 1 && !finished.getAndSet(true) && delegate != null) {
            delegate.onLoaded();
        }
    }


}
