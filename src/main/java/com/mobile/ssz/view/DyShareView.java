/*
 * Draws a LinearLayout on a white ground, then overlays its children with blue 3 px outlines of a
 * circle, two rectangles, a rounded rectangle and an oval stacked down its left edge.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DyShareView extends LinearLayout {
    public DyShareView(Context context) {
        super(context);
    }

    public DyShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // Filling white before super.draw lets the children paint over the background, while the
        // shapes drawn afterwards land on top of the children.
        canvas.drawColor(Color.WHITE);
        super.draw(canvas);
        // The coordinates below are raw pixels, so the shapes keep the same pixel size on every
        // screen density.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);


        // 大圆
        canvas.drawCircle(40, 40, 30, paint);
        // 矩形
        canvas.drawRect(10, 80, 70, 140, paint);

        canvas.drawRect(10, 150, 70, 190, paint);


        // 圆角矩形
        RectF roundRect = new RectF(10, 200, 70, 230);
        canvas.drawRoundRect(roundRect, 15, 15, paint);

        // 椭圆
        RectF ovalRect = new RectF(10, 240, 70, 270);
        canvas.drawOval(ovalRect, paint);
    }

}
