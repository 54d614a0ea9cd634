/*
 * Models the tennis ball, the middle of the soccer, tennis and golf cycle. Whichever type switches
 * to it builds it at 118 units square with gravity factor 0.6.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

/**
 * Tennis ball: the next ball is golf, 80 units square with gravity factor 0.7, and the previous
 * one is soccer, 250 units square with gravity factor 0.5.
 */
public class PelotaTenis extends PelotaAbstracta {

    /**
     * Builds a ball without requesting an image.
     */
    public PelotaTenis() {
	}

    public PelotaTenis(Image image, float gravedad) {
		super(image, gravedad);
	}

	@Override
	public TipoPelota obtenerTipoPelota() {
		return TipoPelota.TENIS;
	}

	@Override
	public PelotaAbstracta siguientePelota(Game game) {
        Graphics g = game.getGraphics();
        // Golf gets the same 80-unit size and 0.7 factor as in PelotaFutbol.anteriorPelota, so it
        // comes out identical whichever way it is reached.
        return new PelotaGolf(game.getGraphics().
                newImage("pelota_golf.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(80), g.ubicarPantallaY(80)),
                g.obtenerGravedadY(0.7f));
	}

    @Override
    public PelotaAbstracta anteriorPelota(Game game) {
        Graphics g = game.getGraphics();
        // Soccer gets the same 250-unit size and 0.5 factor that PelotaFutbol.newInstance uses.
        return new PelotaFutbol(game.getGraphics().
                newImage("pelota_futbol.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(250), g.ubicarPantallaY(250)),
                g.obtenerGravedadY(0.5f));
    }

	@Override
	public int obtenerIdentificador() {
		// String resource ID for the tennis leaderboard.
		return R.string.leaderboard_leaderboard_tennis;
	}

	@Override
	public String obtenerScorePreferences() {
		// Preferences key for this type's stored score, distinct from the soccer and golf keys.
		return "SCORE_TENIS";
	}
}
