/*
 * Callback that binds a guide's inflated View to its Controller.
 */
package listeners;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface GuideViewBinder {
    void bindView(View view, Controller controller);
}
