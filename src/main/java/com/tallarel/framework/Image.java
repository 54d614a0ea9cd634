/*
 * Handle to a loaded picture: its pixel size and format, plus dispose to release it.
 */
package com.tallarel.framework;

public interface Image {
	
	public int getWidth();
	public int getHeight();
	
	public Graphics.ImageFormat getFormat();
	public void dispose();
}
