/*
 * Abstract ball with simple per-frame physics. update applies gravity only while airborne, moves
 * the ball sideways, derives rotation from horizontal speed, then runs the wall, floor and
 * rolling-friction checks in that order. The public fields are shared mutable state: tocarPiso
 * sets isEnAire, which the friction step reads in the same frame and the gravity step reads in the
 * next. Subclasses supply the ball's type and identity and the neighbouring ball in a sequence.
 */
package com.tallarel.jueguito.objetos.abstracto;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Image;
import com.tallarel.framework.Input;
import com.tallarel.jueguito.enums.ModoEnum;

public abstract class  PelotaAbstracta{

    public enum TipoPelota { FUTBOL, TENIS, GOLF };

    public abstract TipoPelota obtenerTipoPelota();
    public abstract int obtenerIdentificador();
    public abstract String obtenerScorePreferences();
    public abstract PelotaAbstracta siguientePelota(Game game);
    public abstract PelotaAbstracta anteriorPelota(Game game);

    public float ubicacionX, ubicacionY;
    public double velocidadX, velocidadY;

    public float velocidadAngular, rotacion;
    public float gravedad;

    public Image image;
    public boolean isEnAire = true;
    public boolean isFinished = false;
    public float centroPelota;
    public double velocidadH;
    public double velocidadA;

    public ModoEnum modoJuego;


    public PelotaAbstracta(){}

    public PelotaAbstracta(Image image, float gravedad) {
        this.image = image;
        this.gravedad = gravedad;
    }

    public float obtenerGravedad() {
        return gravedad;
    }

    /**
     * Position is moved before the collision checks, so each check sees where the ball ended up
     * this frame.
     */
    public void update(Game game, float deltaTime){


        Graphics g =  game.getGraphics();

        if(isEnAire){
            velocidadY = velocidadY + gravedad * deltaTime;
            ubicacionY = (float) (ubicacionY + (velocidadY ) * deltaTime);

        }

        ubicacionX = (float) (ubicacionX + (velocidadX) * deltaTime);

        // The rotation step is recomputed every frame from horizontal speed, not accumulated. For
        // example, velocidadX 200 with deltaTime 0.02 adds 2 to rotacion.
        velocidadAngular = (float) (velocidadX * 0.5 * deltaTime) ;
        rotacion += velocidadAngular;

        this.tocaPared(game);
        this.tocarPiso(g);
        this.rodarYFrenarEnPiso();

    }

    private void rodarYFrenarEnPiso() {
        if(!isEnAire){
            if(velocidadX>0){
                velocidadX -= 0.14f;
            }if(velocidadX<0){
                velocidadX += 0.14f;
            }
            // The dead zone stops speed from flipping sign around zero in 0.14 steps. For example,
            // 0.2 drops to 0.06 and is then set to 0.
            if(velocidadX<.15f && velocidadX>-.15f){
                velocidadX=0f;
            }
        }
    }

    private void tocaPared(Game game) {
        // The speed is reversed only when the ball is moving toward the wall it has passed, so a
        // ball still outside the edge is not flipped back and forth every frame.
        if (ubicacionX < 0f && velocidadX < 0f || ubicacionX + this.image.getWidth() > game.getGraphics().getWidth() && velocidadX > 0f)
            velocidadX = -velocidadX;
    }

    private void tocarPiso(Graphics g){
        // Contact counts only while falling or resting; a ball still rising past the line is
        // treated as airborne.
        if(isPicoPasto(g) && velocidadY>=0){
            isFinished = true;
            // A bounce keeps 60% of the speed, reversed. For example, 10 becomes -6, and 1.5
            // becomes -0.9, which the next check then treats as landed.
            velocidadY = velocidadY > -1 && velocidadY < 1 ? 0 : velocidadY * -0.6f;
            if(velocidadY > -1 && velocidadY < 1){
                velocidadY = 0;
                isEnAire = false;
            }
        }
        else{
            isEnAire = true;
        }
    }


    public boolean isPicoPasto(Graphics g) {
        // The ground line sits at 90% of the screen height, measured against the image's bottom
        // edge.
        return (ubicacionY + image.getHeight() > g.getHeight()* 0.90);
    }

    public boolean isBotonTouched(Input.TouchEvent event){
        return (event.x > ubicacionX && event.x < ubicacionX + image.getWidth() && event.y > ubicacionY && event.y < ubicacionY + image.getHeight());
    }

    public void aCentrarPelotaUbicacionY(int ubicacionY) {
        // Places the image so that its vertical centre lands on the given y.
        this.ubicacionY = ubicacionY - (image.getHeight()/2);
    }

    public ModoEnum getModoJuego() {
        return modoJuego;
    }

    public void setModoJuego(ModoEnum modoJuego) {
        this.modoJuego = modoJuego;
    }
}
