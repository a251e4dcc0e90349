/*
 * Draws one string centered in its bounds, with a text size of half the bounds width. Text color,
 * alpha, color filter and boldness all go to the single Paint used for drawing.
 */
package com.bratanix.android.common.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextDrawable extends Drawable {

	private final Paint	textPaint;
	private String text;

	public TextDrawable(){
		// Text rendering
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setStrokeWidth(0f);
		textPaint.setColor(Color.GRAY);
		text = "T";
	}

	@Override
	public void draw(final Canvas canvas){
		final Rect drawableBounds = getBounds();
		// The save and restoreToCount pair undoes the translate, leaving the caller's canvas as it
		// was.
		final int count = canvas.save();
		canvas.translate(drawableBounds.left, drawableBounds.top);

		// Draw the text
		final float h = drawableBounds.width() / 2f;
		// Example: bounds 100 wide give size 50 and a center at (50, 50). The height is never
		// used, so in tall bounds the text still centers at half the width.
		textPaint.setTextSize(h);

		final float x = h - (textPaint.measureText(text) / 2f);
		// ascent is negative, so subtracting the mean of ascent and descent lowers the baseline
		// until the glyphs' middle sits at h.
		final float y = h - ((textPaint.ascent() + textPaint.descent()) / 2f);
		canvas.drawText(text, x, y, textPaint);
		canvas.restoreToCount(count);
	}

	@Override
	public int getOpacity(){
		return PixelFormat.OPAQUE;
	}

	@Override
	public void setAlpha(final int alpha){
		textPaint.setAlpha(alpha);
	}

	public void setBold(final boolean bold){
		if(bold){
			// The style is derived from the current typeface, so the font family is kept.
			textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.BOLD));
		}else{
			textPaint.setTypeface(Typeface.create(textPaint.getTypeface(), Typeface.NORMAL));
		}
	}

	@Override
	public void setColorFilter(final ColorFilter cf){
		textPaint.setColorFilter(cf);
	}

	public void setText(final String text){
		this.text = text;
	}

	public void setTextColor(final int color){
		textPaint.setColor(color);
	}

}
