/*
 * Callback base whose hooks do nothing, so subclasses override only those they need.
 */
package app.navigation;

public abstract class BaseCallback<T> {
    public void onSuccess(T result) {}

    public void onResult(int status, String errorMessage) {}
}
