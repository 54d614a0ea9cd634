package com.tallarel.jueguito;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Starts the game as a phone would: runs frames until the main menu is current, prints its name
 * and writes the frame buffer to target/jueguito.png.
 */
public class JueguitoLauncher extends JuegoTest {

    @Test
    public void iniciar() throws Exception {
        while (!pantalla().getClass().getSimpleName().equals("MainMenuScreen"))
            frames(1);
        System.out.println(pantalla().getClass().getSimpleName());
        try (FileOutputStream out = new FileOutputStream("target/jueguito.png")) {
            frameBuffer().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
