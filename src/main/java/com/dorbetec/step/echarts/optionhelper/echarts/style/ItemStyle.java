/*
 * Collects a series item's color, bar border color and non-highlighted Normal style. Each setter
 * returns this so calls chain, and Series and Emphasis take it as their item style.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.style;

import com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle.Normal;

/**
 * ECharts itemStyle of a series' items.
 */
public class ItemStyle {
    private String color;
    private String barBorderColor;
    private Normal normal;

    public ItemStyle setColor(String color) {
        this.color = color;
        return this;
    }

    public ItemStyle setBarBorderColor(String barBorderColor) {
        this.barBorderColor = barBorderColor;
        return this;
    }

    public ItemStyle normal(Normal normal) {
        this.normal = normal;
        return this;
    }
}
