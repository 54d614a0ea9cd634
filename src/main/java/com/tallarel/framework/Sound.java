/*
 * Short sound effect that can be played at a given volume and released.
 */
package com.tallarel.framework;

public interface Sound {

	public void play(float volume);

	public void dispose();
}
