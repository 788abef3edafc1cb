/*
 * Connects a WebDialog to the system: a dismiss request closes the dialog, and a clicked link is
 * opened through an Intent started from the given context.
 */
package com.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.shell.NativeLoader;

final class DialogLinkListener implements DialogListener {
    final WebDialog dialog;
    final Context context;

    DialogLinkListener(final WebDialog webDialog, final Context context) {
        this.dialog = webDialog;
        this.context = context;
    }

    @Override
    public final void onDismiss() {
        this.dialog.dismiss();
    }

    @Override
    public final void onLinkClick(final String url) {
        final Intent intent = new Intent(NativeLoader.spu(""), Uri.parse(url));
        // The NEW_TASK flag is needed because the context may not be an Activity, and starting an
        // activity from a non-activity context without it throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
