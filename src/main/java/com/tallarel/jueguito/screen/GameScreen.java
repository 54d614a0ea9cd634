/*
 * Runs the in-game keep-up screen. Each update reads touch events, moves the ball, drains an
 * energy meter, turns touches on the ball into kicks and counts them, while paint draws the scene,
 * energy bar, scores and messages. Fields carry state between frames: the last pointer-0 event and
 * whether a finger is down, the previous touch position used as hand speed, the kick count and the
 * energy level. The screen is either Running or Paused. pause and backButton enter Paused, and a
 * TOUCH_UP resumes play.
 */
package com.tallarel.jueguito.screen;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.enums.ModoEnum;
import com.tallarel.jueguito.objetos.Boton;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

import java.util.List;
import java.util.Random;

public class GameScreen extends Screen {
    /**
     * The screen height is divided by this to get the full energy bar height; on a 1920-pixel-tall
     * screen that is 1920/3.68, cut to 521 pixels.
     */
    public static float NUMERO_ENERGIA_ALTURA_DIVIDIDA = 3.68f;
    public static float NUMERO_ENERGIA_ANCHURA_DIVIDIDA = 43.2f;


    private enum GameState {
        Running,
        Paused
    }
    GameState state = GameState.Running;
    /**
     * Holds the last TOUCH_DOWN or TOUCH_DRAGGED event of pointer 0. It stays null until the first
     * touch, but tocando only turns true when an event is stored, so it is never read while null.
     */
    Input.TouchEvent eventGlobal = null;
    boolean tocando = false;
    /**
     * Kick count captured when the ball lands with at least 5 kicks; the message keeps showing it
     * after scoredPelotaTocada is reset.
     */
    private int mostrarMensajeScored = 0;

    int scoredPelotaTocada;
    /**
     * Ranges from 1 (full) to 0. Each frame removes energiaVelocidadBajada times deltaTime, and a
     * touch near the bottom refills it to 1.
     */
    float energiaPorcentaje;
    float energiaVelocidadBajada;
    /**
     * Set when energy hits 0; while true, touches no longer kick the ball until tocarPiso refills
     * the meter.
     */
    private boolean isPerdioEnergia;
    /**
     * Previous pointer-0 position; the push-from-below mode uses the change from it as the hand's
     * speed. A TOUCH_UP resets it to 0.
     */
    int ubicacionAnteriorX;
    int ubicacionAnteriorY;
    Paint paint;
    Boton botonSalir;
    Boton botonQuitHelp;
    PelotaAbstracta pelota;
    private Paint paintTutorial;
    private boolean isMostrarMensaje;
    /**
     * isNoEsPrimeraVez and isPublicidadAbierta together make the ads open once per drop of the
     * count to zero.
     */
    private boolean isNoEsPrimeraVez;
    private boolean isPublicidadAbierta;

    /**
     * Shows an interstitial ad, clears the new-record flag, places the ball, then starts with zero
     * kicks, full energy and the base drain rate of 0.001. The exit button sits below the ad
     * banner's current height.
     */
    public GameScreen(Game game, PelotaAbstracta pelota, ModoEnum modoJuego) {
        super(game);
        inicializarPublicidadInterstitial();
        Graphics g = game.getGraphics();
        game.setNuevoRecord(false);
        prepararDatosPelota(game,pelota,modoJuego);
        ubicacionesReseteadas();
        scoredPelotaTocada = 0;
        energiaPorcentaje = 1f;
        energiaVelocidadBajada = 0.001f;
        isPerdioEnergia = false;

        paint = new Paint();
        paint.setTextSize(game.getGraphics().ubicarPantallaY(40));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Assets.typeFaceStaubach);

        paintTutorial = new Paint(paint);
        paintTutorial.setTextSize(game.getGraphics().ubicarPantallaY(75));
        paintTutorial.setTypeface(Assets.typeFaceStaubach);

        botonSalir = new Boton(game.getContext().getResources().getString(R.string.txt_exit), g.getWidth()/2,game.getAdView().getHeight()+g.ubicarPantallaY(100),Assets.typeFaceStaubach, g.ubicarPantallaX(50), Color.WHITE);
        botonQuitHelp = new Boton(game.getContext().getResources().getString(R.string.boton_quit_help), g.getWidth()/2, g.ubicarPantallaY(1400),paintTutorial);
        isMostrarMensaje = false;
        isNoEsPrimeraVez = false;

        crearNubes(g);

    }

    /**
     * Posts to the main Looper so the ad call runs on the UI thread instead of the thread that
     * calls update.
     */
    private void inicializarPublicidadInterstitial() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                   public void run() {
                       game.displayInterstitial();
                   }
               }
        );
    }

    /**
     * Puts the ball at a quarter of the width and 77% of the height with no speed. centroPelota is
     * half the image width and serves as the radius in the hit tests. nextInt(20) - 10 gives a
     * spin from -10 to 9.
     */
    private void prepararDatosPelota(Game game, PelotaAbstracta pelota, ModoEnum modoJuego) {

        this.pelota = pelota;
        this.pelota.isFinished = false;
        this.pelota.isEnAire = true;
        this.pelota.modoJuego = modoJuego;
        this.pelota.velocidadX =  0;
        this.pelota.velocidadY =  0;
        this.pelota.ubicacionX = game.getGraphics().getWidth()/4;
        this.pelota.ubicacionY = (float) (game.getGraphics().getHeight()*0.77);
        this.pelota.centroPelota=pelota.image.getWidth()/2;
        Random rnd = new Random();
        this.pelota.rotacion=0;
        this.pelota.velocidadAngular=(rnd.nextInt(20))-10;
    }

    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);

        if(state == GameState.Paused)
            updatePaused(touchEvents);
    }

    private void updateRunning(List<Input.TouchEvent> touchEvents, float deltaTime) {

        if(scoredPelotaTocada==5)
            game.setNuevoRecord(false);

        // When the ball lands, a run of at least 5 kicks is saved and shown as a message. Any run
        // is then reset to zero.
        if (pelota.isPicoPasto(game.getGraphics())==true){
            if(scoredPelotaTocada >= 5) {
                mostrarMensajePuntos(scoredPelotaTocada);
                game.saveScore(scoredPelotaTocada, pelota);
                isMostrarMensaje = true;
            }
            scoredPelotaTocada = 0;
        }

        // The first frame only sets isNoEsPrimeraVez. From the next frame, a zero count opens the
        // interstitial and the banner once. Any frame with a nonzero count clears the guard and
        // posts a banner hide, so the next return to zero opens them again.
        if (scoredPelotaTocada == 0 && isNoEsPrimeraVez==true){
            if (isPublicidadAbierta == false) {
                isPublicidadAbierta = true;
                inicializarPublicidadInterstitial();
                inicializarPublicidadBanner();
            }
        }else{
            isNoEsPrimeraVez = true;
            isPublicidadAbierta = false;
            terminarPublicidadBanner();
        }

        // A new run that reaches 5 kicks hides the previous result message.
        if(scoredPelotaTocada >= 5){
            isMostrarMensaje=false;
        }

        pelota.update(game,deltaTime);
        restarEnergia(deltaTime);

        // Only pointer 0 drives the ball. The exit button is checked for every event and switches
        // to the main menu, but the rest of the list is still processed.
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN && event.pointer == 0){
                eventGlobal = event;
                tocando = true;
            }
            if(event.type == Input.TouchEvent.TOUCH_DRAGGED && event.pointer == 0){
                eventGlobal = event;
                tocando = true;
            }
            if(event.type == Input.TouchEvent.TOUCH_UP && event.pointer == 0){
                ubicacionesReseteadas();
                tocando = false;
            }
            if (botonSalir.isBotonTouched(event)==true){
                onBackPressed();
            }
        }
        // The stored event is applied once per frame even when no new event arrived, so a finger
        // held still keeps acting with the same coordinates. Without energy there is no kick, but
        // the refill check and position copy still run.
        if(isTocandoPantalla()) {
            if (isPerdioEnergia == false) {
                golpearPelota(eventGlobal, deltaTime);
            }
            tocarPiso(eventGlobal);
            copiarUbicaciones(eventGlobal);
        }
        for(Nube nube: game.getNubes()){
            nube.update(game, deltaTime);
        }
    }

    private void inicializarPublicidadBanner() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                   public void run() {
                       game.adViewUpdateJuego();
                       game.adViewDisplay();
                   }
               }
                );
    }

    private void terminarPublicidadBanner() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
                         public void run() {
                             game.adViewTerminar();
                         }
                     }
        );
    }

    private void mostrarMensajePuntos(int puntos) {
        mostrarMensajeScored = puntos;
    }

    private boolean isTocandoPantalla() {
        return tocando;
    }

    /**
     * The refill zone is the bottom 15% of the screen: on a 1920-pixel screen, y above 1632.
     */
    private void tocarPiso(Input.TouchEvent event) {
        if(event.x > 0 && event.x < game.getGraphics().getWidth() && event.y > game.getGraphics().getHeight()*(0.85)){
            energiaPorcentaje = 1f;
            isPerdioEnergia = false;
        }
    }

    /**
     * With the base rate of 0.001 and deltaTime 1.0, it takes 1000 updates to drain from 1 to 0.
     * The value is clamped at 0.
     */
    private void restarEnergia(float deltaTime) {
        energiaPorcentaje=energiaPorcentaje-(energiaVelocidadBajada*deltaTime);
        if(energiaPorcentaje<=0){
            energiaPorcentaje=0;
            isPerdioEnergia = true;
        }
    }

    private void ubicacionesReseteadas() {
        ubicacionAnteriorX=0;
        ubicacionAnteriorY=0;
    }

    private void copiarUbicaciones(Input.TouchEvent event) {
        ubicacionAnteriorX = event.x;
        ubicacionAnteriorY = event.y;
    }

    /**
     * The PegadaDeAbajo mode uses the hand-speed model. Every other mode kicks by the touch's
     * offset from the ball centre.
     */
    private void golpearPelota(Input.TouchEvent event, float deltaTime) {
        if(pelota.getModoJuego()== ModoEnum.PegadaDeAbajo) {
            toqueEmpujaAbajoPelota(event, deltaTime);
        }else {
            toqueCentroPelota(event, deltaTime);
        }
    }

    private void toqueCentroPelota(Input.TouchEvent event, float deltaTime) {
        // isDerecha is true when the touch is left of the centre; it flips distanciaX so the ball
        // moves away from the touched side.
        boolean isDerecha;

        if ((event.x - (int) (pelota.ubicacionX + pelota.centroPelota)) < 0) {
            isDerecha = true;
        } else {
            isDerecha = false;
        }

        // The hit test compares squared distances, so no square root is needed. With radius 120, a
        // touch 50 across and 80 down gives 2500+6400=8900, below 14400, which is a hit. Only a
        // ball whose velocidadY is not negative can be hit.
        int ubicacionTouchXAbsoluto = (int) Math.pow(Math.abs(event.x - (int) (pelota.ubicacionX + pelota.centroPelota)), 2);
        int ubicacionTouchYAbsoluto = (int) Math.pow(Math.abs(event.y - (int) (pelota.ubicacionY + pelota.centroPelota)), 2);
        int totalSuperficiePelota = (int) Math.pow((int) pelota.centroPelota, 2);

        if ((ubicacionTouchXAbsoluto + ubicacionTouchYAbsoluto) < (totalSuperficiePelota) && pelota.velocidadY >= 0) {

            if (event.type == Input.TouchEvent.TOUCH_DOWN) {

                // Both offsets are absolute values divided by 5, so touching above or below the
                // centre both lower velocidadY. For example, with velocidadY 10 and a touch 60
                // from the centre, the result is -6-12 = -18.
                int distanciaY = Math.abs(event.y - (int) (pelota.ubicacionY + pelota.centroPelota)) / 5;
                int distanciaX = Math.abs(event.x - (int) (pelota.ubicacionX + pelota.centroPelota)) / 5;
                if (isDerecha == true) {
                    distanciaX = -distanciaX;
                }

                pelota.velocidadY = (-pelota.velocidadY * 0.6f) - distanciaY;
                pelota.velocidadX = (-pelota.velocidadX * 0.6f) - distanciaX;

                // Horizontal speed above 10 is replaced by a scaled speed of 5, 10, 15 or 20 for
                // runs below 5, 10 or 15 kicks and beyond, keeping its sign.
                if (Math.abs(pelota.velocidadX) > 10) {
                    if (scoredPelotaTocada < 5) {
                        pelota.velocidadX = game.getGraphics().ubicarPantallaX(5) * Math.signum(pelota.velocidadX);
                    } else if (scoredPelotaTocada < 10) {
                        pelota.velocidadX = game.getGraphics().ubicarPantallaX(10) * Math.signum(pelota.velocidadX);
                    } else if (scoredPelotaTocada < 15) {
                        pelota.velocidadX = game.getGraphics().ubicarPantallaX(15) * Math.signum(pelota.velocidadX);
                    } else {
                        pelota.velocidadX = game.getGraphics().ubicarPantallaX(20) * Math.signum(pelota.velocidadX);
                    }
                }
            }

            // A ball that is not in the air is launched with a fixed scaled speed of -20 by any
            // touch, press or drag.
            if (pelota.isEnAire == false) {
                pelota.velocidadY = game.getGraphics().ubicarPantallaY(-20);
            } else if (event.type != Input.TouchEvent.TOUCH_DOWN) {
                // A finger held or dragged onto the falling ball does not kick it, so it does not score.
                return;
            }

            // Only a kick scores: a TOUCH_DOWN on the falling ball, or any touch that launches it
            // from the ground.
            scoredPelotaTocada++;
            // The score is saved on every kick, not only when the run ends.
            game.saveScore(scoredPelotaTocada, pelota);
            if (game.isVibrateEnable()) {
                // Vibration lasts the square of the speed in units of a scaled 10. A speed of -2
                // units gives 4 ms.
                game.getVibrate().vibrate((long) Math.pow(Math.abs(pelota.velocidadY/ game.getGraphics().ubicarPantallaY(10)), 2));
            }

            // Drain speeds up with the count until it reaches 0.0065. With 10 kicks and deltaTime
            // 1, it is 0.001*(10/50+1) = 0.0012.
            if (energiaVelocidadBajada < 0.0065 || scoredPelotaTocada == 0) {
                energiaVelocidadBajada = (float) (0.001 * ((scoredPelotaTocada * deltaTime / 50f) + 1));
            }
        }
    }

    private void toqueEmpujaAbajoPelota(Input.TouchEvent event, float deltaTime) {

        //calcular si se toco la pelota
        int distanciaTouchPelotaXAbsoluto = (int) Math.pow(Math.abs(event.x - (int) (pelota.ubicacionX + pelota.centroPelota)), 2);
        int distanciaTouchPelotaYAbsoluto = (int) Math.pow(Math.abs(event.y - (int) (pelota.ubicacionY + pelota.centroPelota)), 2);
        int totalSuperficiePelota = (int) Math.pow((int) pelota.centroPelota, 2);

        //toco la pelota
        if ((distanciaTouchPelotaXAbsoluto + distanciaTouchPelotaYAbsoluto) < (totalSuperficiePelota) && pelota.velocidadY >= 0) {

            //variables de velocidad de mano y de pelota
            int velocidadManoX = 0;
            int velocidadManoY = 0;
            // A nudge of +1 or -1 that pushes the ball away from the touched side; on a fresh
            // press it is the only horizontal push.
            int velocidadPelotaX = (Integer.signum((int) ((pelota.ubicacionX+pelota.centroPelota)- event.x)));
            //la velocidad de la mano solo cuenta si el toque no es recien apretado
            if (!(event.type == Input.TouchEvent.TOUCH_DOWN) &&event.pointer == 0) {
                velocidadManoX = game.getGraphics().ubicarPantallaX(ubicacionAnteriorX - event.x);
                velocidadManoY = game.getGraphics().ubicarPantallaY(ubicacionAnteriorY - event.y);
            }

            //velocidad maxima simple segun en que momento del juego se juega
            int velocidadMaxima;
            // Only an upward hand speed is capped, by tier: 20, 30, 40 or 50. A finger moving down
            // is not limited.
            if (scoredPelotaTocada < 5) {
                velocidadMaxima = 20;
            } else if (scoredPelotaTocada < 10) {
                velocidadMaxima = 30;
            } else if (scoredPelotaTocada < 15) {
                velocidadMaxima = 40;
            } else {
                velocidadMaxima = 50;
            }

            //limite de velocidad segun el puntaje
            if (velocidadManoY>velocidadMaxima) {
                velocidadManoY=velocidadMaxima;
            }
            //velocidad maxima
            if (velocidadManoY>50) {
                velocidadManoY = 50;
            }

            //colision de pelota con mano igual a sumatoria de micolisiones
            pelota.velocidadY = (-pelota.velocidadY * 0.6f) - velocidadManoY;
            pelota.velocidadX = (-pelota.velocidadX * 0.6f) - velocidadManoX+velocidadPelotaX;

            //velocidad horizontal maxima
            if (Math.abs(pelota.velocidadX) > 10) {
                if (scoredPelotaTocada < 5) {
                    pelota.velocidadX = game.getGraphics().ubicarPantallaX(5) * Math.signum(pelota.velocidadX);
                } else if (scoredPelotaTocada < 10) {
                    pelota.velocidadX = game.getGraphics().ubicarPantallaX(10) * Math.signum(pelota.velocidadX);
                } else if (scoredPelotaTocada < 15) {
                    pelota.velocidadX = game.getGraphics().ubicarPantallaX(15) * Math.signum(pelota.velocidadX);
                } else {
                    pelota.velocidadX = game.getGraphics().ubicarPantallaX(20) * Math.signum(pelota.velocidadX);
                }
            }

            //te da puntos solo si la velocidad es muy grande
            if(pelota.velocidadY< game.getGraphics().ubicarPantallaY(-5)) {
                scoredPelotaTocada++;
                game.saveScore(scoredPelotaTocada, pelota);
                if (game.isVibrateEnable()) {
                    game.getVibrate().vibrate((long) Math.pow(Math.abs(pelota.velocidadY/ game.getGraphics().ubicarPantallaY(10)), 2));
                }

                //velocidad bajada aumenta con el puntaje
                if (energiaVelocidadBajada < 0.0065 || scoredPelotaTocada == 0) {
                    energiaVelocidadBajada = (float) (0.001 * ((scoredPelotaTocada * deltaTime / 50f) + 1));
                }
            }
        }
    }

    /**
     * A TOUCH_UP from any pointer resumes play.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                state = GameState.Running;
            }
        }
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();
        crearEscenarioBasico(g);
        // The bar stands 70 scaled pixels from the left or right edge. Its drained part, from
        // obtenerEnergiaImagen, moves the second argument down from 60% of the height.
        if (!game.isEnergyRight()){
            g.onDrawEnergia(game.getGraphics().ubicarPantallaX(70), (int)(g.getHeight() * 0.60) + obtenerEnergiaImagen(), obtenerEnergiaImagen());
        }else{
            g.onDrawEnergia(game.getGraphics().getWidth()-game.getGraphics().ubicarPantallaX(70), (int)(g.getHeight() * 0.60) + obtenerEnergiaImagen(), obtenerEnergiaImagen());
        }

        //dibujando datos editables
        g.drawString(game.getContext().getResources().getString(R.string.txt_high_scored_running) + " " + game.loadScore(pelota), g.getWidth() - game.getGraphics().ubicarPantallaX(250), game.getAdView().getHeight()+game.getGraphics().ubicarPantallaY(50), paint);
        g.drawString(game.getContext().getResources().getString(R.string.txt_scored_running) + " " + scoredPelotaTocada, game.getGraphics().ubicarPantallaX(150), game.getAdView().getHeight()+game.getGraphics().ubicarPantallaY(50), paint);
        botonSalir.draw(game);

        //dibujando pelota
        g.drawImageRotate(pelota.image,(int)pelota.ubicacionX, (int) pelota.ubicacionY, pelota.rotacion);
        // When the ball is fully above the screen, an arrow near the top marks its horizontal
        // centre.
        if(pelota.ubicacionY+pelota.image.getHeight()<0){
            g.drawImage(Assets.flecha,  (int)(pelota.ubicacionX+pelota.image.getWidth()/2), g.ubicarPantallaY(50));
        }

        if(state == GameState.Running)
            drawRunningUI();

        if(state == GameState.Paused)
            drawPausedUI();
    }
    private int obtenerAlturaEnergia() {
        return (int) (game.getGraphics().getHeight()/NUMERO_ENERGIA_ALTURA_DIVIDIDA);
    }

    /**
     * Height of the drained part: with a full height of 521 and energy 0.25, 521-130.25 gives 390.
     */
    private int obtenerEnergiaImagen() {
        return (int) (obtenerAlturaEnergia()-(energiaPorcentaje*obtenerAlturaEnergia()));
    }


    private void drawRunningUI() {
        Graphics g = game.getGraphics();
        Resources resources = game.getContext().getResources();

        // The prompt appears once energy is lost or falls below 20%, ahead of the empty meter.
        if(isPerdioEnergia==true || energiaPorcentaje<0.2) {
            g.drawString(resources.getString(R.string.texto_tocar_pasto), g.getWidth() / 2, (int) (g.getHeight() * 0.92), paint);
        }

        if (isMostrarMensaje==true){
            if (game.isNuevoRecord()){
                g.drawString(resources.getString(R.string.txt_broke_record), g.getWidth() / 2, g.getHeight() / 2 + g.ubicarPantallaY(100), paint);
            }else{
                g.drawString(resources.getString(R.string.txt_high_scored) + " " + game.loadScore(pelota), g.getWidth() / 2, g.getHeight() / 2 + g.ubicarPantallaY(100), paint);
            }
            g.drawString(resources.getString(R.string.txt_scored) + " " + mostrarMensajeScored, g.getWidth() / 2, g.getHeight() / 2 + g.ubicarPantallaY(50), paint);
        }
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        Resources resources = game.getContext().getResources();
        // The dark overlay uses alpha 155. The text positions of 75 and 125 are raw pixels, not
        // scaled like the rest.
        g.drawARGB(155, 0, 0, 0);
        g.drawString(resources.getString(R.string.texto_paused),g.getWidth() / 2, 75, paint);
        g.drawString(resources.getString(R.string.texto_touch_continue), g.getWidth() / 2, 125, paint);
    }

    @Override
    public void pause() {
        Assets.musica_menu.pause();
        state = GameState.Paused;
    }

    @Override
    public void resume() {
        if(game.isMusicEnable()){
            Assets.musica_menu.play();
        }
    }

    @Override
    public void dispose() {
        // Pauses the music only when running; in Paused it was already stopped.
        if(state == GameState.Running)
            Assets.musica_menu.pause();
    }

    @Override
    public void backButton() {
        Assets.musica_menu.pause();
        state = GameState.Paused;

    }

    /**
     * Also reached from the exit button; the game screen is replaced by a new main menu.
     */
    @Override
    public void onBackPressed() {
        game.setScreen(new MainMenuScreen(game));
    }

}
