package com.dorbetec.step.echarts.optionhelper.echarts.series;

/**
 * ECharts bar series.
 */
public class Bar extends Series<Bar> {
    private Object barWidth;

    /** Bar width in px or as a percentage of the category width. */
    public Bar barWidth(Object barWidth) {
        this.barWidth = barWidth;
        return this;
    }
}
