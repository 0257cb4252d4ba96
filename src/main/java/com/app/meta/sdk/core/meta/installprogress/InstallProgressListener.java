/*
 * Callback for install status: percent progress, completion, or failure code.
 */
package com.app.meta.sdk.core.meta.installprogress;

public interface InstallProgressListener {

    void onProgress(int progress);

    void onComplete();

    void onFailed(int code, String reason);
}
