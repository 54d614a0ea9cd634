/*
 * Soccer ball in a cycle of three ball types: the next is tennis and the previous is golf. Each
 * switch builds a fresh ball whose image size and gravity come from per-type design sizes and
 * gravity factors. The type also supplies its leaderboard string resource and the preferences key
 * for its score.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

public class PelotaFutbol extends PelotaAbstracta {

	public PelotaFutbol(Image image, float gravedad) {
		super(image, gravedad);
	}

	/**
	 * Builds a ball without requesting an image; newInstance is the path that loads one.
	 */
	public PelotaFutbol(){}

	@Override
	public TipoPelota obtenerTipoPelota() {
		return TipoPelota.FUTBOL;
	}
	
	@Override
	public PelotaAbstracta siguientePelota(Game game) {
		Graphics g = game.getGraphics();
		// The next ball is tennis: 118 design units square with a gravity factor of 0.6.
		return new PelotaTenis(game.getGraphics().
				newImage("pelota_tenis.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(118), g.ubicarPantallaY(118)),
				g.obtenerGravedadY(0.6f));
	}

	@Override
	public PelotaAbstracta anteriorPelota(Game game) {
		Graphics g = game.getGraphics();
		return new PelotaGolf(game.getGraphics().
				newImage("pelota_golf.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(80), g.ubicarPantallaY(80)),
				g.obtenerGravedadY(0.7f));
	}

	/**
	 * Soccer is 250 units square with factor 0.5, the same values the golf and tennis classes use
	 * when they switch to soccer.
	 */
	public static PelotaAbstracta newInstance(Game game){
		Graphics g = game.getGraphics();
        return new PelotaFutbol(game.getGraphics().newImage("pelota_futbol.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaX(250), g.ubicarPantallaY(250)),
                g
                        .obtenerGravedadY(0.5f));
	}

	@Override
	public int obtenerIdentificador() {
		return R.string.leaderboard_leaderboard_soccer;
	}

	@Override
	public String obtenerScorePreferences() {
		// Preferences key for this type's score; tennis and golf use SCORE_TENIS and SCORE_GOLF,
		// so each type reads and writes its own entry.
		return "SCORE";
	}
}
