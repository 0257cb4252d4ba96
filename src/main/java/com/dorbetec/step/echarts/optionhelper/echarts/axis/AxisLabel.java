/*
 * Chainable holder for axis label settings. The set-prefixed setters return this like the others,
 * so all of them can be chained.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.axis;

/**
 * ECharts axis.axisLabel.
 */
public class AxisLabel {
    /**
     * Boxed types stay null until set, so any option a caller never sets is left out of the JSON.
     */
    private Boolean show;
    private String color;
    private String fontWeight;
    private String align;
    private Boolean showMinLabel;
    private Boolean showMaxLabel;

    public AxisLabel show(Boolean show) {
        this.show = show;
        return this;
    }

    public AxisLabel color(String color) {
        this.color = color;
        return this;
    }

    public AxisLabel setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
        return this;
    }

    public AxisLabel setAlign(String align) {
        this.align = align;
        return this;
    }

    public AxisLabel setShowMinLabel(Boolean showMinLabel) {
        this.showMinLabel = showMinLabel;
        return this;
    }

    public AxisLabel setShowMaxLabel(Boolean showMaxLabel) {
        this.showMaxLabel = showMaxLabel;
        return this;
    }
}
