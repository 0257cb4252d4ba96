/*
 * Paints its text through a linear-gradient shader whose fully black band slides across the text,
 * so a bright stripe moves over dimmer text. onSizeChanged builds the gradient once, at the first
 * non-zero measured width. While scrolling is true, onDraw shifts the gradient with a matrix and
 * schedules the next frame 50 ms later.
 */
package com.dorbetec.baselib.scene.lockscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {
    private Paint paint; //自定义画笔 
    private Matrix matrix; //自定义图层的矩阵 
    private LinearGradient shader; //自定义线性渐变 
    private int viewWidth = 0; //获取视图宽度 
    private int scrollOffset = 0; //滚动偏移量（自定义动画时用的变量） 
    private boolean scrolling = true; //控制滚动的标志 
    private int scrollStep = 15; //每次滚动步长 


    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
//第一次的时候，配置paint和构建矩阵

        if (viewWidth == 0) {
            viewWidth = getMeasuredWidth();
            if (viewWidth > 0) {
                paint = getPaint();
                String text = getText().toString();

                int length = text.length();

                // The band width comes from the text length at this first sizing: a 300 px view
                // with 10 characters gives 300*3/10 = 90 px, and empty text keeps the full width.
                // Later text changes do not resize it.
                int shaderWidth = viewWidth ;

                if (length > 0) {
                    shaderWidth = (viewWidth * 3)/length;
                }

                int mViewWidth = shaderWidth;
// 设置遮罩层(黑钻石效果) 
//                使用自定义的线性渐变色设置画笔，黑色是画笔原本颜色，
// 简单的说，黑色的部分是文字显示且亮的部分，由于是透明渐变，
// 文字会有明暗效果，黑色越多越亮
                shader = new LinearGradient(-mViewWidth, 0, 0, 0,
                        new int[]{0x88000000, Color.BLACK, Color.BLACK, Color.BLACK, 0x88000000},
                        new float[]{0f, 0.1f, 0.5f, 0.9f, 1f},
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                matrix = new Matrix();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until onSizeChanged has seen a non-zero width, so no animation runs
        // before that.
        if (scrolling && matrix != null) {
            float textWidth = getPaint().measureText(getText().toString());
//用于计算的总距离，注意数值不是实际的，想实现的效果是整个textview一亮一暗效果 
            scrollOffset += scrollStep;
//判断文字整体的透明色块已经从左到右移动完毕的话，重新移动到左边开始 
            if (scrollOffset > textWidth + 100 || scrollOffset < 1) {
                scrollOffset = 0;

            }
// 移动遮罩层 
            matrix.setTranslate(scrollOffset, 0);
            shader.setLocalMatrix(matrix);

//递归重绘 
            postInvalidateDelayed(50);
        }
    }

}
