/*
 * Chainable holder for tooltip settings, with each setter storing one field and returning this.
 * Fields left null are omitted when GsonOption writes the JSON with a default Gson.
 */
package com.dorbetec.step.echarts.optionhelper.echarts;

import com.dorbetec.step.echarts.optionhelper.echarts.code.Trigger;
import com.dorbetec.step.echarts.optionhelper.echarts.code.TriggerOn;
import com.dorbetec.step.echarts.optionhelper.echarts.style.TextStyle;

/**
 * ECharts tooltip. formatter uses the ECharts templates {a} series name, {b} category, {c} value,
 * followed by the series index.
 */
public class Tooltip {
    private Trigger trigger;
    private TriggerOn triggerOn;
    /**
     * Nested objects such as axisPointer and textStyle are written as JSON objects of their own
     * fields.
     */
    private AxisPointer axisPointer;
    private String backgroundColor;
    private Integer borderWidth;
    private TextStyle textStyle;
    private String formatter;

    public Tooltip trigger(Trigger trigger) {
        this.trigger = trigger;
        return this;
    }

    public Tooltip triggerOn(TriggerOn triggerOn) {
        this.triggerOn = triggerOn;
        return this;
    }

    public Tooltip axisPointer(AxisPointer axisPointer) {
        this.axisPointer = axisPointer;
        return this;
    }

    public Tooltip backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Tooltip borderWidth(Integer borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public Tooltip textStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    /**
     * The template string is passed through as is; for example, "{b}: {c0}" would show the
     * category and the value of series 0.
     */
    public Tooltip formatter(String formatter) {
        this.formatter = formatter;
        return this;
    }
}
