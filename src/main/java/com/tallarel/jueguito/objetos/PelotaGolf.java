/*
 * Golf ball in the three-type cycle: the next is soccer at 250 units with factor 0.5, and the
 * previous is tennis at 118 units with factor 0.6. It returns the golf leaderboard resource and
 * the SCORE_GOLF key.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

public class PelotaGolf extends PelotaAbstracta {


	/**
	 * Builds a ball without requesting an image.
	 */
	public PelotaGolf() {}

	public PelotaGolf(Image image, float gravedad) {
		super(image, gravedad);
	}

	@Override
	public TipoPelota obtenerTipoPelota() {
		return TipoPelota.GOLF;
	}

	@Override
	public PelotaAbstracta siguientePelota(Game game) {
		Graphics g = game.getGraphics();
		// Each call asks newImage for a fresh image, so switching back and forth requests it again
		// rather than reusing one.
		return new PelotaFutbol(game.getGraphics().
				newImage("pelota_futbol.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(250), g.ubicarPantallaY(250)),
				g.obtenerGravedadY(0.5f));
	}

	@Override
	public PelotaAbstracta anteriorPelota(Game game) {
		Graphics g = game.getGraphics();
		return new PelotaTenis(game.getGraphics().
				newImage("pelota_tenis.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(118), g.ubicarPantallaY(118)),
				g.obtenerGravedadY(0.6f));
	}

	@Override
	public int obtenerIdentificador() {
		// String resource ID for the golf leaderboard.
		return R.string.leaderboard_leaderboard_golf;
	}

	@Override
	public String obtenerScorePreferences() {
		return "SCORE_GOLF";
	}
}
