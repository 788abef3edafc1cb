/*
 * Shows WebDialogView full screen as an untitled dialog.
 */
package com.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/** The AdChoices dialog: WebDialogView's page, whose links open in the browser. */
final class WebDialog extends Dialog {
    WebDialog(Context context) {
        super(context);
        // This has to come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new WebDialogView(context, new DialogLinkListener(this, context)));
        // Stretches the window to fill the screen rather than keeping the dialog's default size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
