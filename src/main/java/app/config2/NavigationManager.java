/*
 * Holds one process-wide NavigationListener behind a lazily created singleton.
 */
package app.config2;

import app.navigation.NavigationListener;

public class NavigationManager {
    private static NavigationManager instance;
    private NavigationListener listener;

    public static NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }

    public NavigationListener getListener() {
        return listener;
    }

    public void setListener(NavigationListener listener) {
        this.listener = listener;
    }

    /**
     * Clears both the listener and the instance, so the next getInstance returns a fresh manager
     * with no listener.
     */
    public void reset() {
        listener = null;
        instance = null;
    }
}
