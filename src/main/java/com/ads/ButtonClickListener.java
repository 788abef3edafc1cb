/*
 * Dismisses a WebDialogView when its button is tapped, by calling the dialog's listener, which
 * must be set before then.
 */
package com.ads;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final WebDialogView dialogView;

    ButtonClickListener(WebDialogView dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public final void onClick(View view) {
        dialogView.listener.onDismiss();
    }
}
