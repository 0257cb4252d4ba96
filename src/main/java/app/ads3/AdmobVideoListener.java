/*
 * AdMob video lifecycle callback whose only override, onVideoEnd, just calls the superclass.
 */
package app.ads3;

import com.google.android.gms.ads.VideoController;

public final class AdmobVideoListener extends VideoController.VideoLifecycleCallbacks {

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
