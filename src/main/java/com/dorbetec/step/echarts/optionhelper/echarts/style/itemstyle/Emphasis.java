package com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle;

import com.dorbetec.step.echarts.optionhelper.echarts.style.ItemStyle;

/**
 * ECharts emphasis: the style of a highlighted item.
 */
public class Emphasis {
    private ItemStyle itemStyle;

    public Emphasis setItemStyle(ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
        return this;
    }
}
