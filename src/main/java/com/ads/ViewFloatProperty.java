/*
 * Exposes RevealState.radius as a Float Property, the form Android's property animators accept.
 * set also invalidates the state's view so the new radius is drawn.
 */
package com.ads;

import android.util.Property;

import app.shell.NativeLoader;

final class ViewFloatProperty extends Property<RevealState, Float> {
    ViewFloatProperty() {
        super(Float.class, NativeLoader.spu(""));
    }

    @Override
    public final Float get(RevealState state) {
        return state.radius;
    }

    @Override
    public final void set(RevealState state, Float value) {
        state.radius = value;
        state.view.invalidate();
    }
}
