package com.ads;

/** An MRAID listener whose HTML5 video can be torn down when its player fails. */
interface PlayerReset extends AdEventListener {
    /**
     * Teardown runs through onHideCustomView, so an implementer changes it by overriding that
     * method.
     */
    default void reset() {
        onHideCustomView();
    }
}
