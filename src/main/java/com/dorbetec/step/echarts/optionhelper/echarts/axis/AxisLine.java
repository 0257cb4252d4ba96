/*
 * Chainable holder for the style of the axis line itself, written as a nested lineStyle object.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.axis;

import com.dorbetec.step.echarts.optionhelper.echarts.style.LineStyle;

/**
 * ECharts axis.axisLine.
 */
public class AxisLine {
    private LineStyle lineStyle;

    public AxisLine lineStyle(LineStyle lineStyle) {
        this.lineStyle = lineStyle;
        return this;
    }
}
