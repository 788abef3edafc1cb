package com.ads;

/**
 * An action that carries a video URL and reports type 5.
 */
public final class PlayVideo extends Action {
    final String url;

    public PlayVideo(String url) {
        this.url = url;
    }

    @Override
    public final int getType() {
        return 5;
    }
}
