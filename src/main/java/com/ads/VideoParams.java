/*
 * Serializable holder that maps a type name and a mode name to integer codes and keeps a private
 * width and height.
 */
package com.ads;

import android.support.annotation.NonNull;

import app.shell.NativeLoader;

import java.io.Serializable;

public final class VideoParams implements Serializable {
    public int type;
    private int width;
    private int height;
    public int mode;

    public VideoParams(@NonNull String typeName, @NonNull String modeName, int width, int height) {
        // An exact match gives type 1; any other name gives 0.
        if (typeName.equals(NativeLoader.spu(""))) {
            this.type = 1;
        } else {
            this.type = 0;
        }

        this.width = width;
        this.height = height;
        // Mode uses substring matching: 0 when modeName contains the string, otherwise 1.
        if (modeName.contains(NativeLoader.spu(""))) {
            this.mode = 0;
        } else {
            this.mode = 1;
        }

    }
}
