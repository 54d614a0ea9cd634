/*
 * Defines what screens and game objects can ask of the running game: input, files, graphics and
 * audio, the current Screen, and stored on/off settings and language. It also covers vibration,
 * leaderboard and achievement calls, ad views, and scene state shared across screens. Each Screen
 * keeps one Game and calls back into it. Screen.crearNubes fills the cloud list from getNubes
 * once, and crearEscenarioBasico draws that same list every frame.
 */
package com.tallarel.framework;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.tallarel.jueguito.objetos.Aeroplano;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

import java.util.ArrayList;

public interface Game {

	public Input getInput();

	public FileIO getFileIO();

	public Graphics getGraphics();

	public Audio getAudio();
	
	/**
	 * The first screen to show; JueguitoGame returns a new LoadingScreen.
	 */
	public Screen getInitScreen();
	
	public Screen getCurrentScreen();

	public void setScreen(Screen screen);

	public boolean isHelpEnable();
	
	public boolean isVibrateEnable();
	
	public boolean isMusicEnable();
	
	public boolean isSoundsEnable();
	
	public Context getContext();
	
	public boolean isEnergyRight();
	
	public void saveBoolHelp(boolean isHelpEnable);
	
	public void saveBoolVibrate(boolean isVibrate);
	
	public void saveBoolMusic(boolean isMusicEnable);
	
	public void saveBoolSounds(boolean isSoundsEnable);
	
	public void saveBoolEnergyRight(boolean isEnergyRight);
	
	public void saveStringLanguage(String language);
	
	public String getLanguage();

	public Vibrator getVibrate();
	
	public void guardarPuntosEnLeaderBoard(int puntos, PelotaAbstracta pelota);
	
	public boolean isSignConectado();
	
	public boolean isNuevoRecord();
	
	public void setNuevoRecord(boolean nuevoRecord);
	
	public void startShowDisplayAchievements();
	
	public void startShowDisplayLeaderboards(PelotaAbstracta pelota);
	
	public void unblockAchievements(int values);
	
	public void agregarPublicidad();
	
	public void onBackPressed();
	
	public boolean isVersionAdelante();
	
	public int loadScore(PelotaAbstracta pelota);
	
	public void saveScore(int score, PelotaAbstracta pelota);

	public void onSumbitSignInGoogle();

	public void onSumbitSignOutGoogle();
	
	public void adViewUpdate();
	
	public void adViewDisplay();
	
	public void adViewTerminar();
	
	public void adViewUpdateJuego();
	
	public int adViewState();
	
	public View getAdView();
	
	public void displayInterstitial();
	
	/**
	 * Screen.crearNubes adds to the returned list and crearEscenarioBasico iterates it, so each
	 * call must return the same list or the seeded clouds are lost.
	 */
	public ArrayList<Nube> getNubes();
	
	public void setNubes(ArrayList<Nube> nubes);
	
	public Aeroplano getAeroplano();
	
	public void setAeroplano(Aeroplano aeroplano);
}
