package com.dorbetec.baselib.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The step module's service, reached through the router so other modules need not depend on it.
 */
public interface IRunService extends IProvider {

    int getStepCount();

    String getStepDisplay(Context context, int stepCount);

    String getStepStyle();

    int getStepGoal(Context context);

    void startRunService(Context context);

    void setRunNotifyEnabled(Context context, Boolean isSelected);

    void stopRunService(Context context);

    boolean isRunServiceActive(Context context);

    void requestStepUpdate(Context context);

    float getDistance(Context context);

    void refreshRunData(Context context);

    float getCalories(Context context);

    void resetRunData(Context context);

    float getSpeed(Context context);
}
