/*
 * Saves a rename: writes the edited text into the bez_mama_tur_sol_sag column of the row whose id
 * is shown in idView, then rebuilds the medicine list so the new name appears.
 */
package com.calrefen.bebektakibi.araclar;

import android.content.DialogInterface;
import android.widget.EditText;

class SaveEditListener implements DialogInterface.OnClickListener {
    final EditClickListener editListener;
    final EditText editText;

    SaveEditListener(EditClickListener editListener, EditText editText) {
        this.editListener = editListener;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        editListener.recordListener.activity.helper.updateColumn(editListener.idView.getText().toString(), "veriler", "bez_mama_tur_sol_sag", editText.getText().toString());
        editListener.recordListener.activity.cursoradapterCagir();
    }
}
