/*
 * Draws the items as equal segments under a fixed top pointer; a target spin turns clockwise for
 * 3000 ms, decelerating, then reports the index. With 8 items, index 2 and round 1, sweep is 45
 * and the end angle is 360 − 2.5 × 45 = 247.5, bringing segment 2's middle from 112.5° to 360°.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

import rubikstudio.library.model.LuckyItem;

/**
 * Stand-in for the lucky wheel library's view: draws the segments as a wheel under a fixed
 * pointer at the top, and startLuckyWheelWithTargetIndex(index) turns it so that segment index
 * stops under the pointer.
 */
public class LuckyWheelView extends View {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items;
    private int round = 1;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Segment i spans [i * sweep, (i + 1) * sweep) clockwise from the pointer. */
    public void startLuckyWheelWithTargetIndex(int index) {
        float sweep = 360f / items.size();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360f * round - (index + 0.5f) * sweep);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            angle = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null)
                    listener.LuckyRoundItemSelected(index);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty())
            return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.9f;
        float sweep = 360f / items.size();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 6);
        canvas.save();
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            paint.setColor(items.get(i).color);
            canvas.drawArc(oval, -90 + i * sweep, sweep, true, paint);
            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, cx, cy);
            paint.setColor(Color.BLACK);
            canvas.drawText(items.get(i).topText, cx, cy - r * 0.7f, paint);
            canvas.restore();
        }
        canvas.restore();
        Path pointer = new Path();
        pointer.moveTo(cx - r / 10, cy - r - r / 10);
        pointer.lineTo(cx + r / 10, cy - r - r / 10);
        pointer.lineTo(cx, cy - r + r / 8);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }
}
