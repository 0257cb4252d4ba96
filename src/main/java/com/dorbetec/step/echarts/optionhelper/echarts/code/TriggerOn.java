package com.dorbetec.step.echarts.optionhelper.echarts.code;

/**
 * ECharts tooltip trigger event; the constant's name is the value written into the option JSON.
 */
public enum TriggerOn {
    mousemove, click
}
