/*
 * The instance is created lazily and shared across the app. Double-checked locking on a volatile
 * field means concurrent first callers still build exactly one instance, and every caller sees it
 * fully constructed.
 */
package com.dorbetec.baselib.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide holder of the invite click label from the install attribution.
 */
public class InviteV2LiveData extends MutableLiveData<String> {
    private static volatile InviteV2LiveData sInstance;

    private InviteV2LiveData() {
    }

    public static InviteV2LiveData getInstance() {
        if (sInstance == null) {
            synchronized (InviteV2LiveData.class) {
                if (sInstance == null) {
                    sInstance = new InviteV2LiveData();
                }
            }
        }
        return sInstance;
    }
}
