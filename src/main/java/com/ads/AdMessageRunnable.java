/*
 * Runnable that hands the stored URL to the owning handler's web view listener as a click event,
 * then notifies it.
 */
package com.ads;

final class AdMessageRunnable implements Runnable {
	final AdEventHandler owner;
	final String url;

	AdMessageRunnable(AdEventHandler owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void run() {
		this.owner.webView.listener.onClick(new UrlEvent(this.url));
		this.owner.webView.notifyListener();
	}

}
