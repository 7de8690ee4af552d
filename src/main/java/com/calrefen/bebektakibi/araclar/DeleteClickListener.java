/*
 * Handles the delete choice of a row's action dialog by closing that dialog and opening a second
 * warning dialog that asks to confirm the deletion.
 */
package com.calrefen.bebektakibi.araclar;

import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;

class DeleteClickListener implements SweetAlertDialog.OnSweetClickListener {
    final RecordItemClickListener recordListener;
    final TextView idView;

    DeleteClickListener(RecordItemClickListener recordListener, TextView idView) {
        this.recordListener = recordListener;
        this.idView = idView;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        // The delete label sits on the cancel-side button, which runs DeleteConfirmListener; the
        // confirm-side button carries the cancel label and only closes the dialog.
        new SweetAlertDialog(recordListener.activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(recordListener.activity.getString(R.string.confirmation))
                .setContentText(recordListener.activity.getString(R.string.deleteConfirm))
                .setCancelButton(recordListener.activity.getString(R.string.delete), new DeleteConfirmListener(this))
                .setConfirmText(recordListener.activity.getString(R.string.cancel))
                .setConfirmClickListener(new DismissListener(this))
                .show();
    }
}
