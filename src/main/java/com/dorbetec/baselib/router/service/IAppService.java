package com.dorbetec.baselib.router.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.lang.ref.WeakReference;

/**
 * The app module's service, reached through the router.
 */
public interface IAppService extends IProvider {

    /** The main screen, or a reference to null when it is not open. */
    WeakReference<Activity> getCurrentActivity();
}
