/*
 * The base for inline banner loaders, holding the requested size; ApBanner sets width and height
 * before it fetches.
 */
package com.ads;

import android.content.Context;

/** A loader of inline banners of a set size in dp (0: the server's choice); its request sends the size. */
public abstract class BaseAdLoader extends AdLoader {
    int width;
    int height;

    public BaseAdLoader(Context context) {
        super(context);
    }
}
