/*
 * Small stand-in for the unserved library at.grabner.circleprogress (CircleProgressView), written
 * from the app's callers (data/binding/BindingAdaptersImpl.kt). A View that stores a value between
 * 0 and 100 and draws it as an arc over a light rim; setValueAnimated moves to the new value over
 * the given time, setBarColor sets the arc colour.
 */
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private static final float MAX_VALUE = 100f;
    private static final float FULL_CIRCLE = 360f;
    private static final float START_ANGLE = 270f;
    private static final float BAR_WIDTH_DP = 6f;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();

    private float value;
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only View's own XML attributes are read: the library's cpv_ attributes for value,
        // colours and widths are ignored here, so the bar is always 6dp wide and blue until
        // setBarColor is called.
        float barWidth = BAR_WIDTH_DP * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(Color.argb(0x33, 0x80, 0x80, 0x80));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.BLUE);
    }

    /**
     * Moves the shown value from the current one to {@code value} (kept within 0..100) in
     * {@code animationDuration} milliseconds; a running animation is replaced.
     */
    public void setValueAnimated(float value, long animationDuration) {
        // The range is fixed at 0..100 in this stub, whereas the library has a settable maximum
        // value.
        float target = Math.max(0f, Math.min(MAX_VALUE, value));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(this.value, target);
        animator.setDuration(Math.max(0L, animationDuration));
        animator.addUpdateListener(animation -> {
            this.value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * Sets the colour of the value arc.
     */
    public void setBarColor(int barColor) {
        barPaint.setColor(barColor);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
            getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        circleBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(circleBounds, 0f, FULL_CIRCLE, false, rimPaint);
        canvas.drawArc(circleBounds, START_ANGLE, FULL_CIRCLE * value / MAX_VALUE, false, barPaint);
    }
}
