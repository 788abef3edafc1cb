/*
 * After the exit animation, finishes the callback's activity and sets its banner ad's state to 1.
 */
package com.ads;

final class WebFinishRunnable implements Runnable {
    final WebCallback owner;

    WebFinishRunnable(WebCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.activity.finish();
        this.owner.owner.setState(1);
    }

}
