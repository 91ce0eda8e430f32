/*
 * Draws a circular progress indicator: a background ring, a percentage with a % sign, a light
 * horizontal rule, an optional caption, and an arc or filled sector whose sweep follows progress
 * out of max. Colours, sizes, max, text visibility and style are read once from the
 * RoundProgressBar styleable attributes in the constructor. setProgress clamps the value and
 * schedules a redraw, while the other setters only store their values.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.ssz.R;

public class RoundProgressBar extends View {

    private static final String TAG = RoundProgressBar.class.getSimpleName();
    private int roundColor;
    private int roundProgressColor;
    private int textColorBig;
    private float textSizeBig;
    private int textColorSmall;
    private float textSizeSmall;
    private float roundWidth;
    private int max;
    private float progress;
    private boolean textIsDisplayable;
    private Paint paint = new Paint();
    // 0: 空心圆弧, 1: 实心扇形
    private int style;
    private String textSmall;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index, so these indices must match the declared order of
        // R.styleable.RoundProgressBar. Missing ones fall back to the literals, e.g. a red ring,
        // green progress, max 100 and style 0.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        roundColor = mTypedArray.getColor(0, 0xFFFF0000);
        roundProgressColor = mTypedArray.getColor(1, 0xFF00FF00);
        textColorBig = mTypedArray.getColor(3, 0xFF00FF00);

        textSizeBig = mTypedArray.getDimension(4, 25);

        textColorSmall = mTypedArray.getColor(5, 0xFF888888);

        textSizeSmall = mTypedArray.getDimension(6, 15);

        roundWidth = mTypedArray.getDimension(2, 5);
        max = mTypedArray.getInteger(7, 100);
        textIsDisplayable = mTypedArray.getBoolean(8, true);
        style = mTypedArray.getInt(9, 0);

        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // centre is half the width and serves as both x and y, so the drawing follows the width
        // alone. The radius subtracts half the stroke to keep the ring inside the view, e.g. width
        // 200 and roundWidth 10 give centre 100 and radius 95.
        int centre = getWidth() / 2;
        int radius = (int) (centre - roundWidth / 2);
        /**
         * 画最外层的大圆环
         */
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);

        /**
         * 画进度百分比
         */
        int centreText = centre - 5;
        paint.setStrokeWidth(0);
        paint.setColor(textColorBig);
        paint.setTextSize(textSizeBig);
        paint.setTypeface(Typeface.DEFAULT_BOLD);


        // The percentage is truncated, e.g. progress 33.7 of 100 shows 33. With max 0, progress is
        // clamped to 0 and 0f/0f is NaN, which the int cast turns into 0.
        int percent = (int) ((progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "");

        if (textIsDisplayable && style == 0) {
            canvas.drawText(percent + "", centreText - textWidth / 2, centre - 8,
                    paint);
        }

        // The % sign always uses size 25, not textSizeBig, and sits 2 px right of the number's
        // measured width.
        paint.setTextSize(25);
        if (textIsDisplayable && style == 0) {
            canvas.drawText("%", centreText + textWidth / 2 + 2, centre - 8, paint);
        }

        /**
         * line
         */
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(229, 229, 229));//设置颜色

        // Trace for radius 95 and centre 100: sqrt(9025 - 100) ≈ 94.47, so the rule runs from
        // about x 20.5 to x 179.5 at y 106.
        double tan = Math.sqrt((radius * radius) -100) ;

        float startX = (float) (centre - tan + 15);
        float startY = centre + 6;
        float stopX = (float) (centre + tan - 15);
        float stopY = centre + 6;

        canvas.drawLine(startX,
                startY, stopX, stopY, paint);

        paint.setStrokeWidth(0);
        /**
         * 画小字
         */
        paint.setColor(textColorSmall);
        paint.setTextSize(textSizeSmall);
        paint.setTypeface(Typeface.DEFAULT);
        // The caption is skipped when textSmall is null or empty, and, like the percentage, it is
        // drawn only when textIsDisplayable is true and style is 0.
        if (!TextUtils.isEmpty(textSmall)) {
            float textWidthSmall = paint.measureText(textSmall);
            if (textIsDisplayable && style == 0) {
                canvas.drawText(textSmall, centre - textWidthSmall / 2, centre
                        + 20 + textSizeSmall / 2, paint);
            }
        }

        /**
         * 画圆弧
         */
        paint.setStrokeWidth(roundWidth);
        paint.setColor(roundProgressColor);
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius);

        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at the top (-90 degrees) and runs clockwise for 360 * progress
                // / max degrees, e.g. 25 of 100 gives 90.
                canvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The filled sector joins the arc to the centre and is skipped at zero progress. A
                // style other than 0 or 1 draws no arc.
                if (progress != 0)
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
                break;
            }

        }


    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Negative values throw and values above max are cut to max. postInvalidate lets this be
     * called from a thread other than the UI thread.
     */
    public synchronized void setProgress(float progress) {
        if(progress < 0 ){
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }
    }

    public int getTextColorBig() {
        return textColorBig;
    }

    public void setTextColorBig(int textColor) {
        this.textColorBig = textColor;
    }

    public float getTextSizeBig() {
        return textSizeBig;
    }

    public void setTextSizeBig(float textSize) {
        this.textSizeBig = textSize;
    }

    public int getTextColorSmall() {
        return textColorSmall;
    }

    public void setTextColorSmall(int textColorSmall) {
        this.textColorSmall = textColorSmall;
    }

    public float getTextSizeSmall() {
        return textSizeSmall;
    }

    public void setTextSizeSmall(float textSizeSmall) {
        this.textSizeSmall = textSizeSmall;
    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public String getTextSmall() {
        return textSmall;
    }

    public void setTextSmall(String textSmall) {
        this.textSmall = textSmall;
    }
}
