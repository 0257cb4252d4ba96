package com.dorbetec.step.echarts.optionhelper.echarts.axis;

/**
 * An axis entry; its kind is the type it is given.
 */
public class ValueAxis extends Axis<ValueAxis> {
}
