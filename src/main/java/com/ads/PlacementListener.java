/*
 * Forwards close, track, action and page-loaded events unchanged to the delegate. reportEvent
 * becomes a tracking request by placing the event name in the owner ad's API URL.
 */
package com.ads;

/** Hands the inline banner's MRAID events to its listener, each event reported through the ad's API URL. */
final class PlacementListener implements MraidBannerListener {
    final AdPlacement owner;
    final MraidBannerListener delegate;

    PlacementListener(AdPlacement owner, MraidBannerListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onClose() {
        this.delegate.onClose();
    }

    @Override
    public final void onTrack(PageEntry entry) {
        this.delegate.onTrack(entry);
    }

    @Override
    public final void onAction(Action action) {
        this.delegate.onAction(action);
    }

    @Override
    public final void onPageLoaded() {
        this.delegate.onPageLoaded();
    }

    @Override
    public final void reportEvent(String event) {
        // The API URL is read on every call, so the ad the owner holds now is used.
        String apiUrl = this.owner.ad.getApiUrl();
        if (apiUrl != null && !apiUrl.isEmpty()) {
            // forTemplate gives null when the URL has no placeholder; MraidBannerEventListener as
            // delegate passes that to submit, and SendTask skips null entries.
            this.delegate.onTrack(PageEntry.forTemplate(apiUrl, event));
        }
    }
}
