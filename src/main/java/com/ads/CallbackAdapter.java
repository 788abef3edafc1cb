/*
 * Forwards end-card events to the owning VideoAdView's player listener. Showing the card, and
 * actions of type 0, 1 or 2, first emit a lifetime event with count 1.
 */
package com.ads;

import app.shell.NativeLoader;

final class CallbackAdapter implements EndCardListener {
    final VideoAdView owner;

    CallbackAdapter(VideoAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow() {
        this.owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
    }

    @Override
    public final void onEvent(Action action) {
        switch (action.getType()) {
            case 0:
                this.owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                break;
            case 1:
                this.owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                break;
            case 2:
                this.owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
                break;
            default:
                break;
        }
        // Every action reaches onEndCardAction, including types the switch ignores.
        this.owner.playerListener.onEndCardAction(action);
    }
}
