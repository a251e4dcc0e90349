/*
 * Draws one vertical segment of a "pearl necklace": a line down the middle of the view, with
 * optional circles at the top, bottom or centre, an optional dotted variant, and an optional
 * progress colouring. The constructor reads styled attributes into fields with cascading defaults,
 * and the public setters change those fields and request a redraw. onDraw picks a branch from the
 * point type. The four end-point types build a start and end y and hand off to
 * drawViewForCompletionPercentageActive when a completion percentage is set. FIRST, MIDDLE and
 * LAST draw a centred circle with served-status half fills and an optional inner drawable. A
 * horizontal orientation draws nothing, and all drawing shares one Paint that onDraw resets each
 * time.
 */
package com.bratanix.android.common.ui.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bratanix.android.common.R;

public class PearlNecklaceRoundView extends View {
    private Paint _paint;
    private int viewColor;
    private int innerColor;
    private int lineColor;

    private int lineColorTop;
    private int lineColorBottom;

    /**
     * Fraction of half the view's smaller side used as the circle radius; with the default 0.625
     * on a 40 px wide view, the radius is 20 × 0.625 = 12.5 px.
     */
    private float radiusModifier;

    private boolean drawOuterBorder;
    /**
     * Read only by the centred-circle branch of onDraw, where it chooses which half of the circle
     * is filled with innerColor.
     */
    private ServedStatus servedStatus = ServedStatus.UNDEFINED;

    private Drawable _innerImage;
    /**
     * When non-null, it takes precedence over _innerImage through getCorrectInnerImage.
     */
    private Drawable _alternativeInnerImage;
    private PointType _pointType;
    private boolean _plain;
    // If the transition is set to true, the top and bottom lines are connected to each other.
    // The "middle" point is removed and there will be a continously repeating pearl necklace.
    private boolean _transition;
    /**
     * The value -1 switches the progress colouring off; otherwise it is turned into a y coordinate
     * as a share of the view height.
     */
    private int completionPercentage;
    /**
     * A value of -1 makes drawViewForCompletionPercentageActive fall back to the paint's current
     * colour.
     */
    private int completionViewColor;
    /**
     * Outside 0–255 the paint's alpha is used instead; any value other than 255 also widens the
     * gap between lines and end circles in onDraw.
     */
    private int completionAlpha;

    public enum ServedStatus {
        UNDEFINED,
        NOT_SERVED,
        ONLY_ARRIVED_AT,
        ONLY_DEPARTED_FROM,
        FULLY_SERVED,
    }

    public enum PointType {
        FIRST,
        MIDDLE,
        LAST,
        START_AND_LAST,
        START_WITHOUT_END,
        END_WITHOUT_START,
        NO_CIRCLE,
    }

    private NecklaceOrientation _necklaceOrientation;

    public enum NecklaceOrientation {
        HORIZONTAL,
        VERTICAL,
    }

    /**
     * Pixels per dp, used as the one-dp stroke width of the outer border.
     */
    private final float DENSITY;

    private Rect _rect;
    /**
     * Pixel stroke width from the attributes, or -1 to derive it in onDraw as half the circle
     * radius.
     */
    private int strokeWidth;


    /**
     * The inner image is drawn inside the bullet point of a vertical necklace.
     */
    public void setInnerImage(int resId) {
        setInnerImage(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setInnerImage(Drawable drawable) {
        this._innerImage = drawable;
        invalidate();
    }

    public PearlNecklaceRoundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        DENSITY = context.getResources().getDisplayMetrics().density;

        // The TypedArray must be recycled, so it is released in the finally block even when an
        // invalid enum value throws below.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.PearlNecklaceRoundView, 0, 0);
        try {
            // Defaults cascade: viewColor falls back to black, innerColor and lineColor to
            // viewColor, and the top and bottom line colours to lineColor, so setting only
            // viewColor tints everything.
            viewColor =
                a.getColor(R.styleable.PearlNecklaceRoundView_viewColor, Color.BLACK);

            innerColor =
                a.getColor(R.styleable.PearlNecklaceRoundView_innerColor, viewColor);

            lineColor =
                a.getColor(R.styleable.PearlNecklaceRoundView_lineColor, viewColor);

            lineColorTop =
                    a.getColor(R.styleable.PearlNecklaceRoundView_lineColorTop, lineColor);

            lineColorBottom =
                    a.getColor(R.styleable.PearlNecklaceRoundView_lineColorBottom, lineColor);

            radiusModifier = a.getFloat(R.styleable.PearlNecklaceRoundView_radiusModifier,
                    0.625f);

            // The default -1 is kept as a sentinel, and onDraw then uses half the circle radius.
            strokeWidth =
                    a.getDimensionPixelSize(R.styleable.PearlNecklaceRoundView_strokeWidth, -1);

            _innerImage = a.getDrawable(R.styleable.PearlNecklaceRoundView_innerImage);
            int i;

            // The orientation is set to vertical as default.
            i = a.getInt(R.styleable.PearlNecklaceRoundView_viewOrientation, 1);
            if (i == 0) { _necklaceOrientation = NecklaceOrientation.HORIZONTAL; }
            else if (i == 1) { _necklaceOrientation = NecklaceOrientation.VERTICAL; }
            else { throw new IllegalStateException("The orientation can only be horizontal or vertical. No other value accepted!"); }

            // The point type means whether the view starts, stops, or simply goes on height-wise.
            i = a.getInt(R.styleable.PearlNecklaceRoundView_pointType, 1);
            // The attribute values do not follow the enum's declaration order: 5 maps to NO_CIRCLE
            // and 6 to END_WITHOUT_START. The attribute definitions must therefore match this
            // chain, not ordinal().
            if (i == 0) { _pointType = PointType.FIRST; }
            else if (i == 1) { _pointType = PointType.MIDDLE; }
            else if (i == 2) { _pointType = PointType.LAST; }
            else if (i == 3) { _pointType = PointType.START_AND_LAST; }
            else if (i == 4) { _pointType = PointType.START_WITHOUT_END; }
            else if (i == 5) { _pointType = PointType.NO_CIRCLE; }
            else if (i == 6) { _pointType = PointType.END_WITHOUT_START; }
            else { throw new IllegalStateException("The point type can only be first, middle or last. No other value accepted!"); }

            // These values do follow the enum order, with 0 (UNDEFINED) as the default; any other
            // value throws.
            i = a.getInt(R.styleable.PearlNecklaceRoundView_servedStatus, 0);
            if (i == 0) { servedStatus = ServedStatus.UNDEFINED; }
            else if (i == 1) { servedStatus = ServedStatus.NOT_SERVED; }
            else if (i == 2) { servedStatus = ServedStatus.ONLY_ARRIVED_AT; }
            else if (i == 3) { servedStatus = ServedStatus.ONLY_DEPARTED_FROM; }
            else if (i == 4) { servedStatus = ServedStatus.FULLY_SERVED; }
            else { throw new IllegalStateException("The point type can only be first, middle or last. No other value accepted!"); }

            // By default, the view is plain. In that case, it has a solid circle.
            _plain = a.getBoolean(R.styleable.PearlNecklaceRoundView_plain, true);

            drawOuterBorder =
                    a.getBoolean(R.styleable.PearlNecklaceRoundView_drawOuterBorder, false);

            _transition =
                    a.getBoolean(R.styleable.PearlNecklaceRoundView_transition, false);

            // Only the upper end is clamped, so 150 becomes 100, while the default -1 stays and
            // keeps the progress colouring off.
            completionPercentage = Math.min(100, a.getInteger(R.styleable.PearlNecklaceRoundView_completionPercentage, -1));

            completionViewColor = a.getColor(R.styleable.PearlNecklaceRoundView_completionViewColor, viewColor);
            completionAlpha = a.getInteger(R.styleable.PearlNecklaceRoundView_completionAlpha, 255);
        } finally {
            a.recycle();
        }
        // Otherwise, onDraw() won't be called on this view.
        this.setWillNotDraw(false);
        // Creates the shared Paint and Rect that every onDraw relies on.
        init(context);
    }

    /**
     * Draws a circle in the current paint colour, then for a non-plain circle with a distinct
     * inner colour fills it with innerColor and re-strokes the border in the entry colour. Paint
     * style is left changed afterwards.
     */
    private void drawCircle(float circeCenterX, float circleCenterY, float circleRadius, float strokeWidth, Paint mPaint, Canvas canvas) {
        // The colour the caller set is kept so that the ring can be stroked again in it after the
        // inner fill, and restored after the outer border.
        int previousColor = mPaint.getColor();
        mPaint.setStyle(_plain ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, _paint);

        // The inner fill happens only for a ring with a distinct inner colour. Filling covers the
        // inner half of the ring's stroke, so the ring is stroked again on top in the entry
        // colour.
        if (!_plain && innerColor != viewColor) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(innerColor);
            canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(previousColor);
            canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, mPaint);
        }

        if (drawOuterBorder) {
            float previousStrokeWidth = mPaint.getStrokeWidth();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#30000000"));
            mPaint.setStrokeWidth(DENSITY);
            // Dividing by 1.999 instead of 2 pushes the border slightly past half the stroke, so
            // it sits just outside the circle's stroke. The stroke width itself is overwritten
            // with DENSITY (one dp) and restored, with the colour, after the border is drawn.
            float rad = circleRadius + strokeWidth / 1.999f;
            canvas.drawCircle(circeCenterX, circleCenterY, rad, mPaint);
            mPaint.setColor(previousColor);
            mPaint.setStrokeWidth(previousStrokeWidth);
        }
    }

    // Draws rounded ends and a row of dots between them: 61% of the length is dots, 39% gaps.
    private void drawTransitionLine(Canvas canvas, Paint mPaint, float strokeWidth, float circeCenterX, float circleCenterY, float endY) {
        // FILL makes the end caps and dots solid discs, whatever style the caller left on the
        // paint.
        mPaint.setStyle(Paint.Style.FILL);
        float rad = strokeWidth / 2;
        // Android angles run clockwise from three o'clock. Sweeping 180 from 0 gives the lower
        // half-disc just below the start, and sweeping 180 from -180 gives the upper half-disc
        // just above the end, so both caps stay inside the segment.
        canvas.drawArc(new RectF(circeCenterX - rad, circleCenterY - rad, circeCenterX + rad, circleCenterY + rad), 0, 180, true, mPaint);
        canvas.drawArc(new RectF(circeCenterX - rad, endY - rad, circeCenterX + rad, endY + rad), -180, 180, true, mPaint);

        // Example with stroke 10 from y 0 to 200: rad is 5, length is 190, the dots get 115.9, so
        // 11 dots of 10.536 each. The 74.1 left over is split into 12 gaps of 6.175 each.
        float d = rad * 2;
        float length = endY - circleCenterY - d;
        float lenng = length * 0.61f;

        int noOfPointsVisible = (int) (lenng / d);
        float mutualNotVisibleLength = length * 0.39f;

        // Each dot sits between two gaps, so there is one more gap than dots.
        int sumNo = noOfPointsVisible + 1; // Gap in between, over, and after points visible.
        mutualNotVisibleLength /= sumNo;
        float visibleLength = lenng / noOfPointsVisible;

        float currentY = circleCenterY + rad;
        // Even steps advance by a gap and odd steps place a dot centred in its slot. In the
        // example, 23 steps take currentY from 5 to 5 + 74.1 + 115.9 = 195, which is exactly endY
        // minus rad, where the bottom cap begins.
        for (int i = 0; i < noOfPointsVisible + sumNo; i++) {
            if (i % 2 == 0) {
                currentY += mutualNotVisibleLength;
            } else {
                canvas.drawCircle(circeCenterX, currentY + visibleLength / 2, rad, mPaint);
                currentY += visibleLength;
            }
        }
    }

    private void drawViewForCompletionPercentageActive(Canvas canvas, Paint paint, float circleRadius,
                                                float strokeWidth,
                               float circeCenterX, float startY, float endY,
                               float completionY0To100,
                               boolean drawTop, boolean drawBottom) {
        // The caller's colour and alpha serve as the not-yet-completed colour, and they are
        // restored at the end so the paint leaves as it came in.
        int color = paint.getColor();
        int alpha = paint.getAlpha();
        int completionViewColor = this.completionViewColor;
        if (completionViewColor == -1) {
            completionViewColor = paint.getColor();
        }
        int completionAlpha = this.completionAlpha;
        if (completionAlpha < 0 || completionAlpha > 255) {
            completionAlpha = paint.getAlpha();
        }

        // setColor replaces the alpha channel too, so the alpha is always set after each colour
        // change.
        paint.setColor(color);
        paint.setAlpha(alpha);
        // Draws the uncompleted remainder: the whole segment when completionY is above startY, the
        // part from completionY to endY when it falls inside, and nothing when it is at or past
        // endY. Example: height 200 at 50% gives completionY 100, so with startY 34.4 and endY
        // 165.6 the base colour covers 100–165.6.
        if (completionY0To100 < startY) {
            if (_transition) {
                drawTransitionLine(canvas, paint, strokeWidth, circeCenterX, startY, endY);
            } else {
                canvas.drawLine(circeCenterX, startY, circeCenterX, endY, paint);
            }
        } else if (completionY0To100 < endY) {
            if (_transition) {
                drawTransitionLine(canvas, paint, strokeWidth, circeCenterX, completionY0To100, endY);
            } else {
                canvas.drawLine(circeCenterX, completionY0To100, circeCenterX, endY, paint);
            }
        }

        paint.setColor(completionViewColor);
        paint.setAlpha(completionAlpha);

        // Mirrors the branch above for the completed part; in the same example, 34.4–100 is drawn
        // in the completion colour.
        if (completionY0To100 > endY) {
            if (_transition) {
                drawTransitionLine(canvas, paint, strokeWidth, circeCenterX, startY, endY);
            } else {
                canvas.drawLine(circeCenterX, startY, circeCenterX, endY, paint);
            }
        } else if (completionY0To100 > startY) {
            if (_transition) {
                drawTransitionLine(canvas, paint, strokeWidth, circeCenterX, startY, completionY0To100);
            } else {
                canvas.drawLine(circeCenterX, startY, circeCenterX, completionY0To100, paint);
            }
        }

        paint.setColor(color);
        paint.setAlpha(alpha);
        // At most one of each circle is drawn. The top circle takes the completion colour as soon
        // as the percentage is above 0, and the bottom circle only at 100.
        if (completionPercentage == 0 && drawTop) {
            // The centre sits at radius plus stroke from the edge, so the outer stroke edge lands
            // half a stroke inside: 18.75 − 12.5 − 3.125 = 3.125.
            drawCircle(circeCenterX, circleRadius + strokeWidth, circleRadius,
                    strokeWidth, paint, canvas);
        }
        if (completionPercentage < 100 && drawBottom) {
            drawCircle(circeCenterX,
                    _rect.bottom - _rect.top - (circleRadius + strokeWidth),
                    circleRadius,
                    strokeWidth,
                    paint,
                    canvas);
        }

        paint.setColor(completionViewColor);
        paint.setAlpha(completionAlpha);
        if (completionPercentage > 0 && drawTop) {
            drawCircle(circeCenterX, circleRadius + strokeWidth, circleRadius,
                    strokeWidth, paint, canvas);
        }
        if (completionPercentage == 100 && drawBottom) {
            drawCircle(circeCenterX, _rect.bottom - _rect.top - (circleRadius + strokeWidth), circleRadius,
                    strokeWidth, paint, canvas);
        }
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    private Drawable getCorrectInnerImage() {
        if (_alternativeInnerImage != null) {
            return _alternativeInnerImage;
        } else {
            return _innerImage;
        }
    }

    /**
     * Allocated once here and reused by every onDraw.
     */
    private void init(Context context) {
        _paint = new Paint();
        _rect = new Rect();
    }

    public ServedStatus getServedStatus() {
        return servedStatus;
    }

    public boolean isPlain() {
        return _plain;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the vertical orientation is drawn.
        if (_necklaceOrientation == NecklaceOrientation.VERTICAL) {
            // Decide the size/dimension of the view.
            _rect.set(getLeft(), getTop(), getRight(), getBottom());
            // Example for a 40 × 200 view: the diameter is 40, the radius 12.5 and the default
            // stroke 6.25.
            float circleDiameter = Math.min((_rect.bottom - _rect.top), (_rect.right - _rect.left));
            float circleRadius = circleDiameter / 2 * radiusModifier;
            float strokeWidth = this.strokeWidth == -1 ? circleRadius / 2 : this.strokeWidth;

            // These are the values that we will use to draw our pearl necklace.
            float circeCenterX = (_rect.right - _rect.left) / 2.0f;
            float circleCenterY = (_rect.bottom - _rect.top) / 2.0f;

            // The helpers and the outer border leave the shared paint changed, so anti-alias,
            // stroke width and style are reset on every draw.
            _paint.setAntiAlias(true);
            _paint.setStrokeWidth(strokeWidth);
            _paint.setStyle(Paint.Style.FILL_AND_STROKE);

            if (_pointType == PointType.START_AND_LAST) {
                _paint.setColor(viewColor);

                // The top circle's outer stroke edge is at r + s + r + s/2 = 2r + 1.5s, which is
                // 34.375 in the example. With the plain 2r + s, the butt-ended line overlaps the
                // ring by half a stroke. When completion is active with a non-opaque alpha, the
                // line instead stops exactly at the ring, so the two translucent paints do not
                // stack.
                float startY = (completionAlpha != 255 && completionPercentage != -1) ?
                        circleRadius * 2 + strokeWidth * 1.5f : circleRadius * 2 + strokeWidth;
                float endY = (completionAlpha != 255 && completionPercentage != -1) ?
                        (_rect.bottom - _rect.top) - (circleRadius * 2 + strokeWidth * 1.5f) :
                        (_rect.bottom - _rect.top) - (circleRadius * 2 + strokeWidth);

                // An absolute y in the view, not relative to startY: 50% of 200 is 100.
                float completionY = completionPercentage / 100.0f * (_rect.bottom - _rect.top);

                if (completionPercentage != -1) {
                    drawViewForCompletionPercentageActive(canvas, _paint, circleRadius, strokeWidth,
                            circeCenterX, startY, endY, completionY, true, true);
                } else {
                    if (_transition) {
                        drawTransitionLine(canvas, _paint, strokeWidth, circeCenterX, startY, endY);
                    } else {
                        canvas.drawLine(circeCenterX, startY, circeCenterX, endY, _paint);
                    }
                    drawCircle(circeCenterX, circleRadius + strokeWidth,
                            circleRadius, strokeWidth, _paint, canvas);
                    drawCircle(circeCenterX, (_rect.bottom - _rect.top) - (circleRadius + strokeWidth),
                            circleRadius, strokeWidth, _paint, canvas);
                }
            } else if (_pointType == PointType.START_WITHOUT_END) {
                // Only a top circle is drawn here, and the line runs down to the bottom edge.
                _paint.setColor(viewColor);

                float startY = (completionAlpha != 255 && completionPercentage != -1) ?
                        circleRadius * 2 + strokeWidth * 1.5f : circleRadius * 2 + strokeWidth;
                float endY = (_rect.bottom - _rect.top);

                float completionY = completionPercentage / 100.0f * (_rect.bottom - _rect.top);

                if (completionPercentage != -1) {
                    drawViewForCompletionPercentageActive(canvas, _paint, circleRadius, strokeWidth,
                            circeCenterX, startY, endY, completionY, true, false);
                } else {
                    if (_transition) {
                        drawTransitionLine(canvas, _paint, strokeWidth, circeCenterX, startY, endY);
                    } else {
                        canvas.drawLine(circeCenterX, startY, circeCenterX, endY, _paint);
                    }
                    drawCircle(circeCenterX, circleRadius + strokeWidth,
                            circleRadius, strokeWidth, _paint, canvas);
                }
            } else if (_pointType == PointType.END_WITHOUT_START) {
                // Only a bottom circle is drawn here, and the line starts at the top edge.
                _paint.setColor(viewColor);

                float startY = 0;
                float endY = (completionAlpha != 255 && completionPercentage != -1) ?
                        (_rect.bottom - _rect.top) - (circleRadius * 2 + strokeWidth * 1.5f) :
                        (_rect.bottom - _rect.top) - (circleRadius * 2 + strokeWidth);

                float completionY = completionPercentage / 100.0f * (_rect.bottom - _rect.top);

                if (completionPercentage != -1) {
                    drawViewForCompletionPercentageActive(canvas, _paint, circleRadius, strokeWidth,
                            circeCenterX, startY, endY, completionY, false, true);
                } else {
                    if (_transition) {
                        drawTransitionLine(canvas, _paint, strokeWidth, circeCenterX, startY, endY);
                    } else {
                        canvas.drawLine(circeCenterX, startY, circeCenterX, endY, _paint);
                    }
                    drawCircle(circeCenterX, (_rect.bottom - _rect.top) - (circleRadius + strokeWidth),
                            circleRadius, strokeWidth, _paint, canvas);
                }
            } else if (_pointType == PointType.NO_CIRCLE) {
                _paint.setStyle(_plain ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                _paint.setColor(viewColor);

                // In this case, we are dealing with the case where we don't need circles at all, just
                // lines.
                float startY = 0;
                // The line spans the full height, and both end-circle flags are false.
                float endY = _rect.bottom - _rect.top;
                float completionY = completionPercentage / 100.0f * (_rect.bottom - _rect.top);

                if (completionPercentage != -1) {
                    drawViewForCompletionPercentageActive(canvas, _paint, circleRadius, strokeWidth,
                            circeCenterX, startY, endY, completionY, false, false);
                } else {
                    if (_transition) {
                        drawTransitionLine(canvas, _paint, strokeWidth, circeCenterX, startY, endY);
                    } else {
                        canvas.drawLine(circeCenterX, startY, circeCenterX, endY, _paint);
                    }
                }
            } else if (_transition) {
                // A transition with FIRST, MIDDLE or LAST draws no circle, only dots over the
                // whole height.
                _paint.setColor(viewColor);
                // The line runs in local coordinates from 0 to the height of the view.
                drawTransitionLine(canvas, _paint, strokeWidth, circeCenterX, 0, _rect.bottom - _rect.top);
            } else {
                // FIRST has no top line and LAST no bottom line; MIDDLE gets both. Each line stops
                // on the circle's path, and the circle is drawn afterwards over the line end.
                if (_pointType != PointType.FIRST) {
                    _paint.setColor(lineColorTop);
                    canvas.drawLine(circeCenterX, 0, circeCenterX, circleCenterY - circleRadius, _paint);
                }

                if (_pointType != PointType.LAST) {
                    _paint.setColor(lineColorBottom);
                    canvas.drawLine(circeCenterX, circleCenterY + circleRadius, circeCenterX, _rect.bottom - _rect.top, _paint);
                }

                // We need to draw the circle on the line in order for the line to blend in instantly.
                if (_plain) {
                    // If the view is plain, we only fill in the colour, nothing else...
                    // (main color instead of inner).
                    _paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    _paint.setColor(viewColor);
                    canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, _paint);
                }

                // If the circle should have a border, we need to regard the border.
                if (!_plain) {
                    _paint.setColor(viewColor);
                    _paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, _paint);
                }

                // The fill also runs for a plain circle whenever a served status is set.
                if ((!_plain && innerColor != viewColor) || servedStatus != ServedStatus.UNDEFINED) {
                    _paint.setStyle(Paint.Style.FILL);
                    _paint.setColor(innerColor);

                    // ONLY_ARRIVED_AT fills the upper half and ONLY_DEPARTED_FROM the lower half,
                    // because the arcs sweep through twelve and six o'clock respectively.
                    // FULLY_SERVED and UNDEFINED fill the whole disc, and NOT_SERVED gets no fill.
                    if (servedStatus != ServedStatus.NOT_SERVED) {
                        if (servedStatus == ServedStatus.ONLY_ARRIVED_AT) {
                            canvas.drawArc(
                                    circeCenterX - circleRadius,
                                    circleCenterY - circleRadius,
                                    circeCenterX + circleRadius,
                                    circleCenterY + circleRadius,
                                    -180,
                                    180,
                                    false,
                                    _paint);
                        } else if (servedStatus == ServedStatus.ONLY_DEPARTED_FROM) {
                            canvas.drawArc(
                                    circeCenterX - circleRadius,
                                    circleCenterY - circleRadius,
                                    circeCenterX + circleRadius,
                                    circleCenterY + circleRadius,
                                    180,
                                    -180,
                                    false,
                                    _paint);
                        } else {
                            canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, _paint);
                        }
                    }

                    // Stroking the ring again hides the edge of the fill under it.
                    _paint.setStyle(Paint.Style.STROKE);
                    _paint.setColor(viewColor);
                    canvas.drawCircle(circeCenterX, circleCenterY, circleRadius, _paint);
                }


                // Unlike drawCircle, this leaves the paint with the border colour and a one-dp
                // stroke; the next onDraw resets the stroke width before drawing.
                if (drawOuterBorder) {
                    _paint.setStyle(Paint.Style.STROKE);
                    _paint.setColor(Color.parseColor("#30000000"));
                    _paint.setStrokeWidth(DENSITY);
                    float rad = circleRadius + strokeWidth / 1.999f;
                    canvas.drawCircle(circeCenterX, circleCenterY, rad, _paint);
                }


                // The inner image (or its alternative) is drawn inside the circle.
                if (getCorrectInnerImage() != null) {
                    // In this case, we need to set the image-drawable bounding rect in order for it
                    // to know its position - up until that point, it resides in (0, 0).
                    getCorrectInnerImage().setBounds(
                            new Rect(
                                    (int) (circeCenterX - circleDiameter / 2 + circleRadius / 3 + strokeWidth),
                                    (int) (circleCenterY - circleDiameter / 2 + circleRadius / 3 + strokeWidth),
                                    (int) (circeCenterX + circleDiameter / 2 - (circleRadius / 3 + strokeWidth)),
                                    (int) (circleCenterY + circleDiameter / 2 - (circleRadius / 3 + strokeWidth))
                            )
                    );
                    // For the 40 × 200 example, the inset is 12.5/3 + 6.25 ≈ 10.42 per side, so
                    // the bounds truncate to (10, 90)–(29, 109), a box about 19 px wide in the
                    // circle's centre.
                    getCorrectInnerImage().draw(canvas);
                }
            }
        }
    }

    /**
     * When non-null, this is drawn instead of the image set through setInnerImage.
     */
    public void setAlternativeInnerImage(Drawable drawable) {
        this._alternativeInnerImage = drawable;
    }

    /**
     * Each comparing setter skips invalidate() when the value is unchanged.
     */
    public void setCompletionAlpha(int completionAlpha) {
        if (this.completionAlpha != completionAlpha) {
            this.completionAlpha = completionAlpha;
            invalidate();
        }
    }

    /**
     * A value of -1 switches the progress colouring off; the value is stored as given.
     */
    public void setCompletionPercentage(int completionPercentage) {
        if (this.completionPercentage != completionPercentage) {
            this.completionPercentage = completionPercentage;
            invalidate();
        }
    }

    public void setCompletionViewColor(int completionViewColor) {
        if (this.completionViewColor != completionViewColor) {
            this.completionViewColor = completionViewColor;
            invalidate();
        }
    }

    /**
     * When it equals viewColor, a non-plain circle gets no inner fill unless a served status is
     * set.
     */
    public void setInnerColor(int innerColor) {
        if (this.innerColor != innerColor) {
            this.innerColor = innerColor;
            invalidate();
        }
    }

    public void setLineColor(int lineColor) {
        if (this.lineColor != lineColor) {
            this.lineColor = lineColor;
            invalidate();
        }
    }

    /**
     * Read only by the centred-circle branch when there is no transition, for the line below the
     * circle.
     */
    public void setLineColorBottom(int lineColorBottom) {
        if (this.lineColorBottom != lineColorBottom) {
            this.lineColorBottom = lineColorBottom;
            invalidate();
        }
    }

    /**
     * Read only by the centred-circle branch when there is no transition, for the line above the
     * circle.
     */
    public void setLineColorTop(int lineColorTop) {
        if (this.lineColorTop != lineColorTop) {
            this.lineColorTop = lineColorTop;
            invalidate();
        }
    }

    /**
     * Calls invalidate() without comparing against the current value, so it redraws even when
     * nothing changed.
     */
    public void setPlain(boolean plain) {
        this._plain = plain;
        invalidate();
    }

    /**
     * The point type selects which branch of onDraw runs.
     */
    public void setPointType(PointType pointType) {
        if (this._pointType != pointType) {
            this._pointType = pointType;
            invalidate();
        }
    }

    public void setServedStatus(ServedStatus servedStatus) {
        if (this.servedStatus != servedStatus) {
            this.servedStatus = servedStatus;
            invalidate();
        }
    }

    /**
     * Calls invalidate() without comparing against the current value, so it redraws even when
     * nothing changed.
     */
    public void setTransition(boolean transition) {
        this._transition = transition;
        invalidate();
    }

    /**
     * Besides the circles, viewColor is the base colour for the progress drawing and the value
     * innerColor is compared against.
     */
    public void setViewColor(int viewColor) {
        if (this.viewColor != viewColor) {
            this.viewColor = viewColor;
            invalidate();
        }
    }
}
