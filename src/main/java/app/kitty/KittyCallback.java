package app.kitty;

/**
 * Result of a KittyManager action: 0 on success, else a negative failure code
 * (-100/-101 play, -200/-201 feed, -301 steps, -401 coins; see KittyManager).
 */
public interface KittyCallback {

    void onResult(int code);

    /** Ignores the result; callers override onResult for the codes they care about. */
    class EmptyCallback implements KittyCallback {
        @Override
        public void onResult(int code) {
        }
    }
}
