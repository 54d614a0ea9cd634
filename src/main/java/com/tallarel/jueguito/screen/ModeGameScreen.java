/*
 * Lets the player pick a ball and a play mode before a match, with the same music, ad display and
 * cloud setup as the main menu. The ball starts as a centered PelotaFutbol, and the Huella starts
 * in mode PegadaDeAbajo, which matches the first mode title. On TOUCH_UP, the ball arrows swap in
 * the next or previous ball and center it again, either mode arrow calls cambioModo and changes
 * the title, Play hands the current ball and mode to GameScreen, and Back returns to
 * MainMenuScreen. Each frame, update moves the Huella against the current ball and moves the
 * clouds, and paint draws the ball beneath the titles, arrows, Huella and buttons.
 */
package com.tallarel.jueguito.screen;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input.TouchEvent;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.enums.ModoEnum;
import com.tallarel.jueguito.objetos.Boton;
import com.tallarel.jueguito.objetos.Huella;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.PelotaFutbol;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

import java.util.List;

public class ModeGameScreen extends Screen {
    private Boton botonJugar;
    private Boton botonBack;
    private Boton botonPelotaDerecha;
    private Boton botonPelotaIzquierda;
    private Boton tituloModo;
    private Boton botonModoDerecha;
    private Boton botonModoIzquierda;
    private Boton tituloElegirModo;
    private Boton tituloElegirPelota;
    /**
     * The current selection; it is replaced whenever a ball arrow is touched, and this same
     * instance is passed to GameScreen.
     */
    private PelotaAbstracta pelotaAbstracta;
    /**
     * Holds the selected mode; it is also updated each frame with the current ball.
     */
    private Huella huella;

    private Handler handler;

    public ModeGameScreen(Game game) {
        super(game);
        Graphics g = game.getGraphics();

        Assets.musica_menu.setLooping(true);
        if (game.isMusicEnable())
            Assets.musica_menu.play();

        // x is width / 2 minus half the image width, so the image is centered horizontally at
        // design Y 1000.
        huella = new Huella(Assets.huella, game.getGraphics().getWidth() / 2 - Assets.huella.getWidth() / 2,
                                game.getGraphics().ubicarPantallaY(1000),
                                ModoEnum.PegadaDeAbajo, g.ubicarPantallaY(5));
        tituloElegirPelota = new Boton(game.getContext().getResources().getString(R.string.titulo_elegir_pelota),
                g.getWidth()/2, g.ubicarPantallaY(500),
                Assets.typeFaceStaubach, g.ubicarPantallaY(90), Color.BLACK);
        tituloElegirModo = new Boton(game.getContext().getResources().getString(R.string.titulo_elegir_modo),
                g.getWidth()/2, g.ubicarPantallaY(580),
                Assets.typeFaceStaubach, g.ubicarPantallaX(90), Color.BLACK);
        botonPelotaDerecha = new Boton(">>", g.getWidth() - g.ubicarPantallaX(100),
                g.ubicarPantallaY(800),
                Assets.typeFaceStaubach, g.ubicarPantallaY(170), Color.BLACK);
        botonPelotaDerecha.agrandarTouch();
        botonPelotaIzquierda = new Boton("<<", g.ubicarPantallaX(100),
                g.ubicarPantallaY(800),
                Assets.typeFaceStaubach, g.ubicarPantallaY(170), Color.BLACK);
        botonPelotaIzquierda.agrandarTouch();
        // The ball image is loaded as RGB565, sized to scaled 250 x 250, with gravity taken from
        // obtenerGravedadY(0.5f).
        pelotaAbstracta = new PelotaFutbol(game.getGraphics().newImage("pelota_futbol.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(250), g.ubicarPantallaY(250)),
                g.obtenerGravedadY(0.5f));
        // Centers the ball: a screen 1080 wide and an image 250 wide give 540 - 125 = 415; Y is
        // centered through aCentrarPelotaUbicacionY with half the screen height.
        pelotaAbstracta.ubicacionX = g.getWidth()/2 - pelotaAbstracta.image.getWidth()/2;
        pelotaAbstracta.aCentrarPelotaUbicacionY(g.getHeight()/2);
        botonModoDerecha = new Boton(">>", g.getWidth() - g.ubicarPantallaX(100),
                g.ubicarPantallaY(1100),
                Assets.typeFaceStaubach, g.ubicarPantallaY(170), Color.BLACK);
        botonModoDerecha.agrandarTouch();
        botonModoIzquierda = new Boton("<<", g.ubicarPantallaX(100),
                g.ubicarPantallaY(1100),
                Assets.typeFaceStaubach, g.ubicarPantallaY(170), Color.BLACK);
        botonModoIzquierda.agrandarTouch();
        // The first title is the PegadaDeAbajo text, matching the Huella's initial mode.
        tituloModo = new Boton(game.getContext().getResources().getString(R.string.modo_juego_empuja),
                g.getWidth()/2, g.ubicarPantallaY(1300),
                Assets.typeFaceStaubach, g.ubicarPantallaY(75), Color.WHITE);
        botonJugar = new Boton(game.getContext().getResources().getString(R.string.boton_play), g.getWidth() / 2,
                g.ubicarPantallaY(1400), Assets.typeFaceHardSport, g.ubicarPantallaY(150), Color.BLACK);
        botonBack = new Boton(game.getContext().getResources().getString(R.string.boton_back), g.getWidth() / 2,
                g.ubicarPantallaY(1700), Assets.typeFaceHardSport, g.ubicarPantallaY(150), Color.BLACK);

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
            if(event.type == TouchEvent.TOUCH_UP) {
                if (botonPelotaDerecha.isBotonTouched(event)) {
                    // The returned ball is centered the same way as in the constructor, so a ball
                    // switch always shows it in the middle.
                    pelotaAbstracta = pelotaAbstracta.siguientePelota(game);
                    pelotaAbstracta.ubicacionX = g.getWidth()/2 - pelotaAbstracta.image.getWidth()/2;
                    pelotaAbstracta.aCentrarPelotaUbicacionY(g.getHeight()/2);
                }
                if (botonPelotaIzquierda.isBotonTouched(event)) {
                    pelotaAbstracta = pelotaAbstracta.anteriorPelota(game);
                    pelotaAbstracta.ubicacionX = g.getWidth()/2 - pelotaAbstracta.image.getWidth()/2;
                    pelotaAbstracta.aCentrarPelotaUbicacionY(g.getHeight()/2);
                }
                pelotaAbstracta.isBotonTouched(event);

                // Both arrows call the same cambioModo, so the arrow's direction does not matter,
                // and the || skips the left check once the right one hits; the PegadaDeAbajo mode
                // shows the "empuja" text and any other mode shows "centro".
                if(botonModoDerecha.isBotonTouched(event) || botonModoIzquierda.isBotonTouched(event)) {
                    huella.cambioModo();
                    if(huella.getModo() == ModoEnum.PegadaDeAbajo)
                        tituloModo.cambiarTexto(game.getContext().getResources().getString(R.string.modo_juego_empuja));
                    else
                        tituloModo.cambiarTexto(game.getContext().getResources().getString(R.string.modo_juego_centro));
                }
                if (botonJugar.isBotonTouched(event)) {
                    // The match gets the exact ball object shown here and the Huella's mode at the
                    // moment of the touch.
                    game.setScreen(new GameScreen(game, pelotaAbstracta, huella.getModo()));
                }
                if (botonBack.isBotonTouched(event)) {
                    // The on-screen Back button goes to the main menu through onBackPressed, not
                    // through backButton, which exits the process.
                    onBackPressed();
                }
            }
        }
        // Runs after the touch loop, so it already sees a ball chosen in this frame.
        huella.update(deltaTime ,game, pelotaAbstracta);

        for (Nube nube : game.getNubes()) {
            nube.update(game, deltaTime);
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        crearEscenarioBasico(g);

        // The ball is drawn right after the backdrop, so the titles and buttons paint over it
        // where they overlap.
        g.drawImageRotate(pelotaAbstracta.image, (int)pelotaAbstracta.ubicacionX,
                (int)pelotaAbstracta.ubicacionY, 1);

        tituloElegirPelota.draw(game);
        tituloElegirModo.draw(game);
        botonPelotaDerecha.draw(game);
        botonPelotaIzquierda.draw(game);
        botonModoDerecha.draw(game);
        botonModoIzquierda.draw(game);
        huella.draw(game);
        tituloModo.draw(game);

        botonJugar.draw(game);
        botonBack.draw(game);
    }

    /**
     * Like the main menu, this screen pauses the menu music on pause and plays it again on resume;
     * dispose leaves it as it is.
     */
    @Override
    public void pause() {
        Assets.musica_menu.pause();
    }

    @Override
    public void resume() {
        if (game.isMusicEnable())
            Assets.musica_menu.play();
    }

    @Override
    public void dispose() {

    }

    /**
     * Pauses the music and ends the whole process, unlike onBackPressed, which only returns to the
     * main menu.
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

    public Huella getHuella() {  return huella;   }
    public void setHuella(Huella huella) {  this.huella = huella;   }
}
