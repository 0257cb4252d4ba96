/*
 * Chainable holder for the plot area settings; each setter returns this.
 */
package com.dorbetec.step.echarts.optionhelper.echarts;

/**
 * ECharts grid: the plot area's margins, as numbers or percentages.
 */
public class Grid {
    /**
     * Object lets a caller pass a number or a string such as a percentage, and Gson writes
     * whichever was given.
     */
    private Object left;
    private Object right;
    private Object top;
    private Object bottom;
    private Boolean containLabel;

    public Grid left(Object left) {
        this.left = left;
        return this;
    }

    public Grid right(Object right) {
        this.right = right;
        return this;
    }

    public Grid top(Object top) {
        this.top = top;
        return this;
    }

    public Grid bottom(Object bottom) {
        this.bottom = bottom;
        return this;
    }

    public Grid containLabel(Boolean containLabel) {
        this.containLabel = containLabel;
        return this;
    }
}
