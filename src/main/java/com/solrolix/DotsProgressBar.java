package com.solrolix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The splash screen's busy indicator: a centred row of dots in which the highlighted dot moves
 * one step every 300 ms while the view is shown.
 */
public class DotsProgressBar extends View {

    private static final int DOTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / (DOTS * 3f));
        float startX = getWidth() / 2f - (DOTS - 1) * 1.5f * radius;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * 3 * radius, getHeight() / 2f, radius, paint);
        }
        current = (current + 1) % DOTS;
        postInvalidateDelayed(300);
    }
}
