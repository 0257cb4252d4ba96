package com.dorbetec.step.echarts.optionhelper.echarts.axis;

import com.dorbetec.step.echarts.optionhelper.echarts.code.AxisType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * ECharts xAxis/yAxis entry. The setters return the concrete axis so calls chain.
 */
@SuppressWarnings("unchecked")
public abstract class Axis<T extends Axis<T>> {
    private AxisType type;
    private List<Object> data;
    private AxisTick axisTick;
    private AxisLine axisLine;
    private AxisLabel axisLabel;
    private Object boundaryGap;
    private Integer offset;
    private Object splitLine;

    public T type(AxisType type) {
        this.type = type;
        return (T) this;
    }

    public T data(Object... values) {
        this.data = values == null ? null : Arrays.asList(values);
        return (T) this;
    }

    public T axisTick(AxisTick axisTick) {
        this.axisTick = axisTick;
        return (T) this;
    }

    public T axisLine(AxisLine axisLine) {
        this.axisLine = axisLine;
        return (T) this;
    }

    public T axisLabel(AxisLabel axisLabel) {
        this.axisLabel = axisLabel;
        return (T) this;
    }

    public T boundaryGap(Object boundaryGap) {
        this.boundaryGap = boundaryGap;
        return (T) this;
    }

    /** Shift of the axis from its default position, in px. */
    public T setOffset(Integer offset) {
        this.offset = offset;
        return (T) this;
    }

    /** Whether the split lines across the plot are shown. */
    public T splitLine(Boolean show) {
        this.splitLine = Collections.singletonMap("show", show);
        return (T) this;
    }
}
