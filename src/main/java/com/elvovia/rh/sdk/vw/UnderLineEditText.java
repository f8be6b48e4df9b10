/*
 * An edit text that draws a grey 2px line along its bottom edge over its normal content.
 */
package com.elvovia.rh.sdk.vw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带下划线的输入框
 */
public class UnderLineEditText extends EditText {

    private final Paint linePaint = new Paint();

    public UnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#BBBBBB"));
        linePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn after the text so that it sits on top.
        super.onDraw(canvas);
        // 跟随滚动，画在可见区域底部
        float y = getScrollY() + getHeight() - 1;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
