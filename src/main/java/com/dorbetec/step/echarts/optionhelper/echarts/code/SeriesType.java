package com.dorbetec.step.echarts.optionhelper.echarts.code;

/**
 * ECharts series type; the constant's name is the value written into the option JSON.
 */
public enum SeriesType {
    bar
}
