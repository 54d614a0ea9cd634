/*
 * Controls a music track: play, pause and stop, looping, volume, rewind with seekBegin, state
 * queries and release.
 */
package com.tallarel.framework;

public interface Music {

	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);

	public boolean isPlaying();

	public boolean isStopped();

	public boolean isLooping();

	public void dispose();

	public void seekBegin();
}
