package com.ads;

final class AdMessageRunnable implements Runnable {
	final AdEventHandler owner;
	final String message;

	AdMessageRunnable(AdEventHandler owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		this.owner.webView.listener.onClick(new UrlEvent(this.message));
		this.owner.webView.notifyListener();
	}

}
