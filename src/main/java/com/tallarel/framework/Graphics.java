/*
 * Handles drawing and screen scaling: loads Images in a chosen pixel format, optionally resized,
 * and draws primitives, text and images. It also converts measures given in design units into
 * screen pixels.
 */
package com.tallarel.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface Graphics {
	
	/**
	 * Every ball image is requested as RGB565.
	 */
	public static enum ImageFormat {
		ARGB8888, ARGB4444, RGB565
	}

	public Image newImage(String fileName, ImageFormat format);
	
	public Image newImage(String fileName, ImageFormat format, int alto, int ancho);

	public Image newImage(String fileName, ImageFormat format, int alto, int ancho, boolean mantenerCalidadImagen);

	public Image newImage(String fileName, ImageFormat format, double porcentajeAlto, double porcentajeAncho);

	public void clearScreen(int color);

	public void drawLine(int x, int y, int x2, int y2, int color);

	public void drawRect(int x, int y, int width, int height, int color);

	public void drawOval(int x, int y, int width, int height, int color);

	public void drawImage(Image image, int x, int y);

	public void drawImageRotate(Image imagen, int x, int y, float rotacion);

	public Bitmap redimensionarImagenMinimoDimensionado(Bitmap image, float newDimensionX, float newDimensionY);

	public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	public void drawARGB(int a, int r, int g, int b);

	public void drawString(String text, int x, int y, Paint paint);

	public void drawCircle(int x, int y, int givenRadius, int color);

	public void onDrawEnergia(int x, int y, float energiaGastada);
	
	public int getWidth();

	public int getHeight();

	/**
	 * Ball types pass factors 0.5 (soccer), 0.6 (tennis) and 0.7 (golf) and hand the result to the
	 * ball constructor as its gravity.
	 */
	public float obtenerGravedadY(float porcentajeGravedad);

	/**
	 * Turns a design-unit measure into screen pixels; balls size their images with these, and
	 * Aeroplano and Huella offset positions with them.
	 */
	public int ubicarPantallaX(int ancho);

	public int ubicarPantallaY(int altura);
	
	public  Bitmap invertirImagen(Bitmap src);
}
