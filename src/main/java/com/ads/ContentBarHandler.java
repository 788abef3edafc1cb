/*
 * Relays the events of a video's content bar to the VideoAdView's player listener. Each action is
 * logged as a lifetime event chosen by its type and then reported as a click; a shown page and an
 * error are reported too.
 */
package com.ads;

import app.shell.NativeLoader;

final class ContentBarHandler implements WebViewListener {

	final VideoAdView owner;

	ContentBarHandler(VideoAdView videoAdView) {
		this.owner = videoAdView;
	}

	@Override
	public final void onAction(Action action) {
		// Types 0, 1 and 2 each log one event; any other type logs nothing but still counts as a
		// click.
		switch (action.getType()) {
			case 0: owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1); break;
			case 1: owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1); break;
			case 2: owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
			default:
		}
		owner.playerListener.onContentBarClick();
	}

	@Override
	public final void onLoaded() {
		owner.playerListener.onContentBarShown();
	}

	@Override
	public final void onError() {
		// The error is logged as a lifetime event before the error callback.
		owner.playerListener.onLifetimeEvent(NativeLoader.spu(""), 1);
		owner.playerListener.onContentBarError();
	}
}
