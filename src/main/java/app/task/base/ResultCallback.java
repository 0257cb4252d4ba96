/*
 * Carries the outcome of one async send back to the sender, which then decides whether to remove
 * events and reschedules.
 */
package app.task.base;

public interface ResultCallback {
    void onResult(boolean success);
}
