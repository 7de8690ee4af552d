/*
 * Reacts to a tap on a medicine list row by offering edit or delete in a warning dialog, and
 * passes the row's views to the matching follow-up listener.
 */
package com.calrefen.bebektakibi.araclar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrefen.bebektakibi.R;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final ilac activity;

    RecordItemClickListener(ilac activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // title holds the _id column and detail_value the name column, as mapped in
        // cursoradapterCagir; the edit listener receives them as name first, then id.
        TextView textView1 = (TextView) view.findViewById(R.id.title);
        TextView textView2 = (TextView) view.findViewById(R.id.detail_value);
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.deleteOrEditq))
                .setConfirmText(activity.getString(R.string.edit))
                .setConfirmClickListener(new EditClickListener(this, textView2, textView1))
                .setCancelButton(activity.getString(R.string.delete), new DeleteClickListener(this, textView1))
                .show();
    }
}
