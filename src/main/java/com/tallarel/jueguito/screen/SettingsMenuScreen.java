/*
 * Toggles the language, music, vibration and energy-side settings, saving each through the game's
 * save methods. Each on/off setting has two buttons built with the same text, position and size
 * but different colors, and the energy setting has two texts at the same spot; paint picks one of
 * each pair from the current setting. update tests the music and vibrate buttons through their
 * "activated" version only, because each pair is built with the same placement, and it tests
 * whichever energy button is being drawn. A language change rebuilds this screen so the labels are
 * read again from resources, and Back returns to MainMenuScreen.
 */
package com.tallarel.jueguito.screen;

import android.graphics.Color;
import android.os.Handler;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input.TouchEvent;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.Boton;
import com.tallarel.jueguito.objetos.Nube;

import java.util.List;
import java.util.Locale;

public class SettingsMenuScreen extends Screen {
    Boton botonIdioma;
    Boton botonMusicActivado;
    Boton botonMusicDesactivado;
    Boton botonVibrateActivado;
    Boton botonVibrateDesactivado;
    Boton botonEnergiaDerecha;
    Boton botonEnergiaIzquierda;
    Boton botonBack;
    private Handler handler;

    public SettingsMenuScreen(Game game) {
        super(game);
        Graphics g = game.getGraphics();
        botonIdioma = new Boton(game.getContext().getResources().getString(R.string.boton_idioma), g.getWidth() / 2, g.ubicarPantallaY(450),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLACK);
        // Each pair differs only in color: paint draws the black one when the setting is on and
        // the blue one when it is off.
        botonMusicActivado = new Boton(game.getContext().getResources().getString(R.string.boton_musica), g.getWidth() / 2, g.ubicarPantallaY(600),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLACK);
        botonMusicDesactivado = new Boton(game.getContext().getResources().getString(R.string.boton_musica), g.getWidth() / 2, g.ubicarPantallaY(600),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLUE);
        botonVibrateActivado = new Boton(game.getContext().getResources().getString(R.string.boton_vibrate), g.getWidth() / 2, g.ubicarPantallaY(750),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLACK);
        botonVibrateDesactivado = new Boton(game.getContext().getResources().getString(R.string.boton_vibrate), g.getWidth() / 2, g.ubicarPantallaY(750),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLUE);
        // The energy pair shares a position and differs in text; which one appears depends on
        // isEnergyRight.
        botonEnergiaDerecha = new Boton(game.getContext().getResources().getString(R.string.boton_energy_right), g.getWidth() / 2, g.ubicarPantallaY(900),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLACK);
        botonEnergiaIzquierda = new Boton(game.getContext().getResources().getString(R.string.boton_energy_left), g.getWidth() / 2, g.ubicarPantallaY(900),
                Assets.typeFaceStaubach, g.ubicarPantallaX(100), Color.BLACK);
        botonBack = new Boton(game.getContext().getResources().getString(R.string.boton_back), g.getWidth() / 2, g.ubicarPantallaY(1500),
                Assets.typeFaceHardSport, g.ubicarPantallaY(150), Color.BLACK);

        crearNubes(g);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for(int i = 0, len = touchEvents.size(); i < len; i++ ) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP) {
                if (botonIdioma.isBotonTouched(event)) {
                    // The cycle runs en → es → pt → en; any other stored language is left
                    // unchanged, but the screen is rebuilt either way.
                    if(Locale.ENGLISH.getLanguage().equals(game.getLanguage()))
                        game.saveStringLanguage("es");
                    else if("es".equals(game.getLanguage()))
                        game.saveStringLanguage("pt");
                    else if("pt".equals(game.getLanguage()))
                        game.saveStringLanguage(Locale.ENGLISH.getLanguage());
                    // A new instance fetches every label again through getString after the
                    // language has been saved.
                    game.setScreen(new SettingsMenuScreen(game));

                }
                if(botonMusicActivado.isBotonTouched(event)) {
                    // The value is saved first and then read back, so playback follows the stored
                    // value: it plays when now on and pauses when now off.
                    game.saveBoolMusic(!game.isMusicEnable());
                    if(game.isMusicEnable())
                        Assets.musica_menu.play();
                    else
                        Assets.musica_menu.pause();
                }
                if(botonVibrateActivado.isBotonTouched(event)) {
                    game.saveBoolVibrate(!game.isVibrateEnable());
                }
                // Only the energy button currently shown is tested; both sit at the same position,
                // so a touch there flips the side.
                if((game.isEnergyRight() ? botonEnergiaDerecha : botonEnergiaIzquierda).isBotonTouched(event)) {
                    game.saveBoolEnergyRight(!game.isEnergyRight());
                }

                if (botonBack.isBotonTouched(event)) {
                    game.setScreen(new MainMenuScreen(game));
                }
            }
        }
        for (Nube nube : game.getNubes()) {
            nube.update(game, deltaTime);
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        crearEscenarioBasico(g);

        botonIdioma.draw(game);
        if(game.isMusicEnable())
            botonMusicActivado.draw(game);
        else
            botonMusicDesactivado.draw(game);
        if(game.isVibrateEnable())
            botonVibrateActivado.draw(game);
        else
            botonVibrateDesactivado.draw(game);
        if(game.isEnergyRight())
            botonEnergiaDerecha.draw(game);
        else
            botonEnergiaIzquierda.draw(game);

        botonBack.draw(game);
    }

    @Override
    public void pause() {
        Assets.musica_menu.pause();
    }

    @Override
    public void resume() {
        if(game.isMusicEnable())
            Assets.musica_menu.play();
    }

    /**
     * Stops the menu music only when it is playing.
     */
    @Override
    public void dispose() {
        if(Assets.musica_menu.isPlaying())
            Assets.musica_menu.stop();
    }

    /**
     * Pauses the music and ends the process; the on-screen Back button and onBackPressed go to the
     * main menu instead.
     */
    @Override
    public void backButton() {
        Assets.musica_menu.pause();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        game.setScreen(new MainMenuScreen(game));
    }
}
