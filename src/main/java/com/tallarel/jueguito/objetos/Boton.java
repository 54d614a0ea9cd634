/*
 * Builds a text button: it measures the label with a Paint to get a hit rectangle, draws the label
 * at a stored anchor, and tests touch events against that rectangle. The bounds are computed once
 * in the constructor, so cambiarTexto changes what is drawn but not the hit area. agrandarTouch
 * can extend the area upward.
 */
package com.tallarel.jueguito.objetos;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.tallarel.framework.Game;
import com.tallarel.framework.Graphics;
import com.tallarel.framework.Input;

public class Boton {

    Paint paint;
    String texto;
    int ubicacionCentralX;
    int ubicacionCentralY;
    int left;
    int right;
    int bottom;
    int top;
    int width;
    int height;
    Rect bounds;

    public Boton(String texto, int ubicacionCentralX, int ubicacionCentralY, Paint paint) {
        Rect bounds = new Rect();
        // The caller's Paint is kept by reference, so later changes to it alter both this button's
        // drawing and any other use of that Paint.
        this.paint = paint;
        this.texto = texto;
        this.paint.getTextBounds(texto, 0, texto.length(), bounds);
        this.ubicacionCentralX = ubicacionCentralX;
        this.ubicacionCentralY = ubicacionCentralY;
        // Left and right sit bounds.centerX either side of the anchor: text bounds from 0 to 200
        // give centerX 100, so anchor 540 spans 440 to 640.
        left = ubicacionCentralX - bounds.centerX();
        right = bounds.centerX() + ubicacionCentralX;
        // The anchor y is the baseline, so the hit band runs from one text height above it down to
        // it.
        bottom = ubicacionCentralY;
        top = ubicacionCentralY - bounds.height();
        width = bounds.width();
        height = bounds.height();
    }

    public Boton(String texto, int ubicacionCentralX, int ubicacionCentralY, Typeface typeFace, int textSize, int color) {
        Rect bounds = new Rect();
        this.paint = new Paint();
        // Alignment, size and typeface are set before getTextBounds so the measurement reflects
        // them; the other constructor measures with whatever the passed Paint holds.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(typeFace);
        paint.setColor(color);
        this.texto = texto;
        this.paint.getTextBounds(texto, 0, texto.length(), bounds);
        this.ubicacionCentralX = ubicacionCentralX;
        this.ubicacionCentralY = ubicacionCentralY;
        left = ubicacionCentralX - bounds.centerX();
        right = bounds.centerX() + ubicacionCentralX;
        bottom = ubicacionCentralY;
        top = ubicacionCentralY - bounds.height();
        width = bounds.width();
        height = bounds.height();
    }

    public boolean isBotonTouched(Input.TouchEvent event) {
        // The comparisons are strict, so touches exactly on an edge miss; top + height always
        // equals bottom, since the constructors and agrandarTouch both keep that true.
        return event.x > left && event.x < right
                && event.y > top && event.y < top + height;
    }

    public void draw(Game game) {
        Graphics g = game.getGraphics();
        g.drawString(texto, ubicacionCentralX, ubicacionCentralY, paint);
    }

    public void cambiarTexto(String _texto) {
        // Only the drawn text changes; the hit rectangle stays sized to the original label.
        this.texto = _texto;
    }

    /**
     * Repeated calls keep growing the area from the current height: 50 becomes 70, then 98.
     */
    public void agrandarTouch() {
        // Moves top up by 40% of the text height, truncated (height 50 lifts it by 20). The height
        // grows by the same amount, so the band still ends at the baseline.
        double agrandarTouch = this.height * .4;
        top -= agrandarTouch;
        height = bottom - top;
    }
}
