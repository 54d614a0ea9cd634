/*
 * Turns the render view's MotionEvents into TouchEvents in frame-buffer pixels, keeping both a
 * queue and the last state of each of ten pointer ids. onTouch runs on the UI thread and fills the
 * queue; getTouchEvents hands it over and starts an empty one, and every method locks the handler
 * so the two sides don't interleave.
 */
package com.tallarel.framework.implementation;

import android.view.MotionEvent;
import android.view.View;

import com.tallarel.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the render view's touches as they come and hands them out once, scaled to the frame
 * buffer.
 */
public class MultiTouchHandler implements TouchHandler, Input {

	private static final int MAX_TOUCHPOINTS = 10;

	private final boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
	private final int[] touchX = new int[MAX_TOUCHPOINTS];
	private final int[] touchY = new int[MAX_TOUCHPOINTS];
	private List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();
	private final float scaleX;
	private final float scaleY;

	public MultiTouchHandler(View view, float scaleX, float scaleY) {
		view.setOnTouchListener(this);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int action = event.getActionMasked();
			for (int i = 0; i < event.getPointerCount(); i++) {
				int pointerId = event.getPointerId(i);
				// Pointer ids of 10 and above are ignored entirely.
				if (pointerId >= MAX_TOUCHPOINTS)
					continue;
				int type;
				// A move reports every pointer; other actions report only the pointer at the
				// action index.
				if (action == MotionEvent.ACTION_MOVE) {
					type = TouchEvent.TOUCH_DRAGGED;
				} else if (i != event.getActionIndex()) {
					continue;
				} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
					type = TouchEvent.TOUCH_DOWN;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
						|| action == MotionEvent.ACTION_CANCEL) {
					// A cancelled gesture releases its pointer like a lift.
					type = TouchEvent.TOUCH_UP;
				} else {
					continue;
				}
				TouchEvent touchEvent = new TouchEvent();
				touchEvent.type = type;
				touchEvent.pointer = pointerId;
				// Scaled and truncated: with scaleX 0.5625, x 100 becomes 56.
				touchEvent.x = touchX[pointerId] = (int) (event.getX(i) * scaleX);
				touchEvent.y = touchY[pointerId] = (int) (event.getY(i) * scaleY);
				isTouched[pointerId] = type != TouchEvent.TOUCH_UP;
				touchEventsBuffer.add(touchEvent);
			}
			// Returning true keeps the view receiving the rest of the gesture.
			return true;
		}
	}

	@Override
	public boolean isTouchDown(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
		}
	}

	@Override
	public int getTouchX(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
		}
	}

	@Override
	public int getTouchY(int pointer) {
		synchronized (this) {
			return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
		}
	}

	@Override
	public List<TouchEvent> getTouchEvents() {
		synchronized (this) {
			List<TouchEvent> touchEvents = touchEventsBuffer;
			// The caller owns the returned list; the next call gets only later events, and an
			// empty list if none came.
			touchEventsBuffer = new ArrayList<TouchEvent>();
			return touchEvents;
		}
	}
}
