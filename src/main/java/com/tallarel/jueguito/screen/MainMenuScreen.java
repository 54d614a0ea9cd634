/*
 * Shows the main menu: the constructor starts the looping menu music if music is enabled, builds
 * the text buttons at design coordinates scaled through ubicarPantallaX/Y, posts the ad display to
 * the main thread, and creates the clouds. Each update reacts only to TOUCH_UP events, by
 * switching screens, opening achievements, signing in or out, or quitting, and then moves the
 * game's shared clouds. paint draws the common backdrop, a sign-in or sign-out image with a
 * bobbing arrow, and the buttons. Leaderboards and Achievements are drawn only while signed in,
 * and update checks the same state, so hidden buttons never react.
 */
package com.tallarel.jueguito.screen;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.framework.Input.TouchEvent;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.Boton;
import com.tallarel.jueguito.objetos.Nube;

import java.util.List;

public class MainMenuScreen extends Screen {
    private Boton botonPlay;
    private Boton botonSettings;
    private Boton botonAchievements;
    private Boton botonLeaderboards;
    private Boton botonQuit;
    private Boton botonHelp;
    private Boton textoIngresarGoogle;
    /**
     * Sine phase for the arrow bob; it grows only while paint runs in the signed-out state.
     */
    private float deltaTimeTotal;

    /**
     * Bound to the main looper so posted work runs on the UI thread.
     */
    private Handler handler;

    public MainMenuScreen(Game game) {
        super(game);
        Graphics g = game.getGraphics();

        // Looping is set before play, so the track repeats once it starts; it starts only when the
        // music setting is on.
        Assets.musica_menu.setLooping(true);
        if (game.isMusicEnable())
            Assets.musica_menu.play();

        // All four main buttons share x = width / 2, and their design Y values (800, 1000, 1150,
        // 1300) are scaled to the device through ubicarPantallaY.
        botonPlay = new Boton(game.getContext().getResources().getString(R.string.boton_play), g.getWidth() / 2,
                g.ubicarPantallaY(800), Assets.typeFaceHardSport, g.ubicarPantallaX(300), Color.BLACK);
        botonSettings = new Boton(game.getContext().getResources().getString(R.string.boton_settings), g.getWidth() / 2,
                g.ubicarPantallaY(1000), Assets.typeFaceHardSport, g.ubicarPantallaX(250), Color.BLACK);
        botonLeaderboards = new Boton(game.getContext().getResources().getString(R.string.boton_leaderboard), g.getWidth() / 2,
                g.ubicarPantallaY(1150), Assets.typeFaceHardSport, g.ubicarPantallaX(175), Color.BLACK);
        botonAchievements = new Boton(game.getContext().getResources().getString(R.string.boton_achievements), g.getWidth() / 2,
                g.ubicarPantallaY(1300), Assets.typeFaceHardSport, g.ubicarPantallaX(175), Color.BLACK);
        // Quit is placed from the bottom-right corner (width minus scaled 150, height minus scaled
        // 20); Help below mirrors it at scaled 150 from the left edge.
        botonQuit = new Boton(game.getContext().getResources().getString(R.string.boton_quit), g.getWidth() - g.ubicarPantallaX(150),
                g.getHeight() - g.ubicarPantallaY(20), Assets.typeFaceHardSport, g.ubicarPantallaX(100), Color.BLACK);

        botonHelp = new Boton(game.getContext().getResources().getString(R.string.boton_help), g.ubicarPantallaX(150),
                g.getHeight() - g.ubicarPantallaY(20), Assets.typeFaceHardSport, g.ubicarPantallaX(100), Color.BLACK);

        // Y is design 1500 minus the arrow height minus scaled 30, so the text sits above the
        // arrow that paint draws just over the sign-in image at 1500.
        textoIngresarGoogle = new Boton(game.getContext().getResources().getString(R.string.ingresar_google), g.getWidth() / 2,
                g.ubicarPantallaY(1500) - Assets.flecha.getHeight() - g.ubicarPantallaY(30), Assets.typeFaceStaubach, g.ubicarPantallaX(50), Color.RED);

        // The runnable is only posted, so adViewDisplay runs later on the main thread, not inside
        // this constructor.
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                game.adViewDisplay();
            }
        });
        crearNubes(g);
    }
    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        for(int i = 0, len = touchEvents.size(); i < len; i++ ) {
            TouchEvent event = touchEvents.get(i);

            // Only finger-release events act; down and drag events fall through untouched.
            if(event.type == TouchEvent.TOUCH_UP) {
                // The checks are independent ifs, so after setScreen the rest of this event and
                // any remaining events are still tested against this screen's buttons.
                if (botonPlay.isBotonTouched(event)) {
                    game.setScreen(new ModeGameScreen(game));
                }
                if (botonSettings.isBotonTouched(event)) {
                    game.setScreen(new SettingsMenuScreen(game));
                }

                // Matches paint, which draws these two buttons only while signed in.
                if(game.isSignConectado()) {
                    if (botonLeaderboards.isBotonTouched(event)) {
                        game.setScreen(new ClasificacionesScreen(game));
                    }
                    if (botonAchievements.isBotonTouched(event)) {
                        game.startShowDisplayAchievements();
                    }
                }

                if (botonQuit.isBotonTouched(event)) {
                    backButton();
                }
                botonHelp.isBotonTouched(event);

                // The hit box uses the sign-in image size where the shown image is drawn: 80% of
                // screen height when connected, design Y 1500 otherwise. A touch signs out when
                // connected and signs in otherwise.
                if (inBounds(event, ubicacionMenuX(g, Assets.boton_sign_in),
                        game.isSignConectado() ? (int) (g.getHeight()*.8) : g.ubicarPantallaY(1500),
                        Assets.boton_sign_in.getWidth(), Assets.boton_sign_in.getHeight())) {
                    if(game.isSignConectado())
                        game.onSumbitSignOutGoogle();
                    else
                        game.onSumbitSignInGoogle();
                }
            }
        }
        // The clouds belong to the game rather than to the screen, so they keep their positions
        // when moving between menu screens.
        for (Nube nube : game.getNubes()) {
            nube.update(game, deltaTime);
        }
        if(handler == null)
            handler = new Handler(Looper.getMainLooper());
    }
    /**
     * The bounds are strict on both sides: with x = 100 and width = 50, only event.x from 101 to
     * 148 counts.
     */
    private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        crearEscenarioBasico(g);

        if(game.isSignConectado()) {
            g.drawImage(Assets.boton_sign_out, ubicacionMenuX(g, Assets.boton_sign_out), (int) (g.getHeight()*.8));
        } else {
            // The phase advances by deltaTime / 10 per frame, and sin maps it to an offset between
            // -10 and 10 design units; for example, a phase of about 1.57 gives the full +10.
            deltaTimeTotal = deltaTimeTotal + (deltaTime / 10f);
            double movimientoFlecha = 10 * Math.sin(deltaTimeTotal);

            textoIngresarGoogle.draw(game);
            g.drawImage(Assets.boton_sign_in, ubicacionMenuX(g, Assets.boton_sign_in), g.ubicarPantallaY(1500));
            // The arrow's base Y puts its bottom edge at the top of the sign-in image; the scaled
            // sine offset then moves it up and down, and it is drawn rotated 180.
            g.drawImageRotate(Assets.flecha, ubicacionMenuX(g, Assets.flecha),
                    g.ubicarPantallaY(1500) - Assets.flecha.getHeight() + g.ubicarPantallaY((int) movimientoFlecha),
                    180);
        }
        botonPlay.draw(game);
        botonSettings.draw(game);
        botonQuit.draw(game);
        if (game.isSignConectado()) {
            botonLeaderboards.draw(game);
            botonAchievements.draw(game);
        }
    }

    /**
     * Centers an image horizontally: a width of 1080 and an image 200 wide give 540 - 100 = 440.
     */
    private int ubicacionMenuX(Graphics g, Image resource) {
        return g.getWidth()/2 - resource.getWidth()/2;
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
    @Override
    public void dispose() {
        if(Assets.musica_menu.isPlaying())
            Assets.musica_menu.stop();
    }
    /**
     * Pauses the music, then ends the whole process; both Quit and the system back key lead here.
     */
    @Override
    public void backButton() {
        Assets.musica_menu.pause();
        System.exit(0);
    }
    @Override
    public void onBackPressed() {
        backButton();
    }

}
