/*
 * Builds a chart option by chaining calls and serializes the whole object with Gson in toString.
 * Axis and series calls append to lists created on first use, so calling xAxis twice adds to the
 * same list, while tooltip and grid replace any earlier value.
 */
package com.dorbetec.step.echarts.optionhelper.echarts.json;

import com.dorbetec.step.echarts.optionhelper.echarts.Grid;
import com.dorbetec.step.echarts.optionhelper.echarts.Tooltip;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.Axis;
import com.dorbetec.step.echarts.optionhelper.echarts.series.Series;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ECharts option; toString() gives its JSON, with unset fields left out.
 */
public class GsonOption {
    // Element type Object makes Gson write each entry with its own class's fields.
    private List<Object> xAxis;
    private List<Object> yAxis;
    private Tooltip tooltip;
    private List<Object> series;
    private Grid grid;

    public GsonOption xAxis(Axis<?>... axes) {
        if (xAxis == null) {
            xAxis = new ArrayList<>();
        }
        xAxis.addAll(Arrays.asList(axes));
        return this;
    }

    public GsonOption yAxis(Axis<?>... axes) {
        if (yAxis == null) {
            yAxis = new ArrayList<>();
        }
        yAxis.addAll(Arrays.asList(axes));
        return this;
    }

    public GsonOption tooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public GsonOption series(Series<?>... values) {
        if (series == null) {
            series = new ArrayList<>();
        }
        series.addAll(Arrays.asList(values));
        return this;
    }

    public GsonOption grid(Grid grid) {
        this.grid = grid;
        return this;
    }

    @Override
    public String toString() {
        // A new default Gson is made on each call. It skips null fields, so parts that were never
        // set are absent from the JSON rather than written as null.
        return new Gson().toJson(this);
    }
}
