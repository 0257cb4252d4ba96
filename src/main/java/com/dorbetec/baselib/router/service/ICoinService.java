/*
 * Only method signatures appear here; the module that implements the interface decides what they
 * do. reportCoinEvent returns void and takes a ConfigCallback, so any result must come back
 * through that callback. getCoinValue reads a double by string key, and getCoinCount returns an
 * int.
 */
package com.dorbetec.baselib.router.service;

import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import app.config2.ConfigCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The coin (earn-money) module's service, reached through the router.
 */
public interface ICoinService extends IProvider {

    int getCoinCount();

    void showCoinTaskDialog(Activity activity, int stepCount);

    void bindCoinViewModel(Activity activity, ViewModelStoreOwner viewModelStoreOwner);

    void openCoinPage(Activity activity);

    void reportCoinEvent(String action, int coin, ConfigCallback callback);

    void showCoinReward(Activity activity, int coin, String extra, String extra2);

    void incrementWithdrawWatchCount();

    void incrementWithdrawRecordCounts();

    String getCountryCode();

    void resetCoinCache();

    double getCoinValue(String key);
}
