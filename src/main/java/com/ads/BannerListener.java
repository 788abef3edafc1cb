/*
 * The callbacks a banner view uses to tell its presenter about a close, a click and an impression.
 */
package com.ads;

/** Banner events (types 5 and 1): the close icon, a click, the banner shown. */
interface BannerListener {
    void onDismiss();

    void onClick(Action action);

    void onImpression();
}
