/*
 * Callback that receives the guide Controller when a guide is shown or dismissed.
 */
package listeners;

import com.app.hubert.guide.core.Controller;

public interface GuideLifecycleListener {
    void onShow(Controller controller);

    void onDismiss(Controller controller);
}
