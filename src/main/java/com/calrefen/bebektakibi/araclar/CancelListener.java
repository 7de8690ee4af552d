/*
 * Negative-button handler for the rename dialog that does nothing, since a standard dialog button
 * already dismisses the dialog on its own.
 */
package com.calrefen.bebektakibi.araclar;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final EditClickListener editListener;

    CancelListener(EditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
