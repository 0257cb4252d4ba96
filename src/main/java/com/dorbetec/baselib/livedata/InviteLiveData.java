package com.dorbetec.baselib.livedata;

import androidx.lifecycle.MutableLiveData;

import app.model2.UserInfo;

/**
 * App-wide holder of the invite data gathered from attribution (the inviter's user id).
 */
public class InviteLiveData extends MutableLiveData<UserInfo> {
    private static volatile InviteLiveData sInstance;

    private InviteLiveData() {
    }

    public static InviteLiveData getInstance() {
        if (sInstance == null) {
            synchronized (InviteLiveData.class) {
                if (sInstance == null) {
                    sInstance = new InviteLiveData();
                }
            }
        }
        return sInstance;
    }
}
