/*
 * Moves a plane sprite back and forth across the screen. update advances x by velocity times
 * deltaTime, reverses direction once the plane is far enough past either edge, and recomputes a
 * point offset from the plane. draw chooses the normal or mirrored image from the sign of the
 * velocity.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.framework.implementation.AndroidGame;
import com.tallarel.jueguito.Assets;

public class Aeroplano {

    /**
     * Worked out from the sign of velocidadX rather than stored.
     */
    enum Sentido {IZQUIERDA, DERECHA}

    private int ubicacionX;
    private int ubicacionY;
    private int width;
    private int height;
    /**
     * Signed horizontal speed; negative moves left, and the sign drives both update and draw.
     */
    private float velocidadX;
    private int ubicarPropagandaX;
    private int ubicarPropagandaY;

    public Aeroplano(int ubicacionX, int ubicacionY, int width, int height, float velocidadX) {
        this.ubicacionX = ubicacionX;
        this.ubicacionY = ubicacionY;
        this.width = width;
        this.height = height;
        // Stored negated, so a positive argument starts the plane moving left.
        this.velocidadX = -velocidadX;
    }

    public void update(float deltaTime, Game game) {
        // x is an int, so each step truncates: x 100 with speed -3.5 and deltaTime 1 gives 96.5,
        // stored as 96.
        ubicacionX += velocidadX * deltaTime;
        //si no se ve ni la punta de la cola, entonces invierto el sentido
        if (ubicacionX + width + game.getGraphics().getWidth() + game.getGraphics().ubicarPantallaX(300) < 0)
            this.setVelocidadX(Math.abs(this.getVelocidadX()));
        // The right-side turn uses a raw 300 pixels past the edge, while the left side adds the
        // plane width, the screen width and 300 scaled units. On a 1080-wide screen the plane
        // turns left once x passes 1380. abs keeps the new sign fixed, so frames spent beyond the
        // edge don't flip it back.
        if (ubicacionX - 300 > game.getGraphics().getWidth()) {
            this.setVelocidadX(-Math.abs(this.getVelocidadX()));
        }

        // Offset point 100 design units in from the plane's right end and 25 pixels below its top,
        // read through the getUbicarPropaganda getters.
        ubicarPropagandaX = this.ubicacionX + width - game.getGraphics().ubicarPantallaX(100);
        ubicarPropagandaY = this.ubicacionY + 25;
    }

    private Sentido obtenerSentidoAeroplano() {
        // A speed of exactly zero counts as left.
        return this.velocidadX > 0 ? Sentido.DERECHA : Sentido.IZQUIERDA;
    }

    public void draw(Game game) {
        // A left-moving plane is drawn at x. The mirrored one is shifted by the ad view's width
        // plus the plane width minus 170 units, and game is cast to AndroidGame, so any other Game
        // throws ClassCastException here.
        if (obtenerSentidoAeroplano() == Sentido.IZQUIERDA)
            game.getGraphics().drawImage(Assets.aeroplano, ubicacionX, ubicacionY);
        else
            game.getGraphics().drawImage(Assets.aeroplanoInvertido, ((AndroidGame) game).adView.getWidth() + ubicacionX + width - game.getGraphics().ubicarPantallaX(170), ubicacionY);
    }

    public int getUbicacionX() {
        return ubicacionX;
    }

    public void setUbicacionX(int ubicacionX) {
        this.ubicacionX = ubicacionX;
    }

    public int getUbicacionY() {
        return ubicacionY;
    }

    public void setUbicacionY(int ubicacionY) {
        this.ubicacionY = ubicacionY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;

    }

    public float getVelocidadX() {
        return velocidadX;
    }

    public void setVelocidadX(float velocidadX) {
        this.velocidadX = velocidadX;
    }

    public int getUbicarPropagandaX() {
        return ubicarPropagandaX;
    }

    public void setUbicarPropagandaX(int ubicarPropagandaX) {
        this.ubicarPropagandaX = ubicarPropagandaX;
    }

    public int getUbicarPropagandaY() {
        return ubicarPropagandaY;
    }

    public void setUbicarPropagandaY(int ubicarPropagandaY) {
        this.ubicarPropagandaY = ubicarPropagandaY;
    }
}
