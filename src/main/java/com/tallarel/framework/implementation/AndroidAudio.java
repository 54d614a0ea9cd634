/*
 * Builds the game's Music and Sound objects from bundled assets: each music file gets its own
 * AndroidMusic player, while every Sound made here shares the one SoundPool built in the
 * constructor.
 */
package com.tallarel.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.tallarel.framework.Audio;
import com.tallarel.framework.Music;
import com.tallarel.framework.Sound;

import java.io.IOException;

/**
 * Music streams from an asset through a MediaPlayer; short sounds are loaded into a SoundPool.
 */
public class AndroidAudio implements Audio {

	private final AssetManager assets;
	private final SoundPool soundPool;

	public AndroidAudio(Activity activity) {
		// Lets the hardware volume keys change the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = activity.getAssets();
		// At most 20 sounds from this pool play at once.
		this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	@Override
	public Music createMusic(String file) {
		// The descriptor is closed when the block ends, after AndroidMusic has handed it to its
		// player; load failures surface as unchecked exceptions naming the asset.
		try (AssetFileDescriptor descriptor = assets.openFd(file)) {
			return new AndroidMusic(descriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'", e);
		}
	}

	@Override
	public Sound createSound(String file) {
		try (AssetFileDescriptor descriptor = assets.openFd(file)) {
			return new AndroidSound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'", e);
		}
	}
}
