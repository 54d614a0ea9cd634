/*
 * Drives GameScreen with touches and frames and checks the ball's vertical speed, the streak
 * counter scoredPelotaTocada, the saved best score per ball, vibration, the energy bar, the
 * banner, pause and exit. jugar puts a football GameScreen in the given mode on the game, and
 * golpear waits for the ball to fall fast enough before pressing and releasing on its centre.
 * Tests read the ball's public fields directly and private screen fields through campo.
 */
package com.tallarel.jueguito.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.tallarel.jueguito.JuegoTest;
import com.tallarel.jueguito.JueguitoGame;
import com.tallarel.jueguito.enums.ModoEnum;
import com.tallarel.jueguito.objetos.PelotaFutbol;
import com.tallarel.jueguito.objetos.PelotaTenis;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameScreenTest extends JuegoTest {

    /**
     * The cast relies on pantalla returning the GameScreen just set once one frame has run.
     */
    private GameScreen jugar(ModoEnum modo) {
        game.setScreen(new GameScreen(game, PelotaFutbol.newInstance(game), modo));
        frames(1);
        return (GameScreen) pantalla();
    }

    /**
     * Centre is the top-left position plus centroPelota, truncated to a whole pixel; for example
     * 400.7 + 100 gives 500.
     */
    private int centroX(GameScreen juego) {
        return (int) (juego.pelota.ubicacionX + juego.pelota.centroPelota);
    }

    private int centroY(GameScreen juego) {
        return (int) (juego.pelota.ubicacionY + juego.pelota.centroPelota);
    }

    /**
     * Touches the centre of the ball for one frame, once it falls at the given speed. A kick from
     * the grass does not count: the ball still lies there on the next frame, which ends the streak.
     */
    private void golpear(GameScreen juego, double velocidad) {
        // A kick is negative, so with velocidad 0 this loop waits out the rise (from -20 up to 0
        // or more). If the ball is already at rest, it does not wait at all.
        while (juego.pelota.velocidadY < velocidad)
            frames(1);
        // Each touch is followed by a frame, so the press and the release are handled on separate
        // updates.
        tocar(MotionEvent.ACTION_DOWN, centroX(juego), centroY(juego));
        frames(1);
        tocar(MotionEvent.ACTION_UP, centroX(juego), centroY(juego));
        frames(1);
    }

    @Test
    public void tocarLaPelotaLaPateaCuentaYVibra() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // The ball starts at rest, so this is the kick from the grass: exactly -20 and a 4 ms
        // pulse, but no point.
        golpear(juego, 0);
        assertEquals(-20, juego.pelota.velocidadY, 0);
        assertEquals(4, shadowOf(vibrator).getMilliseconds());
        assertEquals(0, juego.scoredPelotaTocada);
        // Waiting until velocidadY reaches 17 hits the ball late in its fall. Here the test only
        // bounds the new speed below -10. The point is saved as the best score at once, and the
        // pulse is 1 ms.
        golpear(juego, 17);
        assertTrue(juego.pelota.velocidadY < -10);
        assertEquals(1, juego.scoredPelotaTocada);
        assertEquals(1, game.loadScore(juego.pelota));
        assertEquals(1, shadowOf(vibrator).getMilliseconds());

        // With vibration turned off the hit still counts, but the last recorded pulse stays at 1
        // ms, so no new vibration started.
        game.saveBoolVibrate(false);
        golpear(juego, 0);
        assertEquals(2, juego.scoredPelotaTocada);
        assertEquals(1, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void unDedoQuietoDondeCaeLaPelotaNoCuenta() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        golpear(juego, 0);
        while (juego.pelota.velocidadY < 5)
            frames(1);
        // The press starts away from the ball and only slides onto its centre, with no frame in
        // between; five frames later the streak must still be 0.
        tocar(MotionEvent.ACTION_DOWN, 900, 1500);
        tocar(MotionEvent.ACTION_MOVE, centroX(juego), centroY(juego));
        for (int i = 0; i < 5; i++) {
            frames(1);
            assertEquals(0, juego.scoredPelotaTocada);
        }
    }

    @Test
    public void pegadaDeAbajoPateaConLaVelocidadDeLaMano() {
        GameScreen juego = jugar(ModoEnum.PegadaDeAbajo);
        int x = centroX(juego), y = centroY(juego);
        // In PegadaDeAbajo, pressing on the ball alone scores nothing. Moving 40 pixels up within
        // one frame kicks at -20, and this first kick already counts.
        tocar(MotionEvent.ACTION_DOWN, x, y);
        frames(1);
        assertEquals(0, juego.scoredPelotaTocada);
        tocar(MotionEvent.ACTION_MOVE, x, y - 40);
        frames(1);
        assertEquals(-20, juego.pelota.velocidadY, 0);
        assertEquals(1, juego.scoredPelotaTocada);
    }

    @Test
    public void unaRachaDeCincoQueTerminaEnElPastoEsRecordDeEsaPelota() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        // The kick from the grass scores 0, so the five hits below leave the streak at exactly 5.
        golpear(juego, 0);
        for (int i = 0; i < 5; i++)
            golpear(juego, 0);
        assertEquals(5, juego.scoredPelotaTocada);
        // Frames run until the streak drops back to 0; only then is 5 stored as the football's
        // best and shown in the message.
        while (juego.scoredPelotaTocada > 0)
            frames(1);
        assertEquals(5, game.loadScore(juego.pelota));
        assertEquals(5, (int) campo(juego, "mostrarMensajeScored"));
        assertTrue(campo(juego, "isMostrarMensaje"));
        // A tennis ball reads 0, so best scores are kept apart for each ball type.
        assertEquals(0, game.loadScore(new PelotaTenis()));

        // The best score is kept across a restart; a lower one does not replace it.
        JueguitoGame otro = Robolectric.buildActivity(JueguitoGame.class).setup().get();
        assertEquals(5, otro.loadScore(new PelotaFutbol()));
        // nuevoRecord is cleared first, so the final assertion shows that saving a lower score
        // does not set it.
        otro.setNuevoRecord(false);
        otro.saveScore(3, new PelotaFutbol());
        assertEquals(5, otro.loadScore(new PelotaFutbol()));
        assertFalse(otro.isNuevoRecord());
    }

    @Test
    public void sinEnergiaNoSeGolpeaHastaTocarElPasto() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        // Eleven updates of 100 each drain energiaPorcentaje to 0, with no frames drawn.
        for (int i = 0; i < 11; i++)
            pantalla().update(100);
        assertEquals(0, juego.energiaPorcentaje, 0);
        tocar(MotionEvent.ACTION_DOWN, centroX(juego), centroY(juego));
        frames(1);
        tocar(MotionEvent.ACTION_UP, centroX(juego), centroY(juego));
        assertEquals(0, juego.scoredPelotaTocada);

        // A single frame after this low press at (900, 1800) brings the energy back to 1.
        tocar(MotionEvent.ACTION_DOWN, 900, 1800);
        frames(1);
        assertEquals(1, juego.energiaPorcentaje, 0.01);
    }

    @Test
    public void laBarraDeEnergiaVaDelLadoElegido() {
        jugar(ModoEnum.ToqueEnPelota);
        int amarillo = Color.YELLOW;
        // At y 1600 the yellow bar starts at the left edge (x 80) and is absent on the right (x
        // 1020).
        assertEquals(amarillo, frameBuffer().getPixel(80, 1600));
        assertTrue(frameBuffer().getPixel(1020, 1600) != amarillo);
        game.saveBoolEnergyRight(true);
        // The frame redraws the buffer, so the saved setting shows on the next frame.
        frames(1);
        assertEquals(amarillo, frameBuffer().getPixel(1020, 1600));
        assertTrue(frameBuffer().getPixel(80, 1600) != amarillo);
    }

    @Test
    public void elBannerSeMuestraConLaRachaEnCeroYSeTerminaAlPuntuar() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        frames(1);
        // Idling the main looper runs the work it has queued, so adViewState is read after any
        // visibility change is applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, game.adViewState());
        // The grass kick and one counted hit raise the streak to 1, and the banner goes.
        golpear(juego, 0);
        golpear(juego, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, game.adViewState());
    }

    @Test
    public void pausarLaActividadPausaElJuegoYUnToqueLoSigue() {
        GameScreen juego = jugar(ModoEnum.ToqueEnPelota);
        controller.pause();
        // The state is compared as a string, so only its name matters here.
        assertEquals("Paused", String.valueOf(juego.state));
        float y = juego.pelota.ubicacionY;
        tap(10, 10);
        assertEquals("Running", String.valueOf(juego.state));
        // The tap resumes the game without moving the ball, so ubicacionY is unchanged.
        assertEquals(y, juego.pelota.ubicacionY, 0);
    }

    @Test
    public void exitVuelveAlMenu() {
        jugar(ModoEnum.ToqueEnPelota);
        // A press at the top centre (540, 100) leaves the game for a new main menu.
        boton(540, 100, 50);
        assertTrue(pantalla() instanceof MainMenuScreen);
    }
}
