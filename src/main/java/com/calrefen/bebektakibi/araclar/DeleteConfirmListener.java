/*
 * Performs a confirmed deletion: removes the row from the veriler table, shows a deleted snackbar
 * and rebuilds the medicine panel's list.
 */
package com.calrefen.bebektakibi.araclar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        // The id text is parsed as an int and turned back into a string, so a non-numeric id
        // throws NumberFormatException before anything is deleted.
        deleteListener.recordListener.activity.helper.deleteRow(String.valueOf(Integer.parseInt(deleteListener.idView.getText().toString())), "veriler");
        deleteListener.recordListener.activity.dao.showSnackbar(deleteListener.recordListener.activity, deleteListener.recordListener.activity.getString(R.string.deleted), 3000, R.drawable.snackbar_default);
        deleteListener.recordListener.activity.cursoradapterCagir();
    }
}
