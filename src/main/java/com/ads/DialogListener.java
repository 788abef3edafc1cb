package com.ads;

/** WebDialogView's button and the links in its page. */
interface DialogListener {
    void onDismiss();

    void onLinkClick(String url);
}
