/*
 * Implements the IRunService router interface. Live counters come from RunService's static fields,
 * and user settings are read from and written to the StepDatabase singleton. The dialog and page
 * methods open the profile editors and the step-length page. Distance and step length both use the
 * computed step length when auto step length is on, and the stored value otherwise. Of the
 * dialogs, only the target dialog gets a listener here: it writes the chosen target back to the
 * database.
 */
package com.dorbetec.step.arouter;

import android.content.Context;

import app.step.db.StepDatabase;

import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.step.R;
import com.dorbetec.step.activity.StepSizeFillAct;
import com.dorbetec.step.dialog.GenderModifyDialog;
import com.dorbetec.step.dialog.HeightModifyDialog;
import com.dorbetec.step.dialog.RunTargetModifyDialog;
import com.dorbetec.step.dialog.WeightModifyDialog;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;

public class RunModuleService implements IRunService {
    @Override
    public void init(Context context) {

    }

    @Override
    public int getStepCount() {
        // Reads RunService's static counter directly, so it needs no context and reflects whatever
        // value that field holds at call time.
        return RunService.stepCount;
    }

    @Override
    public String getDistanceText(Context context, int stepCount) {
        // StepDatabase needs a context, so a null context yields an empty string instead of a
        // distance.
        if (context == null) return "";
        StepDatabase stepDB = StepDatabase.getInstance(context);
        float stepLength = stepDB.isAutoStepLength() ? stepDB.computeStepLength() : stepDB.getStepLength();
        // The int step count times the float step length is computed in float before cmToKm
        // converts it for display.
        float totalKm = RunMetrics.cmToKm(stepCount * stepLength);
        // The km_step format string receives the float kilometre value as its single argument.
        String totalStr = String.format(context.getString(R.string.km_step), totalKm);
        return totalStr;
    }

    @Override
    public String getWalkTimeText() {
        // The run time is rounded to two decimals before formatDuration turns it into display
        // text.
        return RunMetrics.formatDuration(RunMetrics.roundToTwoDecimals(RunService.runTime));
    }

    @Override
    public int getStepGoal(Context context) {
        return StepDatabase.getInstance(context).getTarget();
    }

    @Override
    public void showGenderDialog(Context context) {
        new GenderModifyDialog(context).show();
    }

    @Override
    public void setMale(Context context, Boolean isMale) {
        StepDatabase.getInstance(context).setMale(isMale);
    }

    @Override
    public void showTargetDialog(Context context) {
        RunTargetModifyDialog dialog = new RunTargetModifyDialog(context);
        dialog.show();
        // Both callbacks dismiss the dialog, but only onTargetChanged persists anything;
        // cancelling leaves the stored target unchanged.
        dialog.setListener(new RunTargetModifyDialog.OnTargetChangeListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onTargetChanged(int target) {
                dialog.dismiss();
                StepDatabase.getInstance(context).setTarget(target);
            }
        });
    }


    @Override
    public boolean isMale(Context context) {
        return StepDatabase.getInstance(context).isMale();
    }

    @Override
    public void openStepLengthPage(Context context) {
        StepSizeFillAct.launch(context);
    }

    @Override
    public float getStepLength(Context context) {
        StepDatabase stepDB = StepDatabase.getInstance(context);
        // This is the same auto-or-stored step length choice as in getDistanceText.
        return (float) (stepDB.isAutoStepLength() ? stepDB.computeStepLength() : stepDB.getStepLength());
    }

    @Override
    public void showHeightDialog(Context context) {
        new HeightModifyDialog(context).show();
    }

    @Override
    public float getHeight(Context context) {
        return StepDatabase.getInstance(context).getHeight();
    }

    @Override
    public void showWeightDialog(Context context) {
        new WeightModifyDialog(context).show();
    }

    @Override
    public float getWeight(Context context) {
        return StepDatabase.getInstance(context).getWeight();
    }

}
