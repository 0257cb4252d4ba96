/*
 * Chainable holder for whether axis ticks are drawn; null leaves it out.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.axis;

/**
 * ECharts axis.axisTick.
 */
public class AxisTick {
    private Boolean show;

    public AxisTick show(Boolean show) {
        this.show = show;
        return this;
    }
}
