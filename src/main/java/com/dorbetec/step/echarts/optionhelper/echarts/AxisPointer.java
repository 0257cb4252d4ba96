/*
 * Chainable holder for the axis pointer type that Gson writes into the tooltip JSON.
 */
package com.dorbetec.step.echarts.optionhelper.echarts;

import com.dorbetec.step.echarts.optionhelper.echarts.code.PointerType;

/**
 * ECharts tooltip.axisPointer.
 */
public class AxisPointer {
    private PointerType type;

    public AxisPointer type(PointerType type) {
        this.type = type;
        return this;
    }
}
