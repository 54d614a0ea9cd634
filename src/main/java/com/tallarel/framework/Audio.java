/*
 * Lets the game create Music and Sound objects from file names.
 */
package com.tallarel.framework;

public interface Audio {
	
	public Music createMusic (String file);
	public Sound createSound (String file);
}
