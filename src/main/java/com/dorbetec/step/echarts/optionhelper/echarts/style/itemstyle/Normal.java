package com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle;

/**
 * ECharts itemStyle.normal, the items' style when not highlighted.
 */
public class Normal {
    private int[] barBorderRadius;

    /** Corner radii of a bar: top-left, top-right, bottom-right, bottom-left. */
    public Normal borderRadius(int[] radius) {
        this.barBorderRadius = radius;
        return this;
    }
}
