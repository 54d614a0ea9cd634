/*
 * Leaderboard menu screen. The constructor lays out text labels at scaled screen positions and
 * creates clouds. update acts on touch releases: soccer and tennis taps ask the game to show that
 * ball's leaderboard, and back returns to the main menu. It then advances the game's clouds. paint
 * draws the basic scenery and then the labels, while the lifecycle methods pause, resume or stop
 * the menu music.
 */
package com.tallarel.jueguito.screen;

import android.content.res.Resources;
import android.graphics.Color;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input;
import com.tallarel.framework.Screen;
import com.tallarel.jueguito.Assets;
import com.tallarel.jueguito.R;
import com.tallarel.jueguito.objetos.Boton;
import com.tallarel.jueguito.objetos.Nube;
import com.tallarel.jueguito.objetos.PelotaFutbol;
import com.tallarel.jueguito.objetos.PelotaTenis;

import java.util.List;

public class ClasificacionesScreen extends Screen {

    private Boton tituloClasificacion, botonSoccer, botonTennis, botonBack;

    public ClasificacionesScreen(Game game) {
        super(game);

        //CREO UNA REFERENCIA A GRAPHICS
        Graphics g =  game.getGraphics();
        Resources r = game.getContext().getResources();


        // The title is drawn as a Boton but is never hit-tested in update, so it is display only.
        this.tituloClasificacion = new Boton(r.getString(R.string.boton_leaderboard), g.getWidth()/2, g.ubicarPantallaY(150), Assets.typeFaceHardSport, g.ubicarPantallaX(170), Color.BLACK);

        this.botonSoccer = new Boton(r.getString(R.string.boton_lb_soccer), g.getWidth()/2, g.ubicarPantallaY(600), Assets.typeFaceStaubach , g.ubicarPantallaX(120), Color.BLACK);

        this.botonTennis = new Boton(r.getString(R.string.boton_lb_tennis), g.getWidth()/2, g.ubicarPantallaY(800), Assets.typeFaceStaubach , g.ubicarPantallaX(120), Color.BLACK);

        this.botonBack = new Boton(game.getContext().getResources().getString(R.string.boton_back), g.getWidth()/2, g.ubicarPantallaY(1500), Assets.typeFaceHardSport, g.ubicarPantallaY(150), Color.BLACK);


        crearNubes(g);

    }

    public void update(float deltaTime) {

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            // Only releases trigger actions, so a tap fires once. Each button is tested
            // independently, and the loop continues after a screen change.
            if (event.type == Input.TouchEvent.TOUCH_UP) {

                if(this.botonSoccer.isBotonTouched(event)){
                    // A new ball object is passed only to tell the game which leaderboard to show.
                    game.startShowDisplayLeaderboards(new PelotaFutbol());
                }
                if(this.botonTennis.isBotonTouched(event)){
                    game.startShowDisplayLeaderboards(new PelotaTenis());
                }
                if(this.botonBack.isBotonTouched(event)){
                    game.setScreen(new MainMenuScreen(game));
                }

            }
        }

        // Clouds advance every frame whether or not anything was touched.
        for(Nube nube : game.getNubes()){
            nube.update(game, deltaTime);
        }



    }

    public void paint(float deltaTime) {

        //CREO UNA REFERENCIA A GRAPHICS
        Graphics g =  game.getGraphics();

        // The scenery is drawn first so the labels appear on top of it.
        crearEscenarioBasico(g);

        this.tituloClasificacion.draw(game);

        this.botonSoccer.draw(game);
        this.botonTennis.draw(game);

        this.botonBack.draw(game);

    }

    public void pause() {
        Assets.musica_menu.pause();
    }

    public void resume() {
        // Music resumes only when the game has it enabled.
        if(game.isMusicEnable())
            Assets.musica_menu.play();
    }

    public void dispose() {
        // The music is stopped only if it is currently playing.
        if(Assets.musica_menu.isPlaying())
            Assets.musica_menu.stop();
    }

    /**
     * This exits the whole process after pausing the music, whereas onBackPressed goes back to the
     * main menu instead.
     */
    public void backButton() {
        Assets.musica_menu.pause();
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        game.setScreen(new MainMenuScreen(game));
    }

}
