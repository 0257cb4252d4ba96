/*
 * Carries one body-setting change over EventBus: a type code from the constants below plus the new
 * value.
 */
package app.step.event;

public class StepEvent {
    public static final int WEIGHT = 1;
    public static final int HEIGHT = 0;
    public static final int TARGET = 3;
    public static final int GENDER = 4;
    public static final int STEP_LENGTH = 5;

    public int type;
    public Object value;

    public StepEvent(int type, Object value) {
        this.type = type;
        this.value = value;
    }
}
