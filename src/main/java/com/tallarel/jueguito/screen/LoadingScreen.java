/*
 * Loads every image, the ball, the music and both fonts on the first update, then switches to the
 * main menu. Image sizes come from the screen size, either as fractions of it or through
 * ubicarPantallaX and ubicarPantallaY. Each newImage call gets a height-derived size first and a
 * width-derived size second. paint and the lifecycle methods do nothing here.
 */
package com.tallarel.jueguito.screen;

import android.graphics.Typeface;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.objetos.PelotaFutbol;

public class LoadingScreen extends Screen {

    /**
     * The ball image is a square whose side is the screen height divided by this; on a
     * 1920-pixel-tall screen that is 240 pixels.
     */
    public static int PROPORCION = 8;

    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        Assets.pasto = g.newImage("pasto.png", Graphics.ImageFormat.RGB565, g.getHeight()/4, g.getWidth());

        Assets.arbol = g.newImage("arbol_lejano.png", Graphics.ImageFormat.RGB565, g.getHeight()/3, g.getWidth()/2);

        Assets.nube_uno = g.newImage("nube_dos.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(90), g.ubicarPantallaX(189));
        Assets.nube_dos = g.newImage("nube_tres.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(92), g.ubicarPantallaX(147));
        Assets.nube_tres = g.newImage("nube_uno.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(107), g.ubicarPantallaX(205));
        Assets.aeroplano = g.newImage("aeroplano.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(200), g.ubicarPantallaX(340));
        Assets.aeroplanoInvertido = g.newImage("aeroplano.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(200), g.ubicarPantallaX(340), true);

        int alturaPantalla = game.getGraphics().getHeight();
        int anchuraPantalla = game.getGraphics().getWidth();

        // The ball is built from its square image and a gravity value from obtenerGravedadY(0.5f).
        Assets.pelota = new PelotaFutbol(g.newImage("pelota_futbol.png", Graphics.ImageFormat.RGB565, game.getGraphics().getHeight()/PROPORCION, game.getGraphics().getHeight()/PROPORCION),g.obtenerGravedadY(0.5f));

        Assets.flecha = g.newImage("flecha.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(75), g.ubicarPantallaX(30));
        Assets.huella = g.newImage("huella.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(225), g.ubicarPantallaX(150));

        //musica
        Assets.musica_menu = game.getAudio().createMusic("menu.ogg");

        Assets.helpMano = g.newImage("help_mano.png", Graphics.ImageFormat.RGB565, alturaPantalla/7.73, anchuraPantalla/4);

        Assets.boton_sign_in = g.newImage("boton_google_in.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(70), g.ubicarPantallaX(410));
        Assets.boton_sign_out = g.newImage("boton_google_out.png", Graphics.ImageFormat.RGB565, g.ubicarPantallaY(70), g.ubicarPantallaX(410));

        Assets.typeFaceHardSport = Typeface.createFromAsset(game.getContext().getAssets(), "hard_sport.ttf");
        Assets.typeFaceStaubach = Typeface.createFromAsset(game.getContext().getAssets(), "staubach.ttf");

        // The switch comes last, after every asset field is assigned, so all loading happens in
        // this single update.
        game.setScreen(new MainMenuScreen(game));
    }

    @Override
    public void paint(float deltaTime) {


    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {

    }

    @Override
    public void onBackPressed() {

    }

}
