/*
 * Holds a line's color, width and cap, each set by a setter that returns this for chaining. The
 * cap string is stored exactly as given.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.style;

/**
 * ECharts lineStyle.
 */
public class LineStyle {
    private String color;
    private Integer width;
    private String cap;

    public LineStyle color(String color) {
        this.color = color;
        return this;
    }

    public LineStyle width(Integer width) {
        this.width = width;
        return this;
    }

    /** Line end: butt, round or square. */
    public LineStyle setCap(String cap) {
        this.cap = cap;
        return this;
    }
}
