/*
 * Holds one cloud's position, speed and direction, moves it each update and draws it; the setters
 * place it before its first update.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;

/**
 * Cloud drifting sideways; once it has left the screen it comes back in from the other side.
 */
public class Nube {

    public enum SentidoState {Derecha, Izquierda}

    private final Image image;
    private float ubicacionX;
    private int ubicacionY;
    private int velocidad;
    private SentidoState sentido;

    public Nube(Image image) {
        this.image = image;
    }

    public void update(Game game, float deltaTime) {
        Graphics g = game.getGraphics();
        // A sentido never set falls to the left-moving branch.
        if (sentido == SentidoState.Derecha) {
            // deltaTime is in hundredths of a second, so velocidad is pixels per hundredth; the
            // float x keeps fractional steps.
            ubicacionX += velocidad * deltaTime;
            // Reset only once fully past the edge: on a 360-wide screen a 50-wide cloud at 361
            // jumps to -50.
            if (ubicacionX > g.getWidth())
                ubicacionX = -image.getWidth();
        } else {
            ubicacionX -= velocidad * deltaTime;
            if (ubicacionX + image.getWidth() < 0)
                ubicacionX = g.getWidth();
        }
    }

    public void draw(Game game) {
        game.getGraphics().drawImage(image, (int) ubicacionX, ubicacionY);
    }

    public void setUbicacionX(float ubicacionX) {
        this.ubicacionX = ubicacionX;
    }

    public void setUbicacionY(int ubicacionY) {
        this.ubicacionY = ubicacionY;
    }

    public void setVelocidad(int velocidad) {
        this.velocidad = velocidad;
    }

    public void setSentido(SentidoState sentido) {
        this.sentido = sentido;
    }
}
