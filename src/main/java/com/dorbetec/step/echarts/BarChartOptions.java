/*
 * Builds an ECharts bar-chart option from parallel category and value arrays. buildOption first
 * turns every null value into "0" and fills a spacer array sized from the largest value. It then
 * sets a category x axis, a hidden value y axis and a click-triggered tooltip, plus two bars
 * stacked together: a transparent spacer and the visible data bar. Label colour, bar colour and
 * corner rounding follow the is_echart_need_show_white_theme boolean resource.
 */
package com.dorbetec.step.echarts;

import android.content.Context;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.step.R;
import com.dorbetec.step.echarts.optionhelper.echarts.AxisPointer;
import com.dorbetec.step.echarts.optionhelper.echarts.Grid;
import com.dorbetec.step.echarts.optionhelper.echarts.Tooltip;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.AxisLabel;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.AxisLine;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.AxisTick;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.CategoryAxis;
import com.dorbetec.step.echarts.optionhelper.echarts.axis.ValueAxis;
import com.dorbetec.step.echarts.optionhelper.echarts.code.AxisType;
import com.dorbetec.step.echarts.optionhelper.echarts.code.PointerType;
import com.dorbetec.step.echarts.optionhelper.echarts.code.SeriesType;
import com.dorbetec.step.echarts.optionhelper.echarts.code.Trigger;
import com.dorbetec.step.echarts.optionhelper.echarts.code.TriggerOn;
import com.dorbetec.step.echarts.optionhelper.echarts.json.GsonOption;
import com.dorbetec.step.echarts.optionhelper.echarts.series.Bar;
import com.dorbetec.step.echarts.optionhelper.echarts.style.ItemStyle;
import com.dorbetec.step.echarts.optionhelper.echarts.style.LineStyle;
import com.dorbetec.step.echarts.optionhelper.echarts.style.TextStyle;
import com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle.Emphasis;
import com.dorbetec.step.echarts.optionhelper.echarts.style.itemstyle.Normal;

import java.util.Arrays;

public class BarChartOptions {
    public static GsonOption buildOption(
            Context context, Object[] cates, Object[] values, String legend, int showType) {
        // Stays null when values is null, so the spacer series then gets no data.
        Object[] margin = null;
        if (values != null) {
            margin = new Object[values.length];
            // Because max starts at 0, empty or all-negative input gives a spacer height of 0.
            float max = 0;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    // This writes into the caller's array. Each value must parse as a float, or
                    // parseFloat throws NumberFormatException.
                    values[i] = "0";
                }
                // Example: {100, null, 250} becomes {100, "0", 250}, max ends at 250, and every
                // spacer entry is 7.5.
                max = Math.max(max, Float.parseFloat(String.valueOf(values[i])));
            }
            // invisible spacer bar, 3% of the largest value
            Arrays.fill(margin, max * 0.03f);
        }

        GsonOption option = new GsonOption();
        ValueAxis valueAxis = new ValueAxis();
        boolean needWhiteBg = context.getResources().getBoolean(R.bool.is_echart_need_show_white_theme);
        String gradientHexColor =
                Integer.toHexString(
                        BaseApplication.getContext().getResources().getColor(R.color.colorAccent));

        AxisLabel label = new AxisLabel();
        if (needWhiteBg) {
            label.color("#333333");
        } else {
            label.color("#ffffff");
        }

        label.setFontWeight("bold").setAlign("center");
        // showType 0 hides the first category label, 2 hides both the first and the last, and any
        // other value shows all labels.
        if (showType == 0) {
            label.setShowMinLabel(false);
        } else if (showType == 2) {
            label.setShowMinLabel(false);
            label.setShowMaxLabel(false);
        }

        // Despite its name, this is the x axis and carries the category labels from cates.
        valueAxis
                .type(AxisType.category)
                .data(cates)
                .axisTick(new AxisTick().show(false))
                .axisLine(null)
                .axisLine(
                        new AxisLine()
                                .lineStyle(new LineStyle().color("#54CE92").width(0).setCap("butt")))
                .axisLabel(label)
                .boundaryGap(true)
                .setOffset(4);
        option.xAxis(valueAxis);
        CategoryAxis categoryAxis = new CategoryAxis();
        categoryAxis
                .splitLine(false)
                .type(AxisType.value)
                .axisLabel(new AxisLabel().show(false));
        option.yAxis(categoryAxis);

        Tooltip tooltip = new Tooltip();
        // In the formatter, a, b and c are the series name, category name and value. Index 1 picks
        // the second series, the visible bar, so the spacer never appears in the tooltip.
        tooltip
                .trigger(Trigger.axis)
                .triggerOn(TriggerOn.click)
                .axisPointer(new AxisPointer().type(PointerType.shadow))
                .backgroundColor("rgba(255, 255, 255, 1)")
                .borderWidth(0)
                .textStyle(new TextStyle().color(needWhiteBg ? "#36BD74" : "#0D8770"))
                .formatter("{b1}<br />{a1}: {c1}");
        option.tooltip(tooltip);

        Bar marginBar = new Bar();
        int[] borderRadius;
        // The four radii follow ECharts order: top-left, top-right, bottom-right, bottom-left. The
        // white theme rounds all corners by 5; otherwise only the top corners are rounded, by 30.
        if (needWhiteBg) {
            borderRadius = new int[]{5, 5, 5, 5};
        } else {
            borderRadius = new int[]{30, 30, 0, 0};
        }
        // Sharing the stack name with the data bar puts this fully transparent series underneath
        // it, lifting each visible bar by the spacer height. It must stay first in option.series
        // for the tooltip's index 1 to hold.
        marginBar
                .name("margin辅助")
                .type(SeriesType.bar)
                .stack("margin")
                .itemStyle(
                        new ItemStyle()
                                .setBarBorderColor("rgba(0,0,0,0)")
                                .setColor("rgba(0,0,0,0)"))
                .setEmphasis(
                        new Emphasis()
                                .setItemStyle(
                                        new ItemStyle()
                                                .setBarBorderColor("rgba(0,0,0,0)")
                                                .setColor("rgba(0,0,0,0)")))
                .data(margin);
        Bar bar = new Bar();

        bar.name(legend)
                .type(SeriesType.bar)
                .stack("margin")
                .itemStyle(new ItemStyle().normal(new Normal().borderRadius(borderRadius)))
                .setColor(needWhiteBg ? "rgba(54, 189, 116, 1)" : "rgba(242, 255, 247, 1)")
                .data(values);
        bar.barWidth("60%");
        option.series(marginBar, bar);

        Grid grid = new Grid();
        // containLabel makes the percentage margins reach the outer edge of the axis labels, so
        // the labels stay inside the chart area.
        grid.left("4%").right("4%").bottom("5%").top("3%").containLabel(true);
        option.grid(grid);
        return option;
    }
}
