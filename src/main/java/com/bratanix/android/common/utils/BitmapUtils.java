/*
 * Bitmap helpers reached through the single INSTANCE.
 */
package com.bratanix.android.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class BitmapUtils {
	private BitmapUtils() {}

	public static final BitmapUtils INSTANCE = new BitmapUtils();

	/**
	 * Creates a new bitmap with bmpUnder's size and config, draws bmpUnder and then bmpOver at the
	 * top-left, so any part of bmpOver beyond those bounds is clipped. Both inputs are recycled,
	 * so callers must not use them afterwards.
	 */
	public final Bitmap overlay(Bitmap bmpUnder, Bitmap bmpOver) {
		Bitmap bitmap = Bitmap.createBitmap(bmpUnder.getWidth(), bmpUnder.getHeight(), bmpUnder.getConfig());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(bmpUnder, new Matrix(), null);
		canvas.drawBitmap(bmpOver, 0.0F, 0.0F, null);
		bmpUnder.recycle();
		bmpOver.recycle();
		return bitmap;
	}

	public final Drawable toDrawable(Resources res, Bitmap bmp) {
		return new BitmapDrawable(res, bmp);
	}
}
