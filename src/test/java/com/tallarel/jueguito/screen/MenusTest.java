/*
 * Checks the main menu at start-up: loaded assets, looping menu music, three moving clouds and the
 * sky colour. It also covers how a cloud wraps at the screen edges, the Play and Settings buttons,
 * the mode screen's ball and mode choice, and the ball carried into GameScreen. Buttons are
 * pressed by position and private fields are read through campo.
 */
package com.tallarel.jueguito.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.JuegoTest;
import com.tallarel.jueguito.enums.ModoEnum;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.PelotaFutbol;
import com.tallarel.jueguito.objetos.PelotaGolf;
import com.tallarel.jueguito.objetos.PelotaTenis;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

import org.junit.Test;

public class MenusTest extends JuegoTest {

    @Test
    public void arrancaEnElMenuConTodoCargadoYMusica() {
        assertTrue(pantalla() instanceof MainMenuScreen);
        for (Object asset : new Object[] {Assets.pasto, Assets.arbol, Assets.nube_uno, Assets.nube_dos, Assets.nube_tres,
                Assets.aeroplano, Assets.aeroplanoInvertido, Assets.pelota, Assets.flecha, Assets.huella, Assets.helpMano,
                Assets.boton_sign_in, Assets.boton_sign_out, Assets.musica_menu, Assets.typeFaceHardSport, Assets.typeFaceStaubach})
            assertNotNull(asset);
        assertTrue(Assets.musica_menu.isPlaying());
        assertTrue(Assets.musica_menu.isLooping());
        assertEquals(3, game.getNubes().size());

        // Two frames must change the first cloud's ubicacionX.
        float antes = campo(game.getNubes().get(0), "ubicacionX");
        frames(2);
        assertNotEquals(antes, campo(game.getNubes().get(0), "ubicacionX"), 0f);
        // The sky is drawn behind everything.
        assertEquals(Color.rgb(73, 159, 255) | 0x070307, frameBuffer().getPixel(5, 5) | 0x070307);
    }

    @Test
    public void unaNubeQueSaleVuelvePorElOtroLado() {
        Nube nube = game.getNubes().get(0);
        int anchoNube = Assets.nube_uno.getWidth();
        nube.setVelocidad(10);
        nube.setSentido(Nube.SentidoState.Derecha);
        // Moving right at 10 from x 1075 ends at 1085, past 1080. The cloud is put one image width
        // off the left edge.
        nube.setUbicacionX(1075);
        nube.update(game, 1);
        assertEquals(-anchoNube, campo(nube, "ubicacionX"), 0f);
        nube.setSentido(Nube.SentidoState.Izquierda);
        // Moving left from 5 - anchoNube ends fully off the left edge. The cloud comes back at x
        // 1080.
        nube.setUbicacionX(5 - anchoNube);
        nube.update(game, 1);
        assertEquals(1080f, campo(nube, "ubicacionX"), 0f);
    }

    @Test
    public void playYSettingsAbrenSusPantallas() {
        boton(540, 800, 300);
        assertTrue(pantalla() instanceof ModeGameScreen);
        // The mode screen keeps the menu music going, and the app in the background stops it.
        assertTrue(Assets.musica_menu.isPlaying());
        // Pausing and resuming the activity stops and restarts the menu music.
        controller.pause();
        assertFalse(Assets.musica_menu.isPlaying());
        controller.resume();
        assertTrue(Assets.musica_menu.isPlaying());
        game.onBackPressed();
        assertTrue(pantalla() instanceof MainMenuScreen);
        boton(540, 1000, 250);
        assertTrue(pantalla() instanceof SettingsMenuScreen);
    }

    @Test
    public void elegirPelotaYModoYJugar() {
        boton(540, 800, 300);
        ModeGameScreen modo = (ModeGameScreen) pantalla();
        // The right arrow cycles football, tennis, golf and back to football; the left arrow at x
        // 100 walks the same order backwards.
        boton(980, 800, 170);
        PelotaAbstracta pelota = campo(modo, "pelotaAbstracta");
        assertTrue(pelota instanceof PelotaTenis);
        // The chosen ball is centred on x 540, within one pixel.
        assertEquals(540, pelota.ubicacionX + pelota.image.getWidth() / 2f, 1f);
        boton(980, 800, 170);
        assertTrue(campo(modo, "pelotaAbstracta") instanceof PelotaGolf);
        boton(980, 800, 170);
        assertTrue(campo(modo, "pelotaAbstracta") instanceof PelotaFutbol);
        boton(100, 800, 170);
        assertTrue(campo(modo, "pelotaAbstracta") instanceof PelotaGolf);
        boton(100, 800, 170);
        assertTrue(campo(modo, "pelotaAbstracta") instanceof PelotaTenis);

        // The left button at y 1100 picks ToqueEnPelota, and the title shows the modo_juego_centro
        // string.
        boton(100, 1100, 170);
        assertEquals(ModoEnum.ToqueEnPelota, modo.getHuella().getModo());
        assertEquals(game.getString(com.tallarel.jueguito.R.string.modo_juego_centro),
                campo(campo(modo, "tituloModo"), "texto"));

        // The footprint keeps the preview ball off the grass.
        boton(980, 1100, 170);
        pelota = campo(modo, "pelotaAbstracta");
        // isPicoPasto is checked on each of the 300 frames, not only at the end.
        for (int i = 0; i < 300; i++) {
            frames(1);
            assertFalse(pelota.isPicoPasto(game.getGraphics()));
        }

        boton(100, 1100, 170);
        // Play hands GameScreen the same ball object that was previewed, with the mode chosen
        // last.
        boton(540, 1400, 150);
        GameScreen juego = (GameScreen) pantalla();
        assertSame(pelota, juego.pelota);
        assertEquals(ModoEnum.ToqueEnPelota, juego.pelota.getModoJuego());
    }

    @Test
    public void backVuelveAlMenu() {
        boton(540, 800, 300);
        // The button at y 1700 returns to the main menu without starting a game.
        boton(540, 1700, 150);
        assertTrue(pantalla() instanceof MainMenuScreen);
    }
}
