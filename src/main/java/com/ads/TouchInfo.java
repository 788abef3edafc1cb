/*
 * Records a touch point as whole pixels, plus a background colour.
 */
package com.ads;

public class TouchInfo extends OverlayOptions {
    TouchInfo(float x, float y, int backgroundColor) {
        this.x = (int) x;
        this.y = (int) y;
        this.backgroundColor = backgroundColor;
    }
}
