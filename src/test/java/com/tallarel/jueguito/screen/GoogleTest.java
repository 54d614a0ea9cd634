/*
 * Checks the Google sign-in image on the main menu, and that the leaderboard and achievement
 * buttons act only while signed in. Each Intent the activity starts is read back from its
 * Robolectric shadow. For each id, the leaderboard Intent carries the best score submitted, or 0
 * when none was.
 */
package com.tallarel.jueguito.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.tallarel.jueguito.JuegoTest;
import com.tallarel.jueguito.objetos.PelotaTenis;

import org.junit.Test;

public class GoogleTest extends JuegoTest {

    /** A tap on the sign-in image, drawn at 1500, or on the sign-out one, drawn at 80% of 1920. */
    private void imagenGoogle() {
        tap(540, game.isSignConectado() ? 1570 : 1535);
    }

    private Intent abierta() {
        // Returns null when no activity was started since the last read, which assertNull relies
        // on.
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void laImagenEntraYSale() {
        imagenGoogle();
        assertTrue(game.isSignConectado());
        imagenGoogle();
        assertFalse(game.isSignConectado());
    }

    @Test
    public void clasificacionesYLogrosSoloConSesion() {
        // Signed out, both buttons leave the menu current and start nothing.
        boton(540, 1150, 175);
        boton(540, 1300, 175);
        assertTrue(pantalla() instanceof MainMenuScreen);
        assertNull(abierta());

        imagenGoogle();
        // Once signed in, the button at y 1300 starts the achievements Intent, and the one at 1150
        // opens ClasificacionesScreen.
        boton(540, 1300, 175);
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, abierta().getAction());
        boton(540, 1150, 175);
        assertTrue(pantalla() instanceof ClasificacionesScreen);
    }

    @Test
    public void cadaPelotaAbreSuClasificacionConSuMejorPuntaje() {
        // Only a best score made while signed in goes to the leaderboard.
        game.saveScore(9, new PelotaTenis());
        imagenGoogle();
        boton(540, 1150, 175);
        boton(540, 800, 120);
        // The tennis board had no submission, so its Intent reports the default 0.
        assertEquals(0, abierta().getLongExtra(Leaderboards.EXTRA_SCORE, -1));
        // Saved while signed in, this 12 is submitted and is read back from the tennis Intent
        // below.
        game.saveScore(12, new PelotaTenis());

        boton(540, 600, 120);
        Intent futbol = abierta();
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARD, futbol.getAction());
        // Each ball type opens its own leaderboard id: the button at y 600 opens soccer, the one
        // at 800 tennis.
        assertEquals("leaderboard_soccer", futbol.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
        boton(540, 800, 120);
        Intent tenis = abierta();
        assertEquals("leaderboard_tennis", tenis.getStringExtra(Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(12, tenis.getLongExtra(Leaderboards.EXTRA_SCORE, 0));

        boton(540, 1500, 150);
        assertTrue(pantalla() instanceof MainMenuScreen);
    }
}
