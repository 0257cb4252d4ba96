/*
 * Holds a text color, set through a chainable setter that returns this.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.style;

/**
 * ECharts textStyle.
 */
public class TextStyle {
    private String color;

    public TextStyle color(String color) {
        this.color = color;
        return this;
    }
}
