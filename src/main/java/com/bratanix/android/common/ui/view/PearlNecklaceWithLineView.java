/*
 * Draws a vertical "necklace": a stroked circle at the top and one at the bottom of the view,
 * joined by a straight line or, when transition is set, by a row of dots between two half-discs.
 * The constructor reads all styling from XML attributes once. onDraw recomputes the geometry from
 * the current size on every pass and shares one Paint with the helpers, which change and then
 * restore its color and alpha. A completion percentage other than -1 splits the line and circles
 * into a filled part, in the completion color and alpha, and an unfilled part in the normal color.
 * Setters store the new value and call invalidate.
 */
package com.bratanix.android.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.bratanix.android.common.R;

public class PearlNecklaceWithLineView extends View {
	/**
	 * Attribute value 0 maps to HORIZONTAL and 1 to VERTICAL; onDraw draws only in VERTICAL.
	 */
	public static enum NecklaceOrientation {
		HORIZONTAL, VERTICAL
	}

	/**
	 * Pixels per dp, used as the 1 dp width of the outer border.
	 */
	private final float			DENSITY;

	private NecklaceOrientation	_necklaceOrientation;
	private Paint				_paint;
	private boolean				_plain;
	private Rect				_rect;
	private boolean				_transition;
	private int					completionAlpha;
	/**
	 * -1 turns the completion display off; other values set the split point along the view height.
	 */
	private int					completionPercentage;
	private int					completionViewColor;
	private int					innerColor;
	private int					lineColor;
	private int					lineColorBottom;
	private int					lineColorTop;
	private float				radiusModifier;
	private int					viewColor;
	private int					strokeWidth;
	private boolean				drawOuterBorder;

	public PearlNecklaceWithLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		DENSITY = context.getResources().getDisplayMetrics().density;
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PearlNecklaceRoundView, 0, 0);
		try {
			viewColor = a.getColor(R.styleable.PearlNecklaceRoundView_viewColor, Color.BLACK);
			// Colors cascade: inner and line colors default to viewColor, and the top and bottom
			// line colors default to lineColor.
			innerColor = a.getColor(R.styleable.PearlNecklaceRoundView_innerColor, viewColor);
			lineColor = a.getColor(R.styleable.PearlNecklaceRoundView_lineColor, viewColor);
			lineColorTop = a.getColor(R.styleable.PearlNecklaceRoundView_lineColorTop, lineColor);
			lineColorBottom = a.getColor(R.styleable.PearlNecklaceRoundView_lineColorBottom, lineColor);
			radiusModifier = a.getFloat(R.styleable.PearlNecklaceRoundView_radiusModifier, 0.625f);
			// -1 means no explicit width; onDraw then uses half the radius as the stroke.
			strokeWidth = a.getDimensionPixelSize(R.styleable.PearlNecklaceRoundView_strokeWidth, -1);
			int orientation = a.getInt(R.styleable.PearlNecklaceRoundView_viewOrientation, 1);
			if (orientation == 0) {
				_necklaceOrientation = NecklaceOrientation.HORIZONTAL;
			} else if (orientation == 1) {
				_necklaceOrientation = NecklaceOrientation.VERTICAL;
			} else {
				// Any orientation value other than 0 or 1 makes construction fail.
				throw new IllegalStateException("The orientation can only be horizontal or vertical. No other value accepted!");
			}
			_plain = a.getBoolean(R.styleable.PearlNecklaceRoundView_plain, true);
			drawOuterBorder = a.getBoolean(R.styleable.PearlNecklaceRoundView_drawOuterBorder, false);
			_transition = a.getBoolean(R.styleable.PearlNecklaceRoundView_transition, false);
			completionPercentage = Math.min(100, a.getInteger(R.styleable.PearlNecklaceRoundView_completionPercentage, -1));
			completionViewColor = a.getColor(R.styleable.PearlNecklaceRoundView_completionViewColor, viewColor);
			completionAlpha = a.getInteger(R.styleable.PearlNecklaceRoundView_completionAlpha, 255);
		} finally {
			a.recycle();
		}
		// Clears the will-not-draw flag so that onDraw is called.
		setWillNotDraw(false);
		init(context);
	}

	/**
	 * Draws one circle whose radius is the diameter argument. Plain mode fills and strokes it in
	 * the paint color. Otherwise it draws a ring, and when innerColor differs from viewColor it
	 * fills the inside with innerColor and redraws the ring on top. The paint color is restored
	 * before returning, but the style is not.
	 */
	private void drawCircle(float centerX, float centerY, float diameter, float stroke, Paint paint, Canvas canvas) {
		int color = paint.getColor();
		paint.setStyle(_plain ? Style.FILL_AND_STROKE : Style.STROKE);
		canvas.drawCircle(centerX, centerY, diameter, _paint);

		if (_plain == false && innerColor != viewColor) {
			paint.setStyle(Style.FILL);
			paint.setColor(innerColor);
			canvas.drawCircle(centerX, centerY, diameter, paint);
			paint.setStyle(Style.STROKE);
			paint.setColor(color);
			canvas.drawCircle(centerX, centerY, diameter, paint);
		}

		if (drawOuterBorder) {
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.parseColor("#30000000"));
			// Paint stroke width is changed here to 1 dp and set back after the border is drawn.
			float width = paint.getStrokeWidth();
			paint.setStrokeWidth(DENSITY);
			// The stroke straddles the circle edge, so adding about half the stroke puts the
			// border on the ring's outer edge. For example, a stroke of 6.25 adds about 3.13.
			canvas.drawCircle(centerX, centerY, diameter + (stroke / (2f - 0.001f)), paint);
			paint.setStrokeWidth(width);
			paint.setColor(color);
		}
	}

	private void drawTransitionLine(Canvas canvas, Paint paint, float stroke, float x, float top, float bottom) {
		float radius;
		paint.setStyle(Style.FILL);
		radius = stroke / 2;
		RectF rectf1 = new RectF(x - radius, top - radius, x + radius, top + radius);
		// Canvas angles run clockwise from 3 o'clock, so 0..180 is the lower half-disc at top and
		// -180..0 is the upper half-disc at bottom; both face into the span.
		canvas.drawArc(rectf1, 0f, 180f, true, paint);
		RectF rectF2 = new RectF(x - radius, bottom - radius, x + radius, bottom + radius);
		canvas.drawArc(rectF2, -180f, 180f, true, paint);

		// The span between the cap centers is split 61% dots and 39% gaps. For example, top 10,
		// bottom 110 and stroke 10 give span 90, 5 dots of height 10.98 and 6 gaps of 5.85, which
		// add up to 90. A span shorter than about 1.64 strokes gives 0 dots, so only the caps
		// appear.
		int totalDots = (int) (0.61f * (bottom - top - 2 * radius) / (2 * radius));
		int totalGaps = totalDots + 1;
		float heightOfgap = 0.39f * (bottom - top - 2 * radius) / (float) totalGaps;
		float heightOfDot = 0.61f * (bottom - top - 2 * radius) / (float) totalDots;
		float beginningY = top + radius;
		// Even steps advance past a gap and odd steps draw a dot centered in its slot, so the
		// pattern starts and ends with a gap.
		for (int i = 0; i < totalDots + totalGaps; i++) {
			if (i % 2 == 0) {
				beginningY += heightOfgap;
				continue;
			}
			canvas.drawCircle(x, beginningY + heightOfDot / 2, radius, paint);
			beginningY += heightOfDot;
		}
	}

	/**
	 * available is the y position where the fill stops. Line parts above it are drawn in the
	 * active color, parts below it in the normal color, and then each end circle is drawn in
	 * whichever color its state calls for.
	 */
	private void drawViewForCompletionPercentageActive(Canvas canvas, Paint paint, float radius, float stroke, float x, float top, float bottom,
			float available, boolean top2, boolean bottom2) {
		int normalColor = paint.getColor();
		int normalAlpha = paint.getAlpha();

		// A color of -1 or an alpha outside 0..255 falls back to the paint's current value.
		int activeColor = completionViewColor == -1 ? paint.getColor() : completionViewColor;
		int activeAlpha = completionAlpha < 0 || completionAlpha > 255 ? paint.getAlpha() : completionAlpha;

		// Draw before filled
		paint.setColor(normalColor);
		paint.setAlpha(normalAlpha);
		// If the split is above the line, the whole line is unfilled; if it falls inside, only the
		// part from the split down to bottom is unfilled.
		if (available < top) {
			if (_transition) {
				drawTransitionLine(canvas, paint, stroke, x, top, bottom);
			} else {
				canvas.drawLine(x, top, x, bottom, paint);
			}
		} else if (available < bottom) {
			if (_transition) {
				drawTransitionLine(canvas, paint, stroke, x, available, bottom);
			} else {
				canvas.drawLine(x, available, x, bottom, paint);
			}
		}

		// Draw filled
		paint.setColor(activeColor);
		paint.setAlpha(activeAlpha);
		// If the split is below the line, the whole line is filled; if it falls inside, the part
		// from top to the split is filled.
		if (available > bottom) {
			if (_transition) {
				drawTransitionLine(canvas, paint, stroke, x, top, bottom);
			} else {
				canvas.drawLine(x, top, x, bottom, paint);
			}
		} else if (available > top) {
			if (_transition) {
				drawTransitionLine(canvas, paint, stroke, x, top, available);
			} else {
				canvas.drawLine(x, top, x, available, paint);
			}
		}

		// Draw before filled
		paint.setColor(normalColor);
		paint.setAlpha(normalAlpha);
		// The top circle counts as filled once the percentage is above 0, and the bottom circle
		// only at exactly 100.
		if (completionPercentage == 0 && top2) {
			drawCircle(x, radius + stroke, radius, stroke, paint, canvas);
		}
		if (completionPercentage < 100 && bottom2) {
			drawCircle(x, _rect.bottom - _rect.top - (radius + stroke), radius, stroke, paint, canvas);
		}

		// Draw filled
		paint.setColor(activeColor);
		paint.setAlpha(activeAlpha);
		if (completionPercentage > 0 && top2) {
			drawCircle(x, radius + stroke, radius, stroke, paint, canvas);
		}
		if (completionPercentage == 100 && bottom2) {
			drawCircle(x, _rect.bottom - _rect.top - (radius + stroke), radius, stroke, paint, canvas);
		}

		// Reenable
		paint.setColor(normalColor);
		paint.setAlpha(normalAlpha);
	}

	private void init(Context context) {
		_paint = new Paint();
		_rect = new Rect();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float radius;
		if (_necklaceOrientation == NecklaceOrientation.VERTICAL) {
			_rect.set(getLeft(), getTop(), getRight(), getBottom());
			// Example: a 40x200 view with modifier 0.625 gives radius 12.5, default stroke 6.25
			// and midX 20.
			radius = Math.min(_rect.bottom - _rect.top, _rect.right - _rect.left) / 2f * radiusModifier;
			float stroke = strokeWidth == -1 ? radius / 2f : strokeWidth;
			float midX = (_rect.right - _rect.left) / 2f;

			_paint.setAntiAlias(true);
			_paint.setStrokeWidth(stroke);
			_paint.setStyle(Style.FILL_AND_STROKE);
			_paint.setColor(viewColor);
			// With full alpha or no completion display, the line starts one stroke past the top
			// circle's diameter: 31.25 in the example. Otherwise it starts an extra half stroke
			// lower, at 34.375; yEnd mirrors this from the bottom.
			float yBegin = completionAlpha == 255 || completionPercentage == -1 ? stroke + radius * 2 : stroke * 1.5f + radius * 2;
			float yEnd = completionAlpha == 255 || completionPercentage == -1 ? _rect.bottom - _rect.top - (radius * 2 + stroke)
					: _rect.bottom - _rect.top - (stroke * 1.5f + radius * 2);
			// Measured from the view's top edge rather than from yBegin: 50% of 200 gives 100.
			float completeY = (_rect.bottom - _rect.top) * (completionPercentage / 100f);

			if (completionPercentage != -1) {
				drawViewForCompletionPercentageActive(canvas, _paint, radius, stroke, midX, yBegin, yEnd, completeY, true, true);
			} else {
				if (_transition) {
					drawTransitionLine(canvas, _paint, stroke, midX, yBegin, yEnd);
				} else {
					canvas.drawLine(midX, yBegin, midX, yEnd, _paint);
				}

				drawCircle(midX, radius + stroke, radius, stroke, _paint, canvas);
				drawCircle(midX, _rect.bottom - _rect.top - (radius + stroke), radius, stroke, _paint, canvas);
			}
		}
	}


	public void setAlternativeInnerImage(Drawable image){
	}

	/**
	 * Redraws only when the value actually changes.
	 */
	public void setCompletionAlpha(int completionAlpha) {
		if (this.completionAlpha != completionAlpha) {
			this.completionAlpha = completionAlpha;
			invalidate();
		}
	}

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

	public void setLineColorBottom(int lineColorBottom) {
		if (this.lineColorBottom != lineColorBottom) {
			this.lineColorBottom = lineColorBottom;
			invalidate();
		}
	}

	public void setLineColorTop(int lineColorTop) {
		if (this.lineColorTop != lineColorTop) {
			this.lineColorTop = lineColorTop;
			invalidate();
		}
	}

	/**
	 * Always redraws, even if the value is unchanged.
	 */
	public void setTransition(boolean transition) {
		_transition = transition;
		invalidate();
	}

	public void setViewColor(int viewColor) {
		if (this.viewColor != viewColor) {
			this.viewColor = viewColor;
			invalidate();
		}
	}

}
