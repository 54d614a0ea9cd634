/*
 * Hosts the whole game in one activity. onCreate builds a portrait frame buffer the size of the
 * display and hands it both to the render view, which runs the loop, and to AndroidGraphics, which
 * screens draw with; touch input comes from that same view. The current Screen follows the
 * activity lifecycle and is swapped with setScreen. Settings and best scores live in the default
 * preferences, Play Games calls go through the client built here, and the clouds and the plane
 * stay on the activity across screen changes.
 */
package com.tallarel.framework.implementation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.tallarel.framework.Audio;
import com.tallarel.framework.FileIO;
import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.objetos.Aeroplano;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The game's activity: frame buffer, render loop, input, files, audio, settings, scores, the
 * Google client and the ads. The subclass names the first screen.
 */
public abstract class AndroidGame extends Activity implements Game {

	/**
	 * Preference keys for the settings; the score keys come from each ball instead.
	 */
	private static final String KEY_MUSIC = "MUSIC";
	private static final String KEY_VIBRATE = "VIBRATE";
	private static final String KEY_ENERGY_RIGHT = "ENERGY_RIGHT";
	private static final String KEY_HELP = "HELP";
	private static final String KEY_SOUNDS = "SOUNDS";
	private static final String KEY_LANGUAGE = "LANGUAGE";
	/**
	 * Request code for the achievement and leaderboard screens started below.
	 */
	private static final int REQUEST_GOOGLE = 5001;

	private AndroidFastRenderView renderView;
	private Graphics graphics;
	private Audio audio;
	private MultiTouchHandler input;
	private FileIO fileIO;
	private Screen screen;
	private ArrayList<Nube> nubes;
	private Aeroplano aeroplano;
	private boolean nuevoRecord;
	private GoogleApiClient googleApiClient;
	private InterstitialAd interstitial;
	/**
	 * Shown over the render view, at the top centre.
	 */
	public AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fileIO = new AndroidFileIO(this);
		// A stored language is applied before anything is built, so strings read from here on use
		// it; with none stored the device locale stays.
		if (fileIO.getSharedPref().contains(KEY_LANGUAGE))
			aplicarIdioma(getLanguage());

		// The frame buffer is the display's size, portrait.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// min and max turn a landscape reading into portrait: 1920 x 1080 metrics give a 1080 x
		// 1920 buffer.
		int ancho = Math.min(metrics.widthPixels, metrics.heightPixels);
		int alto = Math.max(metrics.widthPixels, metrics.heightPixels);
		Bitmap frameBuffer = Bitmap.createBitmap(ancho, alto, Config.RGB_565);

		renderView = new AndroidFastRenderView(this, frameBuffer);
		graphics = new AndroidGraphics(getAssets(), frameBuffer);
		// Factors from view pixels to buffer pixels: 1 and 1 when the display is already portrait,
		// 0.5625 and about 1.78 for the 1920 x 1080 case above.
		input = new MultiTouchHandler(renderView, ancho / (float) metrics.widthPixels, alto / (float) metrics.heightPixels);
		audio = new AndroidAudio(this);
		nubes = new ArrayList<Nube>();

		googleApiClient = new GoogleApiClient.Builder(this).build();
		interstitial = new InterstitialAd(this);
		adView = new AdView(this);

		FrameLayout layout = new FrameLayout(this);
		layout.addView(renderView);
		layout.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		setContentView(layout);

		// Called last, once every getter above has its object.
		screen = getInitScreen();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen resumes before the render thread starts, so no frame reaches it while it is
		// still paused.
		screen.resume();
		renderView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The loop is stopped and joined before the screen pauses, so no frame runs on a paused
		// screen; the screen is disposed only when the activity is finishing, not on every pause.
		renderView.pause();
		screen.pause();
		if (isFinishing())
			screen.dispose();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back never finishes the activity by itself; the current screen
		// decides.
		screen.onBackPressed();
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public FileIO getFileIO() {
		return fileIO;
	}

	@Override
	public Graphics getGraphics() {
		return graphics;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}

	@Override
	public void setScreen(Screen screen) {
		// The old screen is paused and disposed and the new one resumed, and only then does
		// getCurrentScreen return it to the render loop.
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Context getContext() {
		return this;
	}

	private SharedPreferences preferencias() {
		return fileIO.getSharedPref();
	}

	private void guardar(String clave, boolean valor) {
		preferencias().edit().putBoolean(clave, valor).apply();
	}

	@Override
	public boolean isHelpEnable() {
		// Help starts off and energy on the left starts off; vibration, music and sounds start on
		// until saved otherwise.
		return preferencias().getBoolean(KEY_HELP, false);
	}

	@Override
	public boolean isVibrateEnable() {
		return preferencias().getBoolean(KEY_VIBRATE, true);
	}

	@Override
	public boolean isMusicEnable() {
		return preferencias().getBoolean(KEY_MUSIC, true);
	}

	@Override
	public boolean isSoundsEnable() {
		return preferencias().getBoolean(KEY_SOUNDS, true);
	}

	@Override
	public boolean isEnergyRight() {
		return preferencias().getBoolean(KEY_ENERGY_RIGHT, false);
	}

	@Override
	public void saveBoolHelp(boolean isHelpEnable) {
		guardar(KEY_HELP, isHelpEnable);
	}

	@Override
	public void saveBoolVibrate(boolean isVibrate) {
		guardar(KEY_VIBRATE, isVibrate);
	}

	@Override
	public void saveBoolMusic(boolean isMusicEnable) {
		guardar(KEY_MUSIC, isMusicEnable);
	}

	@Override
	public void saveBoolSounds(boolean isSoundsEnable) {
		guardar(KEY_SOUNDS, isSoundsEnable);
	}

	@Override
	public void saveBoolEnergyRight(boolean isEnergyRight) {
		guardar(KEY_ENERGY_RIGHT, isEnergyRight);
	}

	/**
	 * Stores the language and applies it at once, so strings read from now on are in it.
	 */
	@Override
	public void saveStringLanguage(String language) {
		preferencias().edit().putString(KEY_LANGUAGE, language).apply();
		aplicarIdioma(language);
	}

	@Override
	public String getLanguage() {
		// Falls back to the device's language code when none is stored.
		return preferencias().getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
	}

	private void aplicarIdioma(String language) {
		Resources resources = getResources();
		// A copy of the current configuration with only the locale changed is written back into
		// this activity's resources.
		Configuration config = new Configuration(resources.getConfiguration());
		config.setLocale(new Locale(language));
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}

	@Override
	public Vibrator getVibrate() {
		return (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public void guardarPuntosEnLeaderBoard(int puntos, PelotaAbstracta pelota) {
		// Without a connected client the score is dropped, not queued; the leaderboard id is the
		// string resource the ball names.
		if (isSignConectado())
			Games.Leaderboards.submitScore(googleApiClient, getString(pelota.obtenerIdentificador()), puntos);
	}

	@Override
	public boolean isSignConectado() {
		return googleApiClient.isConnected();
	}

	@Override
	public boolean isNuevoRecord() {
		return nuevoRecord;
	}

	@Override
	public void setNuevoRecord(boolean nuevoRecord) {
		this.nuevoRecord = nuevoRecord;
	}

	@Override
	public void startShowDisplayAchievements() {
		startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), REQUEST_GOOGLE);
	}

	@Override
	public void startShowDisplayLeaderboards(PelotaAbstracta pelota) {
		startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient,
				getString(pelota.obtenerIdentificador())), REQUEST_GOOGLE);
	}

	/**
	 * values is the string id of the achievement.
	 */
	@Override
	public void unblockAchievements(int values) {
		if (isSignConectado())
			Games.Achievements.unlock(googleApiClient, getString(values));
	}

	@Override
	public void agregarPublicidad() {
		adViewUpdate();
		adViewDisplay();
	}

	@Override
	public boolean isVersionAdelante() {
		// True from KitKat (API 19) up.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * The best score of the ball, 0 while there is none.
	 */
	@Override
	public int loadScore(PelotaAbstracta pelota) {
		return preferencias().getInt(pelota.obtenerScorePreferences(), 0);
	}

	/**
	 * Keeps a higher score only; it is then a new record and goes to the ball's leaderboard.
	 */
	@Override
	public void saveScore(int score, PelotaAbstracta pelota) {
		// Strictly higher only: with 120 stored, 150 is saved and submitted, while another 120
		// changes nothing. The flag stays true until a caller clears it through setNuevoRecord.
		if (score > loadScore(pelota)) {
			preferencias().edit().putInt(pelota.obtenerScorePreferences(), score).apply();
			setNuevoRecord(true);
			guardarPuntosEnLeaderBoard(score, pelota);
		}
	}

	@Override
	public void onSumbitSignInGoogle() {
		// connect returns at once; isSignConectado stays false until the client has connected.
		googleApiClient.connect();
	}

	@Override
	public void onSumbitSignOutGoogle() {
		googleApiClient.disconnect();
	}

	@Override
	public void adViewUpdate() {
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public void adViewDisplay() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void adViewTerminar() {
		adView.setVisibility(View.GONE);
	}

	@Override
	public void adViewUpdateJuego() {
		adViewUpdate();
	}

	@Override
	public int adViewState() {
		// One of the View visibility constants; adViewDisplay and adViewTerminar switch it between
		// VISIBLE and GONE.
		return adView.getVisibility();
	}

	@Override
	public View getAdView() {
		return adView;
	}

	@Override
	public void displayInterstitial() {
		// A call that finds no loaded ad only starts loading one; a later call shows it once it
		// has loaded.
		if (interstitial.isLoaded())
			interstitial.show();
		else
			interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public ArrayList<Nube> getNubes() {
		// Kept on the activity, so each screen that asks gets the same list until setNubes
		// replaces it.
		return nubes;
	}

	@Override
	public void setNubes(ArrayList<Nube> nubes) {
		this.nubes = nubes;
	}

	@Override
	public Aeroplano getAeroplano() {
		return aeroplano;
	}

	@Override
	public void setAeroplano(Aeroplano aeroplano) {
		this.aeroplano = aeroplano;
	}
}
