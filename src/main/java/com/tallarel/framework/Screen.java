/*
 * Base for game screens driven by one Game: subclasses supply per-frame update and paint, the
 * lifecycle callbacks and back handling. It also provides a shared background. crearNubes seeds
 * the Game's cloud list once, and crearEscenarioBasico draws the sky, those clouds, a tree and
 * grass. crearNubes must run first, or there are no clouds to draw.
 */
package com.tallarel.framework;

import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.objetos.Nube;

import java.util.Random;

public abstract class Screen {

	public static final int CANTIDAD_NUBES = 3;

	protected final Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void paint(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

	public abstract void backButton();

	protected void crearEscenarioBasico(Graphics g) {
		// Opaque fill covers the previous frame before clouds and scenery are drawn over it.
		g.drawARGB(255, 73, 159, 255);
		for (Nube nube : game.getNubes()) {
			nube.draw(game);
		}
		// Tree drawn from the horizontal centre at 48% of the height, then grass from 85% down;
		// the later image is painted over the earlier one.
		g.drawImage(Assets.arbol, g.getWidth() / 2, (int) (g.getHeight() * 0.48));
		g.drawImage(Assets.pasto, 0, (int) (g.getHeight() * 0.85));
	}

	protected void crearNubes(Graphics g) {
		// Seeds only an empty list, so clouds keep their positions and speeds when screens that
		// share the Game are switched.
		if (game.getNubes().size() == 0) {
			Random rnd = new Random();
			for (int i = 0; i < CANTIDAD_NUBES; i++) {
				Nube nube;
				// The index picks one of three cloud images; the default branch is never reached
				// while CANTIDAD_NUBES is 3.
				switch (i) {
					case 0:
						nube = new Nube(Assets.nube_uno);
						break;
					case 1:
						nube = new Nube(Assets.nube_dos);
						break;
					case 2:
						nube = new Nube(Assets.nube_tres);
						break;
					default:
						nube = new Nube(Assets.nube_tres);
						break;
				}
				// x can be anywhere across the width, while y stays in the top half of the screen.
				nube.setUbicacionX(rnd.nextInt(g.getWidth()));
				nube.setUbicacionY(rnd.nextInt(g.getHeight() / 2));
				// Speed runs from 1 up to ubicarPantallaX(5) inclusive; nextInt throws if that
				// conversion gives 0 or less.
				nube.setVelocidad(rnd.nextInt(game.getGraphics().ubicarPantallaX(5)) + 1);
				if (rnd.nextInt(2) == 0) {
					nube.setSentido(Nube.SentidoState.Derecha);
				} else {
					nube.setSentido(Nube.SentidoState.Izquierda);
				}
				game.getNubes().add(nube);
			}
		}
	}

	protected void crearAeroplano(Graphics g) {
	}

	public abstract void onBackPressed();
}
