/*
 * A plain data holder; all three fields are 0 until they are set.
 */
package com.ads;

import java.io.Serializable;

/** Where the touch that opened an ad was (x, y in screen pixels) and the colour its reveal grows in. */
public class OverlayOptions implements Serializable {
    int x;
    int y;
    int backgroundColor;
}
