/*
 * Holds the game's shared resources in static fields: menu music, click sound, scenery, cloud,
 * plane and button images, two typefaces and the current ball. Fields stay null until assigned.
 * Screen reads arbol, pasto and the three cloud images, and Aeroplano draws aeroplano or
 * aeroplanoInvertido depending on its direction.
 */
package com.tallarel.jueguito;

import android.graphics.Typeface;

import com.tallarel.framework.Image;
import com.tallarel.framework.Music;
import com.tallarel.framework.Sound;
import com.tallarel.jueguito.objetos.abstracto.PelotaAbstracta;

public class Assets {

    public static Music musica_menu;
    public static Sound click;

    public static Image arbol;
    public static Image pasto;

    public static Image nube_uno;
    public static Image nube_dos;
    public static Image nube_tres;

    public static Image helpMano;
    public static Image aeroplano;
    public static Image aeroplanoInvertido;

    public static Image flecha;
    public static Image huella;
    public static Image boton_sign_out;
    public static Image boton_sign_in;
    public static Typeface typeFaceStaubach;
    public static Typeface typeFaceHardSport;

    /**
     * Current ball, static, so every screen sees the same instance.
     */
    public static PelotaAbstracta pelota;
}
