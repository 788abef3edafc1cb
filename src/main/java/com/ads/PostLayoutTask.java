package com.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/** Once laid out: grows the container's colour in a circle from the touch, then draws all of it and shows the ad view over it. */
class PostLayoutTask extends AnimatorListenerAdapter implements Runnable {
    final AdContainer owner;
    final View view;

    PostLayoutTask(AdContainer owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void run() {
        // The cast needs the owner's container to be a RevealFrameLayout.
        RevealFrameLayout layout = (RevealFrameLayout) this.owner.container;
        layout.setVisibility(View.VISIBLE);
        layout.reveal.center = this.owner.position;
        // No point inside the layout is farther than the diagonal from any corner, so the circle
        // ends up covering everything; 1080 by 1920 gives about 2203.
        float radius = (float) Math.hypot(layout.getWidth(), layout.getHeight());
        ObjectAnimator reveal = ObjectAnimator.ofFloat(layout.reveal, new ViewFloatProperty(), 0.0F, radius).setDuration(300L);
        reveal.addListener(this);
        reveal.start();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        RevealFrameLayout layout = (RevealFrameLayout) this.owner.container;
        // A null radius makes dispatchDraw skip clipping.
        layout.reveal.radius = null;
        layout.invalidate();
        this.view.setVisibility(View.VISIBLE);
    }
}
