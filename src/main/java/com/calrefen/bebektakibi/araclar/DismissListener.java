/*
 * Closes the delete confirmation dialog with its animation and leaves the stored row untouched.
 */
package com.calrefen.bebektakibi.araclar;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissListener implements SweetAlertDialog.OnSweetClickListener {
    final DeleteClickListener deleteListener;

    DismissListener(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
    }
}
