/*
 * Plays one asset through a MediaPlayer prepared in the constructor. isPrepared tracks whether the
 * player may start: stop clears it and the next play prepares again, while pause keeps it so play
 * resumes where it paused.
 */
package com.tallarel.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.tallarel.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer over an asset. Once stopped it is prepared again on the next play.
 */
public class AndroidMusic implements Music {

	private final MediaPlayer mediaPlayer;
	private boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			isPrepared = true;
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	@Override
	public void play() {
		// A running player is left as it is.
		if (mediaPlayer.isPlaying())
			return;
		try {
			// Prepare and start happen under the same lock as stop, so the flag matches the
			// player's state.
			synchronized (this) {
				if (!isPrepared) {
					mediaPlayer.prepare();
					isPrepared = true;
				}
				mediaPlayer.start();
			}
		} catch (IOException e) {
			throw new RuntimeException("Couldn't play music", e);
		}
	}

	@Override
	public void stop() {
		synchronized (this) {
			mediaPlayer.stop();
			isPrepared = false;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	@Override
	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	@Override
	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	@Override
	public boolean isStopped() {
		// True only between stop and the next play, since pause leaves isPrepared set.
		return !isPrepared;
	}

	@Override
	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	@Override
	public void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		// The player is released, so this object must not be used afterwards.
		mediaPlayer.release();
	}

	@Override
	public void seekBegin() {
		mediaPlayer.seekTo(0);
	}
}
