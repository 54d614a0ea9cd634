/*
 * Checks the Android framework classes inside a running game on a 360 x 640 pixel screen:
 * design-unit scaling, image sizing and mirroring, multi-touch events, and restarting stopped
 * music.
 */
package com.tallarel.framework.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.framework.Input.TouchEvent;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.JuegoTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * mdpi gives one pixel per dp, so the frame buffer is 360 x 640 instead of JuegoTest's 1080 x
 * 1920.
 */
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FrameworkTest extends JuegoTest {

    @Test
    public void lasUnidadesDeDisenoSeEscalanALaPantalla() {
        Graphics g = game.getGraphics();
        assertEquals(360, g.getWidth());
        assertEquals(640, g.getHeight());
        assertEquals(360, g.ubicarPantallaX(1080));
        assertEquals(120, g.ubicarPantallaX(360));
        assertEquals(640, g.ubicarPantallaY(1920));
        // 0.6 times 640 over 1920.
        assertEquals(0.2f, g.obtenerGravedadY(0.6f), 1e-6);
    }

    @Test
    public void lasImagenesSeEscalanAltoPrimeroYLaInvertidaSeEspeja() {
        // alto comes before ancho, so 30, 90 asks for 30 high and 90 wide.
        Image imagen = game.getGraphics().newImage("pasto.png", Graphics.ImageFormat.RGB565, 30, 90);
        assertEquals(90, imagen.getWidth());
        assertEquals(30, imagen.getHeight());
        Bitmap derecho = ((AndroidImage) Assets.aeroplano).bitmap;
        Bitmap invertido = ((AndroidImage) Assets.aeroplanoInvertido).bitmap;
        int medio = derecho.getHeight() / 2;
        // Each pixel of the middle row must reappear at the mirrored column.
        for (int x = 0; x < derecho.getWidth(); x++)
            assertEquals(derecho.getPixel(x, medio), invertido.getPixel(derecho.getWidth() - 1 - x, medio));
        // Differing end pixels show the row isn't symmetric, so the loop can tell a mirror from a
        // copy.
        assertTrue(derecho.getPixel(0, medio) != derecho.getPixel(derecho.getWidth() - 1, medio));
    }

    @Test
    public void cadaDedoLlegaConSuPunteroYUnaSolaVez() {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 10;
        coords[0].y = 20;
        coords[1].x = 30;
        coords[1].y = 40;
        // Pointer down and pointer up carry action index 1, so they concern the second finger
        // only.
        int[] acciones = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        // The first finger goes down alone first, at the same spot as its coordinates below.
        tocar(MotionEvent.ACTION_DOWN, 10, 20);
        // obtain arguments: two pointers, no meta or button state, precision 1, and device, edge
        // flags, source and flags all 0.
        for (int accion : acciones)
            renderView().dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));

        List<TouchEvent> eventos = game.getInput().getTouchEvents();
        // One down for each finger, one drag per pointer for the move, and one up for the second
        // finger only; a scale of 1 leaves coordinates as given.
        int[][] esperados = {{TouchEvent.TOUCH_DOWN, 0, 10, 20}, {TouchEvent.TOUCH_DOWN, 1, 30, 40},
                {TouchEvent.TOUCH_DRAGGED, 0, 10, 20}, {TouchEvent.TOUCH_DRAGGED, 1, 30, 40}, {TouchEvent.TOUCH_UP, 1, 30, 40}};
        assertEquals(esperados.length, eventos.size());
        for (int i = 0; i < esperados.length; i++) {
            TouchEvent e = eventos.get(i);
            assertEquals(esperados[i][0], e.type);
            assertEquals(esperados[i][1], e.pointer);
            assertEquals(esperados[i][2], e.x);
            assertEquals(esperados[i][3], e.y);
        }
        // The queue was handed over, so a second read is empty.
        assertTrue(game.getInput().getTouchEvents().isEmpty());
    }

    @Test
    public void laMusicaDetenidaVuelveASonarDesdeElPrincipio() {
        Assets.musica_menu.stop();
        assertTrue(Assets.musica_menu.isStopped());
        Assets.musica_menu.play();
        assertTrue(Assets.musica_menu.isPlaying());
        MediaPlayer player = campo(Assets.musica_menu, "mediaPlayer");
        // Robolectric's player advances as the looper idles; the media set in JuegoTest lasts 1000
        // ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(player.getCurrentPosition() > 0);
        Assets.musica_menu.seekBegin();
        ShadowLooper.idleMainLooper();
        assertEquals(0, player.getCurrentPosition());
    }
}
