/*
 * A single process-wide LiveData that holds an a_2 value and is created lazily by getInstance. The
 * constructor seeds a new a_2, directly on the main thread or by posting it from other threads.
 * getValue then throws instead of returning null.
 */
package com.dorbetec.baselib.livedata;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.prirato.strategy.base.bx.a_2;

import java.util.Objects;

public class LazadaLiveData extends MutableLiveData<a_2> {
    private static LazadaLiveData sInstance;

    private LazadaLiveData() {
        // setValue must run on the main thread, so construction off the main thread posts instead.
        // Until that post is delivered, getValue throws NullPointerException.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setValue(new a_2());
        } else {
            postValue(new a_2());
        }
    }

    @Override
    public a_2 getValue() {
        return Objects.requireNonNull(super.getValue());
    }

    @Override
    public void setValue(a_2 value) {
        super.setValue(value);
    }

    @Override
    public void postValue(a_2 value) {
        super.postValue(value);
    }

    /**
     * Synchronized lazy creation, so only one instance is ever built, whichever thread asks first.
     */
    public static synchronized LazadaLiveData getInstance() {
        if (sInstance == null) {
            sInstance = new LazadaLiveData();
        }
        return sInstance;
    }
}
