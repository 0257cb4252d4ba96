package com.ad.crazy.mylibrary.framework.listener;

/** Called when a full-screen ad has been closed (the provider then reloads). */
public interface AdCloseListener {
    void onAdClosed();
}
