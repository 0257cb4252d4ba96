package com.dorbetec.step.echarts.optionhelper.echarts.code;

/**
 * ECharts axis pointer type; the constant's name is the value written into the option JSON.
 */
public enum PointerType {
    line, shadow
}
