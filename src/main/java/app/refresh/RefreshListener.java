/*
 * Callback notified when its owner asks listeners to refresh.
 */
package app.refresh;

public interface RefreshListener {

    void onNotifyRefresh();
}
