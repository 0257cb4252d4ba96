/*
 * Reports an operation's outcome: success, or failure with a code and a message.
 */
package app.withdraw.dialog;

public interface ResultCallback {
    void onSuccess();
    void onError(int errorCode, String errorMsg);
}
