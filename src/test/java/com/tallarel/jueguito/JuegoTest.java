package com.tallarel.jueguito;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tallarel.framework.Screen;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/**
 * The host's part for the tests: a 1080 x 1920 phone, media the player can read, frames run on
 * the current screen as the render loop runs them, and touches given to the render view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JuegoTest {

    protected ActivityController<JueguitoGame> controller;
    protected JueguitoGame game;

    @Before
    public void arrancar() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(JueguitoGame.class).setup();
        game = controller.get();
        frames(1);
    }

    protected Screen pantalla() {
        return game.getCurrentScreen();
    }

    protected void frames(int n) {
        for (int i = 0; i < n; i++) {
            pantalla().update(1);
            pantalla().paint(1);
        }
    }

    protected View renderView() {
        return ((ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    protected void tocar(int accion, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, accion, x, y, 0);
        renderView().dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap, then one frame. */
    protected void tap(int x, int y) {
        tocar(MotionEvent.ACTION_DOWN, x, y);
        tocar(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** A tap on a text button, given its baseline and text size in design units. */
    protected void boton(int x, int baseline, int tamano) {
        tap(x, baseline - tamano * 35 / 100);
    }

    /** A field that the game keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) {
        try {
            Field field = objeto.getClass().getDeclaredField(nombre);
            field.setAccessible(true);
            return (T) field.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected Bitmap frameBuffer() {
        return campo(game.getGraphics(), "frameBuffer");
    }
}
