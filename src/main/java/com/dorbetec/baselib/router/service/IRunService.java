/*
 * Several settings come in pairs: a show...Dialog method where the user can change a value, and a
 * getter that reads it back (height, weight, target and gender). Most calls take a Context, but
 * getStepCount and getWalkTimeText take none.
 */
package com.dorbetec.baselib.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The step module's service, reached through the router so other modules need not depend on it.
 */
public interface IRunService extends IProvider {

    int getStepCount();

    String getDistanceText(Context context, int stepCount);

    String getWalkTimeText();

    int getStepGoal(Context context);

    void showGenderDialog(Context context);

    void setMale(Context context, Boolean isMale);

    void showTargetDialog(Context context);

    boolean isMale(Context context);

    void openStepLengthPage(Context context);

    float getStepLength(Context context);

    void showHeightDialog(Context context);

    float getHeight(Context context);

    void showWeightDialog(Context context);

    float getWeight(Context context);
}
