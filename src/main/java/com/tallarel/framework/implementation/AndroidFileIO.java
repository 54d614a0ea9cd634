/*
 * Gives the framework streams over bundled assets and over the app's private files, plus the
 * default SharedPreferences that AndroidGame keeps its settings and best scores in.
 */
package com.tallarel.framework.implementation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tallarel.framework.FileIO;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bundled assets, the app's own private files and its default preferences.
 */
public class AndroidFileIO implements FileIO {

	private final Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	@Override
	public InputStream readAsset(String file) throws IOException {
		return context.getAssets().open(file);
	}

	@Override
	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}

	@Override
	public OutputStream writeFile(String file) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name instead of appending; callers close
		// the stream.
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}

	@Override
	public SharedPreferences getSharedPref() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
