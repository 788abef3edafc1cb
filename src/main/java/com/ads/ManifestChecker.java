/*
 * Answers whether one fixed permission is granted, by comparing the check's result with
 * PERMISSION_GRANTED.
 */
package com.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import app.shell.NativeLoader;

/**
 * Whether the app holds a permission that the push request reports (its name is hidden).
 */
public final class ManifestChecker {
    private final Context context;

    public ManifestChecker(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        // A denied permission and an unknown permission both give false.
        return context.checkCallingOrSelfPermission(NativeLoader.spu("")) == PackageManager.PERMISSION_GRANTED;
    }
}
