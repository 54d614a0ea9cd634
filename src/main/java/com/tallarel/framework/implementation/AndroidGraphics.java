/*
 * Draws every screen's frame into the frame buffer through one Canvas made on it, which the render
 * loop later scales onto the display. It also decodes and resizes asset images into AndroidImage,
 * and converts design units into buffer pixels by the buffer's ratio to 1080 x 1920.
 */
package com.tallarel.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.jueguito.screen.GameScreen;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws on the frame buffer. Design units are those of a 1080 x 1920 portrait screen.
 */
public class AndroidGraphics implements Graphics {

	private static final float DISENO_ANCHO = 1080f;
	private static final float DISENO_ALTO = 1920f;

	private final AssetManager assets;
	private final Bitmap frameBuffer;
	private final Canvas canvas;
	/**
	 * One Paint and two Rects reused by the calls below; each call sets the color, style or bounds
	 * it draws with.
	 */
	private final Paint paint = new Paint();
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();

	public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
		this.assets = assets;
		this.frameBuffer = frameBuffer;
		this.canvas = new Canvas(frameBuffer);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format) {
		return new AndroidImage(decodificar(fileName, format), format);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format, int alto, int ancho) {
		return newImage(fileName, format, alto, ancho, false);
	}

	/**
	 * With mantenerCalidadImagen set, gives the scaled image mirrored left to right (LoadingScreen's
	 * aeroplanoInvertido).
	 */
	@Override
	public Image newImage(String fileName, ImageFormat format, int alto, int ancho, boolean mantenerCalidadImagen) {
		// Decodes at full size, then scales with filtering to ancho wide and alto high; the test's
		// 30, 90 gives a 90 x 30 image.
		Bitmap bitmap = Bitmap.createScaledBitmap(decodificar(fileName, format), ancho, alto, true);
		return new AndroidImage(mantenerCalidadImagen ? invertirImagen(bitmap) : bitmap, format);
	}

	@Override
	public Image newImage(String fileName, ImageFormat format, double porcentajeAlto, double porcentajeAncho) {
		// The doubles are truncated toward zero and used as pixel sizes, e.g. 30.9 becomes 30.
		return newImage(fileName, format, (int) porcentajeAlto, (int) porcentajeAncho);
	}

	private Bitmap decodificar(String fileName, ImageFormat format) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Formats other than RGB565 and ARGB4444 decode as ARGB_8888.
		if (format == ImageFormat.RGB565)
			options.inPreferredConfig = Config.RGB_565;
		else if (format == ImageFormat.ARGB4444)
			options.inPreferredConfig = Config.ARGB_4444;
		else
			options.inPreferredConfig = Config.ARGB_8888;
		try (InputStream in = assets.open(fileName)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			// A stream that isn't an image decodes to null and fails the same way as a read error.
			if (bitmap == null)
				throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
			return bitmap;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
		}
	}

	@Override
	public void clearScreen(int color) {
		// drawRGB takes no alpha, so any color fills the whole buffer opaque.
		canvas.drawRGB(Color.red(color), Color.green(color), Color.blue(color));
	}

	@Override
	public void drawLine(int x, int y, int x2, int y2, int color) {
		// drawLine sets only the color; it keeps whatever style the shared Paint had last.
		paint.setColor(color);
		canvas.drawLine(x, y, x2, y2, paint);
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		canvas.drawRect(x, y, x + width - 1, y + height - 1, paint);
	}

	@Override
	public void drawOval(int x, int y, int width, int height, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		canvas.drawOval(new RectF(x, y, x + width, y + height), paint);
	}

	@Override
	public void drawImage(Image image, int x, int y) {
		canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
	}

	/**
	 * Turns the image by the given degrees about its centre.
	 */
	@Override
	public void drawImageRotate(Image imagen, int x, int y, float rotacion) {
		// save and restore keep the rotation from reaching later draws.
		canvas.save();
		canvas.rotate(rotacion, x + imagen.getWidth() / 2f, y + imagen.getHeight() / 2f);
		drawImage(imagen, x, y);
		canvas.restore();
	}

	/**
	 * Scales the image by the smaller of the two ratios, so it fits both sizes and keeps its
	 * proportions.
	 */
	@Override
	public Bitmap redimensionarImagenMinimoDimensionado(Bitmap image, float newDimensionX, float newDimensionY) {
		// The smaller ratio wins: 200 x 100 into 100 x 100 gives min(0.5, 1.0) = 0.5, so 100 x 50.
		float escala = Math.min(newDimensionX / image.getWidth(), newDimensionY / image.getHeight());
		return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * escala),
				Math.round(image.getHeight() * escala), true);
	}

	@Override
	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
		// The target is the same size as the source region, so the part is copied unscaled to x,
		// y.
		dstRect.set(x, y, x + srcWidth, y + srcHeight);
		canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
	}

	@Override
	public void drawARGB(int a, int r, int g, int b) {
		canvas.drawARGB(a, r, g, b);
	}

	@Override
	public void drawString(String text, int x, int y, Paint paint) {
		canvas.drawText(text, x, y, paint);
	}

	@Override
	public void drawCircle(int x, int y, int givenRadius, int color) {
		paint.setColor(color);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(x, y, givenRadius, paint);
	}

	/**
	 * The remaining energy: from y down to the bar's bottom, which lies the drained part below
	 * y plus the full bar height.
	 */
	@Override
	public void onDrawEnergia(int x, int y, float energiaGastada) {
		// With a 100-pixel bar at y 500 and 30 spent, abajo is 570, leaving 70 pixels of yellow.
		int abajo = (int) (y - energiaGastada + getHeight() / GameScreen.NUMERO_ENERGIA_ALTURA_DIVIDIDA);
		int ancho = (int) (getWidth() / GameScreen.NUMERO_ENERGIA_ANCHURA_DIVIDIDA);
		paint.setColor(Color.YELLOW);
		paint.setStyle(Style.FILL);
		canvas.drawRect(x, y, x + ancho, abajo, paint);
	}

	@Override
	public int getWidth() {
		return frameBuffer.getWidth();
	}

	@Override
	public int getHeight() {
		return frameBuffer.getHeight();
	}

	@Override
	public float obtenerGravedadY(float porcentajeGravedad) {
		// Scales a design-unit amount by the buffer height: 0.6 on a 640-pixel buffer gives 0.2.
		return porcentajeGravedad * getHeight() / DISENO_ALTO;
	}

	@Override
	public int ubicarPantallaX(int ancho) {
		// Truncated after scaling: 360 design units on a 360-wide buffer give 120.
		return (int) (ancho * getWidth() / DISENO_ANCHO);
	}

	@Override
	public int ubicarPantallaY(int altura) {
		return (int) (altura * getHeight() / DISENO_ALTO);
	}

	@Override
	public Bitmap invertirImagen(Bitmap src) {
		Matrix matrix = new Matrix();
		matrix.preScale(-1, 1);
		// preScale(-1, 1) mirrors along x; the result is a new bitmap the same size as src.
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
	}
}
