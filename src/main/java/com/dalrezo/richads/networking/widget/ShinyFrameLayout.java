package com.dalrezo.richads.networking.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout with a translucent band that sweeps across its children while an ad loads.
 */
public class ShinyFrameLayout extends FrameLayout {

    private final Paint shinePaint = new Paint();
    private ValueAnimator animator;
    private float shineOffset;

    public ShinyFrameLayout(Context context) {
        this(context, null);
    }

    public ShinyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shinePaint.setColor(Color.argb(90, 255, 255, 255));
    }

    public void startShimmerAnimation() {
        stopShimmerAnimation();
        animator = ValueAnimator.ofFloat(-0.3f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                shineOffset = (float) a.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator != null) {
            float left = shineOffset * getWidth();
            canvas.drawRect(left, 0, left + getWidth() * 0.3f, getHeight(), shinePaint);
        }
    }
}
