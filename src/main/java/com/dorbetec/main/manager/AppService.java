/*
 * Implements IAppService by returning HomeAct's static weak activity reference as the current
 * activity; init does nothing.
 */
package com.dorbetec.main.manager;

import android.app.Activity;
import android.content.Context;

import com.dorbetec.baselib.router.service.IAppService;
import com.dorbetec.main.activity.HomeAct;

import java.lang.ref.WeakReference;

public class AppService implements IAppService {
    @Override
    public WeakReference<Activity> getCurrentActivity() {
        return HomeAct.mainAct;
    }

    @Override
    public void init(Context context) {

    }
}
