/*
 * An animator listener that runs its Runnable when the animation ends; Animator also calls
 * onAnimationEnd after a cancel.
 */
package com.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationCallback extends AnimatorListenerAdapter {
    final AdContainer owner;
    final Runnable onEnd;

    AnimationCallback(AdContainer owner, Runnable onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.onEnd.run();
    }
}
