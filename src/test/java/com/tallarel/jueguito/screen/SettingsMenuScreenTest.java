/*
 * Opens the settings screen from the main menu and checks its buttons. The language button cycles
 * English, Spanish and Portuguese and rebuilds the screen in the new language. Music, vibration
 * and energy-side toggles take effect at once and are still set in a freshly built activity.
 */
package com.tallarel.jueguito.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.JuegoTest;
import com.tallarel.jueguito.JueguitoGame;
import com.tallarel.jueguito.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsMenuScreenTest extends JuegoTest {

    private void abrir() {
        boton(540, 1000, 250);
    }

    private String idioma() {
        // The text is read from the current screen each time, because a language change replaces
        // the screen.
        return campo(campo(pantalla(), "botonIdioma"), "texto");
    }

    @Test
    public void elIdiomaCiclaYLaPantallaSeRehaceEnElNuevo() {
        abrir();
        assertEquals("Language: English", idioma());
        Object antes = pantalla();
        // Each press builds a new screen object and switches the game's language, from en to es
        // here.
        boton(540, 450, 100);
        assertNotSame(antes, pantalla());
        assertEquals("es", game.getLanguage());
        assertEquals("Idioma: Español", idioma());
        boton(540, 450, 100);
        assertEquals("Idioma: Português", idioma());
        boton(540, 450, 100);
        assertEquals("en", game.getLanguage());
        assertEquals("Language: English", idioma());
    }

    @Test
    public void musicaVibracionYEnergiaCambianYSeGuardan() {
        abrir();
        assertTrue(Assets.musica_menu.isPlaying());
        // Each music press flips isMusicEnable and stops or restarts the menu music with it.
        boton(540, 600, 100);
        assertFalse(game.isMusicEnable());
        assertFalse(Assets.musica_menu.isPlaying());
        boton(540, 600, 100);
        assertTrue(game.isMusicEnable());
        assertTrue(Assets.musica_menu.isPlaying());

        boton(540, 750, 100);
        assertFalse(game.isVibrateEnable());
        boton(540, 900, 100);
        assertTrue(game.isEnergyRight());
        // Music goes off again and the language moves from en to es. The new activity must load
        // both, together with vibration off and the energy bar on the right.
        boton(540, 600, 100);
        boton(540, 450, 100);

        JueguitoGame otro = Robolectric.buildActivity(JueguitoGame.class).setup().get();
        assertFalse(otro.isMusicEnable());
        assertFalse(otro.isVibrateEnable());
        assertTrue(otro.isEnergyRight());
        assertEquals("es", otro.getLanguage());
        // The new activity resolves strings in Spanish, so the saved language is applied and not
        // only stored.
        assertEquals("JUGAR", otro.getString(R.string.boton_play));
    }

    @Test
    public void backYLaTeclaVuelvenAlMenu() {
        abrir();
        // The button at y 1500 and the system back key both return to the main menu.
        boton(540, 1500, 150);
        assertTrue(pantalla() instanceof MainMenuScreen);
        abrir();
        game.onBackPressed();
        assertTrue(pantalla() instanceof MainMenuScreen);
    }
}
