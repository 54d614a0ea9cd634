/*
 * Touch listener for a View that can also be polled: whether each pointer is down, its
 * coordinates, and a list of touch events.
 */
package com.tallarel.framework.implementation;

import android.view.View;

import com.tallarel.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {

	public boolean isTouchDown(int pointer);

	public int getTouchX(int pointer);

	public int getTouchY(int pointer);

	public List<Input.TouchEvent> getTouchEvents();

}
