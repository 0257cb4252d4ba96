package com.dorbetec.step.func.beans;

/**
 * One row of table_step: a day (date as yyyyMMdd), its step count and walking time in seconds,
 * the step counter's reading the count is based on, whether the device rebooted that day, the
 * body settings of the day and the steps taken in each of its 24 hours.
 */
public class StepData {
    private int date;
    private int step;
    private int time;
    private int totalOfBoot;
    private int hasReboot;
    private float weight;
    private float height;
    private int target;
    private Object[] stepsForHour;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getTotalOfBoot() {
        return totalOfBoot;
    }

    public void setTotalOfBoot(int totalOfBoot) {
        this.totalOfBoot = totalOfBoot;
    }

    public int getHasReboot() {
        return hasReboot;
    }

    public void setHasReboot(int hasReboot) {
        this.hasReboot = hasReboot;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public Object[] getStepsForHour() {
        return stepsForHour;
    }

    public void setStepsForHour(Object[] stepsForHour) {
        this.stepsForHour = stepsForHour;
    }
}
