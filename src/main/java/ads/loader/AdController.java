/*
 * Contract for an ad controller: start and stop bracket background refreshing, and each ad type
 * has load and show calls keyed by an activity and a unit id. Show and readiness calls return a
 * boolean result, and native loads carry container, layout, size and show-on-load settings.
 */
package ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

public interface AdController {

    void start();


    void loadVideo(Activity activity, String id, AdListener listener);

    boolean showVideo(Activity activity, String id, AdListener listener);

    boolean isVideoReady(Activity activity, String id);


    void loadIns(Activity activity, String id, AdListener listener);

    boolean showIns(Activity activity, String id, AdListener listener);


    void loadNative(Activity activity, ViewGroup adContainer, String id, int layoutResId, int width, int height, AdListener listener, boolean showOnLoad);


    void stop();
}
