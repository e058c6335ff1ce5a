/*
 * Small stand-in for the unserved library com.github.abdularis.buttonprogress
 * (DownloadButtonProgress), written from the app's callers (data/binding/BindingAdapters.kt and
 * BindingAdaptersImpl.kt). A round button View with four states: idle (draws the idle icon),
 * indeterminate (a turning arc), determinate (a ring) and finish (a filled circle).
 */
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a round button whose four states are idle icon, spinning arc, full ring and filled circle;
 * the determinate state here always draws a complete ring and keeps no progress value, unlike the
 * library, which sizes its arc by the current progress.
 */
public class DownloadButtonProgress extends View {

    private static final int STATE_IDLE = 1;
    private static final int STATE_INDETERMINATE = 2;
    private static final int STATE_DETERMINATE = 3;
    private static final int STATE_FINISHED = 4;

    private static final float STROKE_DP = 3f;
    private static final float SWEEP_ANGLE = 90f;
    private static final float STEP_ANGLE = 8f;
    private static final float FULL_CIRCLE = 360f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    private int state = STATE_IDLE;
    private float startAngle;
    private Drawable idleIcon;

    public DownloadButtonProgress(Context context) {
        this(context, null);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundPaint.setColor(Color.argb(0x22, 0x80, 0x80, 0x80));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE_DP * getResources().getDisplayMetrics().density);
        progressPaint.setColor(Color.BLUE);
        setClickable(true);
    }

    /**
     * Sets the icon drawn in the idle state.
     */
    public void setIdleIcon(Drawable icon) {
        idleIcon = icon;
        invalidate();
    }

    public void setIdle() {
        setCurrentState(STATE_IDLE);
    }

    public void setIndeterminate() {
        setCurrentState(STATE_INDETERMINATE);
    }

    public void setDeterminate() {
        setCurrentState(STATE_DETERMINATE);
    }

    public void setFinish() {
        setCurrentState(STATE_FINISHED);
    }

    private void setCurrentState(int newState) {
        state = newState;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float inset = progressPaint.getStrokeWidth() / 2f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(bounds, backgroundPaint);

        switch (state) {
            case STATE_IDLE:
                if (idleIcon != null) {
                    int padding = Math.round(size / 4f);
                    idleIcon.setBounds(Math.round(left) + padding, Math.round(top) + padding,
                        Math.round(left + size) - padding, Math.round(top + size) - padding);
                    idleIcon.draw(canvas);
                }
                break;
            case STATE_INDETERMINATE:
                canvas.drawArc(bounds, startAngle, SWEEP_ANGLE, false, progressPaint);
                startAngle = (startAngle + STEP_ANGLE) % FULL_CIRCLE;
                postInvalidateOnAnimation();
                break;
            case STATE_DETERMINATE:
                canvas.drawArc(bounds, 0f, FULL_CIRCLE, false, progressPaint);
                break;
            case STATE_FINISHED:
                progressPaint.setStyle(Paint.Style.FILL);
                canvas.drawOval(bounds, progressPaint);
                progressPaint.setStyle(Paint.Style.STROKE);
                break;
            default:
                break;
        }
    }
}
