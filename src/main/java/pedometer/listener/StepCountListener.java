package pedometer.listener;

/**
 * Called by StepCounter with its running total once a step has been counted.
 */
public interface StepCountListener {
    void onStepCount(int stepTotal);
}
