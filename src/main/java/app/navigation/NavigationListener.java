/*
 * Receives requests to switch to the home, earn-money or report screen.
 */
package app.navigation;

public interface NavigationListener {
    void jumpHomeFragment();
    void jumpEarnMoneyFragment();
    void jumpReportFragment();
}
