package com.dorbetec.baselib.livedata;

import androidx.lifecycle.MutableLiveData;

import app.model2.StatsRecord;

/**
 * App-wide holder of the user's balance record; screens observe it to refresh their balances.
 */
public class SingletonLiveData extends MutableLiveData<StatsRecord> {
    private static volatile SingletonLiveData sInstance;

    private SingletonLiveData() {
    }

    public static SingletonLiveData getInstance() {
        if (sInstance == null) {
            synchronized (SingletonLiveData.class) {
                if (sInstance == null) {
                    sInstance = new SingletonLiveData();
                }
            }
        }
        return sInstance;
    }
}
