/*
 * A RelativeLayout whose vertical offset is set as a fraction of its own height through a get/set
 * pair, so a property animator can drive it under the name "yFraction". If the view has no height
 * yet, the fraction is stored and applied by a pre-draw listener once layout gives it a size.
 */
package com.solrolix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class SlidingRelativeLayout extends RelativeLayout {

    /**
     * Holds the last requested fraction. The pre-draw callback reads this field, so only the
     * latest value set before layout is applied.
     */
    private float yFraction = 0f;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    public SlidingRelativeLayout(Context context) {
        super(context);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setYFraction(float fraction) {
        this.yFraction = fraction;

        // Not laid out yet: apply the fraction once the height is known
        if (getHeight() == 0) {
            // The null check keeps repeated calls before layout from registering more than one
            // listener.
            if (preDrawListener == null) {
                preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removes itself before calling setYFraction again, so it fires once. By
                        // then layout has run and the height path below is taken.
                        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                        setYFraction(yFraction);
                        // Returning true lets the pending draw pass continue.
                        return true;
                    }
                };
                getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }

            return;
        }

        // For example, a height of 400 px with a fraction of 0.5 gives a translationY of 200. A
        // fraction of -1 moves the view up by its full height.
        float translationY = getHeight() * fraction;
        setTranslationY(translationY);
    }

    public float getYFraction() {
        return this.yFraction;
    }

}
