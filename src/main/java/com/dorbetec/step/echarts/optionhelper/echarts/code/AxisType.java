package com.dorbetec.step.echarts.optionhelper.echarts.code;

/**
 * ECharts axis type; the constant's name is the value written into the option JSON.
 */
public enum AxisType {
    category, value
}
