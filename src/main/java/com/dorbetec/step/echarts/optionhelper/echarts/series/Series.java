/*
 * Holds the settings of one chart series in private fields, set through chainable setters. Each
 * setter stores its argument and returns this cast to the subclass type T, so a chain on a Bar
 * keeps Bar's own methods, such as barWidth, available after name or data.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.series;

import com.dorbetec.step.echarts.optionhelper.echarts.code.SeriesType;
import com.dorbetec.step.echarts.optionhelper.echarts.style.ItemStyle;
import com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle.Emphasis;

import java.util.Arrays;
import java.util.List;

/**
 * ECharts series entry. The setters return the concrete series so calls chain.
 */
@SuppressWarnings("unchecked")
public abstract class Series<T extends Series<T>> {
    private String name;
    private SeriesType type;
    private String stack;
    private ItemStyle itemStyle;
    private Emphasis emphasis;
    private String color;
    private List<Object> data;

    public T name(String name) {
        this.name = name;
        // The unchecked cast holds as long as every subclass names itself as T, as Bar does with
        // Series<Bar>.
        return (T) this;
    }

    public T type(SeriesType type) {
        this.type = type;
        return (T) this;
    }

    /** Series with the same stack name are drawn on top of each other. */
    public T stack(String stack) {
        this.stack = stack;
        return (T) this;
    }

    public T itemStyle(ItemStyle itemStyle) {
        this.itemStyle = itemStyle;
        return (T) this;
    }

    public T setEmphasis(Emphasis emphasis) {
        this.emphasis = emphasis;
        return (T) this;
    }

    public T setColor(String color) {
        this.color = color;
        return (T) this;
    }

    public T data(Object... values) {
        // A null array leaves data null. Otherwise Arrays.asList wraps the array in a fixed-size
        // list backed by it, so data(1, 2) gives [1, 2] and later writes to a passed array show
        // through.
        this.data = values == null ? null : Arrays.asList(values);
        return (T) this;
    }
}
