/*
 * Runs the game loop on its own thread. Each pass measures the time since the last pass, lets
 * AndroidGame's current screen update and paint into the shared frame buffer, then stretches that
 * buffer over the surface. resume and pause start and stop that thread and are called in turn from
 * the activity's onResume and onPause.
 */
package com.tallarel.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Render loop: updates and paints the current screen, then draws the frame buffer scaled onto
 * the surface. deltaTime is in hundredths of a second.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {

	private final AndroidGame game;
	private final Bitmap frameBuffer;
	private final SurfaceHolder holder;
	private Thread renderThread = null;
	/**
	 * Volatile so the render thread sees pause clear it.
	 */
	private volatile boolean running = false;

	public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
		super(game);
		this.game = game;
		this.frameBuffer = frameBuffer;
		this.holder = getHolder();
	}

	public void resume() {
		running = true;
		renderThread = new Thread(this);
		renderThread.start();
	}

	@Override
	public void run() {
		Rect dstRect = new Rect();
		long startTime = System.nanoTime();
		while (running) {
			Surface surface = holder.getSurface();
			if (surface == null || !surface.isValid()) {
				// No surface yet: wait a frame instead of spinning.
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
					return;
				}
				// Restarting the clock here keeps the wait for a surface out of the next frame's
				// deltaTime.
				startTime = System.nanoTime();
				continue;
			}
			// Nanoseconds over 10^7: a 16 ms frame gives 1.6.
			float deltaTime = (System.nanoTime() - startTime) / 10000000.000f;
			startTime = System.nanoTime();

			game.getCurrentScreen().update(deltaTime);
			game.getCurrentScreen().paint(deltaTime);

			Canvas canvas = holder.lockCanvas();
			if (canvas == null)
				continue;
			canvas.getClipBounds(dstRect);
			// A null source rectangle draws the whole buffer, scaled to the canvas bounds.
			canvas.drawBitmap(frameBuffer, null, dstRect, null);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	public void pause() {
		running = false;
		try {
			// Blocks until the loop has finished its current pass, so nothing draws after pause
			// returns.
			renderThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
