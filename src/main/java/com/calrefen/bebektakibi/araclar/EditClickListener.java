/*
 * Opens a rename dialog for a row of the medicine list after the row's action dialog closes. The
 * text field starts with the row's current name, and saving hands that same field and the row's id
 * view to SaveEditListener, which writes the value back.
 */
package com.calrefen.bebektakibi.araclar;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;

/**
 * Holds the two views of the tapped row: nameView shows the stored name column and idView shows
 * the row id, in the order RecordItemClickListener passes them.
 */
class EditClickListener implements SweetAlertDialog.OnSweetClickListener {
    final RecordItemClickListener recordListener;
    final TextView nameView;
    final TextView idView;

    EditClickListener(RecordItemClickListener recordListener, TextView nameView, TextView idView) {
        this.recordListener = recordListener;
        this.nameView = nameView;
        this.idView = idView;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismissWithAnimation();
        LinearLayout layout = new LinearLayout(recordListener.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are given in pixels, so the spacing looks different across screen
        // densities.
        params.setMargins(50, 5, 20, 50);
        final EditText input = new EditText(recordListener.activity);
        input.setLayoutParams(params);
        input.setGravity(Gravity.TOP | Gravity.LEFT);
        input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // setLines and setMaxLines together keep the field one line tall.
        input.setLines(1);
        input.setMaxLines(1);
        input.setBackgroundColor(recordListener.activity.getResources().getColor(R.color.transparan));
        input.setHint(recordListener.activity.getString(R.string.name));
        input.setText(nameView.getText().toString());
        input.setPadding(20, 10, 10, 15);
        layout.addView(input, params);
        AlertDialog.Builder builder = new AlertDialog.Builder(recordListener.activity, R.style.AlertDialogCustom);
        builder.setTitle(recordListener.activity.getString(R.string.edit));
        builder.setMessage(recordListener.activity.getString(R.string.renameq));
        builder.setView(layout);
        // The positive button carries the add label but saves the rename; the input reference is
        // captured, so its text is read at click time.
        builder.setPositiveButton(recordListener.activity.getString(R.string.add), new SaveEditListener(this, input));
        builder.setNegativeButton(recordListener.activity.getString(R.string.cancel), new CancelListener(this));
        builder.show();
    }
}
