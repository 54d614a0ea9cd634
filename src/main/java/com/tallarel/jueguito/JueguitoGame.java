/*
 * Concrete game that keeps the Android platform setup from AndroidGame and starts on a
 * LoadingScreen.
 */
package com.tallarel.jueguito;

import com.tallarel.framework.Screen;
import com.tallarel.framework.implementation.AndroidGame;
import com.tallarel.jueguito.screen.LoadingScreen;

public class JueguitoGame extends AndroidGame {
	
	@Override
	public Screen getInitScreen() {
		return new LoadingScreen(this);
	}
}
