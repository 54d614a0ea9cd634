/*
 * Wraps a decoded bitmap with the format it was requested in; AndroidGraphics draws it through the
 * package-private bitmap field.
 */
package com.tallarel.framework.implementation;

import android.graphics.Bitmap;

import com.tallarel.framework.Graphics.ImageFormat;
import com.tallarel.framework.Image;

/**
 * A decoded bitmap and the format it was asked for.
 */
public class AndroidImage implements Image {

	Bitmap bitmap;
	ImageFormat format;

	public AndroidImage(Bitmap bitmap, ImageFormat format) {
		this.bitmap = bitmap;
		this.format = format;
	}

	@Override
	public int getWidth() {
		return bitmap.getWidth();
	}

	@Override
	public int getHeight() {
		return bitmap.getHeight();
	}

	@Override
	public ImageFormat getFormat() {
		return format;
	}

	@Override
	public void dispose() {
		// After recycle the bitmap can no longer be drawn, so the image is unusable.
		bitmap.recycle();
	}
}
