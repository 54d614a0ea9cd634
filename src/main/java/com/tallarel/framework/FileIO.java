/*
 * Gives access to files: opens streams on bundled assets, reads and writes files, and exposes
 * Android shared preferences.
 */
package com.tallarel.framework;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {

	public InputStream readAsset(String file) throws IOException;
	public InputStream readFile(String file) throws IOException;
	public OutputStream writeFile(String file) throws IOException;

	public SharedPreferences getSharedPref();
}
