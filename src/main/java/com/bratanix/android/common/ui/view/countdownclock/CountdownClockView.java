/*
 * Draws a countdown clock: a face bitmap, a translucent pie wedge sized by the current seconds,
 * and an inflated hand image. A caller stores a value with setCurrentCountdown and then calls
 * updateClockDisplay, which turns the hand and invalidates so that onDraw repaints the wedge.
 * onSizeChanged rescales the face bitmap, the wedge bounds and the hand to the new view size.
 */
package com.bratanix.android.common.ui.view.countdownclock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.Seconds;

import kotlin.jvm.internal.Intrinsics;

public final class CountdownClockView extends RelativeLayout {
    /**
     * Kept so the face bitmap can be rebuilt at each new size.
     */
    private Drawable bgDrawable;
    private Bitmap backgroundBitmap;
    private Paint bitmapPaint;
    private Paint countdownPaint;
    private Seconds currentCountdown;
    private ImageView clockHand;
    private RectF oval;
    /**
     * Both dimensions are kept at 1 or more, because a bitmap cannot be created with a zero size.
     */
    private int viewHeight;
    private int viewWidth;

    public CountdownClockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = View.inflate(getContext(), R.layout.countdown_clock, this);
        // Before layout the inflated view usually reports 0, so the bitmap starts at 1 by 1 until
        // onSizeChanged supplies the real size.
        this.viewHeight = view.getHeight();
        if (this.viewHeight < 1) {
            this.viewHeight = 1;
        }
        this.viewWidth = view.getWidth();
        if (this.viewWidth < 1) {
            this.viewWidth = 1;
        }
        View findViewById = view.findViewById(R.id.clock_hand);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.clock_hand)");
        this.clockHand = (ImageView) findViewById;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.clock_face);
        Intrinsics.checkNotNull(drawable);
        this.bgDrawable = drawable;
        this.backgroundBitmap = DrawableKt.toBitmap(this.bgDrawable, this.viewWidth, this.viewHeight, null);
        Paint paint = new Paint();
        paint.setColor(-65536);
        // Setting the alpha after the color replaces the color's alpha, so the wedge stays
        // translucent over the face.
        paint.setAlpha(70);
        this.countdownPaint = paint;
        this.bitmapPaint = new Paint();
        // A ViewGroup skips onDraw by default, and this turns it back on so the face and the wedge
        // get painted.
        setWillNotDraw(false);
        this.oval = new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        this.clockHand.setVisibility(4);
    }

    // Each second turns the hand by six degrees
    private final void rotateClockHand_BdaHb0U(long countdownSeconds) {
        // A 1 ms duration makes the turn effectively immediate; for example, 10 seconds rotates
        // the hand to 60 degrees.
        this.clockHand.animate().setDuration(1).rotation((float) (countdownSeconds * 6)).start();
    }

    public final Seconds getCurrentCountdown_50x2wm8() {
        return this.currentCountdown;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawColor(0);
        canvas.drawBitmap(this.backgroundBitmap, 0.0f, 0.0f, this.bitmapPaint);
        Seconds seconds = this.currentCountdown;
        if (seconds != null) {
            RectF rectF = this.oval;
            Intrinsics.checkNotNull(seconds);
            // The wedge starts at 270 degrees, the top of the circle on Android's clockwise
            // canvas, and sweeps six degrees per second from the centre; 15 seconds gives a 90
            // degree quarter from 12 to 3 o'clock.
            canvas.drawArc(rectF, 270.0f, (float) (seconds.unbox_impl() * 6), true, this.countdownPaint);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = Math.max(1, width);
        this.viewHeight = Math.max(1, height);
        // The bitmap is rebuilt at the new size so the face fills the view. A zero size passed
        // here is clamped to 1 the way it is in the constructor.
        this.backgroundBitmap = DrawableKt.toBitmap(this.bgDrawable, this.viewWidth, this.viewHeight, null);
        this.oval = new RectF(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight);
        // The hand is stretched to the full view so that it rotates about the clock's centre.
        this.clockHand.getLayoutParams().height = this.viewHeight;
        this.clockHand.getLayoutParams().width = this.viewWidth;
    }

    public final void setCurrentCountdown_f2nTcLA(Seconds seconds) {
        this.currentCountdown = seconds;
    }

    public final void updateClockDisplay() {
        Seconds seconds = this.currentCountdown;
        // With no countdown the hand is left alone, but invalidate still runs, so a cleared value
        // erases the wedge.
        if (seconds != null) {
            Intrinsics.checkNotNull(seconds);
            rotateClockHand_BdaHb0U(seconds.unbox_impl());
        }
        invalidate();
    }
}
