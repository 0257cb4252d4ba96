/*
 * Callback with a status-code hook and a typed success hook.
 */
package app.config2;

public abstract class ConfigCallback<T> {
    public abstract void onResult(int code, String msg);
    public abstract void onSuccess(T info);
}
