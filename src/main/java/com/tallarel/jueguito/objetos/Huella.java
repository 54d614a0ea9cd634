/*
 * Models a hitting marker that keeps a ball in the air and then advances the ball each frame, so
 * update drives the ball's own motion. In PegadaDeAbajo the marker moves vertically, bounces back
 * once it passes a floor height, and kicks the ball upward when the ball's lower edge goes below
 * it. In ToqueEnPelota the marker stays hidden until the ball drops past the floor. It then kicks
 * the ball, moves to the ball's height, and is drawn for a fixed number of draw calls.
 */
package com.tallarel.jueguito.objetos;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.jueguito.enums.ModoEnum;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

public class Huella {

    private Image imagen;
    private int ubicacionX;
    private int ubicacionY;
    private ModoEnum modo;

    private boolean isToque;
    /**
     * Draw calls left before the ToqueEnPelota marker hides; draw counts it down.
     */
    private int cantidadToque;

    private int velocidad=2;

    public Huella(Image imagen, int ubicacionX, int ubicacionY, ModoEnum modo, int velocidad) {
        this.imagen = imagen;
        this.ubicacionX = ubicacionX;
        this.ubicacionY = ubicacionY;
        this.modo = modo;
        this.velocidad = velocidad;
        isToque = false;
        cantidadToque = 10;
    }

    public void update(float deltaTime, Game game, PelotaAbstracta pelota){
        Graphics g = game.getGraphics();
        // Floor height, 1000 design units down, shared by both modes.
        int alturaMinima = g.ubicarPantallaY(1000);
        int alturaPelota = g.ubicarPantallaY(500);
        if(modo== ModoEnum.PegadaDeAbajo) {
            // The ball's bottom is y plus the image width; ball images are loaded square, such as
            // 250 by 250 units for soccer.
            if(pelota.ubicacionY+pelota.image.getWidth() > ubicacionY){
                // Positive velocidad increases y, so after a hit the marker moves down, while the
                // ball gets an upward speed of 12 units.
                this.velocidad = Math.abs(velocidad);
                pelota.velocidadY = -g.ubicarPantallaY(12);
            }
            // Past the floor the speed turns negative so the marker rises; if both checks fire in
            // one frame, this later one wins.
            if (ubicacionY > alturaMinima) {
                velocidad = -Math.abs(velocidad);
            }
            // ubicacionY is an int, so each step truncates: velocidad 2 with deltaTime 0.4 adds
            // 0.8, and y 500 stays 500.
            float velocidadReal = deltaTime * velocidad;
            ubicacionY += velocidadReal;
        } else if(modo==ModoEnum.ToqueEnPelota){
            // Fires on every update while the ball is below the floor, re-arming the 10-count
            // display; the kick of 15 units is stronger than in the other mode.
            if(pelota.ubicacionY+pelota.image.getWidth() > alturaMinima) {
                pelota.velocidadY = -g.ubicarPantallaY(15);
                isToque = true;
                cantidadToque = 10;
                // Only y follows the ball, centring the marker image on the ball's height; x is
                // left unchanged.
                ubicacionY = (int) (pelota.ubicacionY + (pelota.image.getWidth() / 2) - (imagen.getWidth() / 2));
            }
        }
        // Both modes move the ball after the marker has reacted to it.
        pelota.update(game, deltaTime);
    }




    public void draw(Game game){
        Graphics g = game.getGraphics();
        if(ModoEnum.PegadaDeAbajo==modo){
            g.drawImage(imagen, ubicacionX, ubicacionY);
        } else if(ModoEnum.ToqueEnPelota==modo){
            if(isToque) {
                // Counts down before each draw and hides only below zero, so a count of 10 gives
                // 11 visible draws.
                cantidadToque--;
                g.drawImage(imagen, ubicacionX, ubicacionY);
                if(cantidadToque<0){
                    isToque = false;
                }
            }
        }
    }

    /**
     * Swaps the mode only; the counter and isToque are left as they are, and a null mode stays
     * null.
     */
    public void cambioModo(){
        if(ModoEnum.PegadaDeAbajo == modo)
            modo = ModoEnum.ToqueEnPelota;
        else if(ModoEnum.ToqueEnPelota == modo)
            modo = ModoEnum.PegadaDeAbajo;
    }

    public Image getImagen() {
        return imagen;
    }

    public void setImagen(Image imagen) {
        this.imagen = imagen;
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

    public ModoEnum getModo() {
        return modo;
    }

    public void setModo(ModoEnum modo) {
        this.modo = modo;
    }
}
