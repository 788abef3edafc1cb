/*
 * A Runnable that asks its DelayedRequestTask to refresh if due.
 */
package com.ap.pushes;

final class RetryTask implements Runnable {
    final DelayedRequestTask host;

    RetryTask(DelayedRequestTask host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.refreshIfDue();
    }
}
