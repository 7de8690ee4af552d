/*
 * Wires the app's home-screen widget buttons. onUpdate builds a RemoteViews for each widget id,
 * with five buttons that each open a different activity carrying an "arac_id" extra and "islem"
 * set to "acilis". This only happens when the preference "veritabaniyeni" is 0. When size options
 * change, the layout is reset and onUpdate runs again. Exceptions are swallowed, so a failure
 * leaves the widget as it was last set.
 */
package com.calrefen.bebektakibi.siniflar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.araclar.bez_degistirme;
import com.calrefen.bebektakibi.araclar.biberon;
import com.calrefen.bebektakibi.araclar.emzirme;
import com.calrefen.bebektakibi.araclar.sut_sagma;
import com.calrefen.bebektakibi.araclar.uyku;
import com.calrefen.bebektakibi.database.DAO;

import app.tracker.RecordStore;

public class Widget extends AppWidgetProvider {

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {

        // Resets the widget to the plain layout when its size options change and wires the
        // buttons again; any failure is ignored.
        try {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            // A fresh layout carries no click intents. If onUpdate then skips because the
            // preference is not 0, the widget stays with unwired buttons.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            onUpdate(context, appWidgetManager, new int[]{appWidgetId});
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int veritabaniyeni = PreferenceManager.getDefaultSharedPreferences(context
                .getApplicationContext()).getInt("veritabaniyeni", 1);
        if (veritabaniyeni == 0) {
            try {
                RecordStore recordStore = new RecordStore(context);
                recordStore.openWritableDb();
                DAO dao = new DAO(context);
                dao.openDatabase();

                int flag = 0;
                // Android 12 (S) and later require a mutability flag; earlier versions get 0.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    flag = PendingIntent.FLAG_IMMUTABLE;

                for (int widgetid : appWidgetIds) {

                    Intent intentemzirme = new Intent(context, emzirme.class);
                    // This id is read through DAO, while the other four buttons pass fixed
                    // strings.
                    intentemzirme.putExtra("arac_id", dao.getVehicleId("emzirme"));
                    intentemzirme.putExtra("islem", "acilis");
                    // All five PendingIntents share request code 0 but target different activity
                    // classes, so the system keeps them distinct. Without FLAG_UPDATE_CURRENT, an
                    // existing matching PendingIntent keeps its original extras.
                    PendingIntent pendingIntentemzirme = PendingIntent.getActivity(context, 0, intentemzirme, flag);

                    Intent intentuyku = new Intent(context, uyku.class);
                    intentuyku.putExtra("arac_id", "4");
                    intentuyku.putExtra("islem", "acilis");
                    PendingIntent pendingIntentuyku = PendingIntent.getActivity(context, 0, intentuyku, flag);

                    Intent intentbez = new Intent(context, bez_degistirme.class);
                    intentbez.putExtra("arac_id", "3");
                    intentbez.putExtra("islem", "acilis");
                    PendingIntent pendingIntentbez = PendingIntent.getActivity(context, 0, intentbez, flag);

                    Intent intentsutsagma = new Intent(context, sut_sagma.class);
                    intentsutsagma.putExtra("arac_id", "7");
                    intentsutsagma.putExtra("islem", "acilis");
                    PendingIntent pendingIntentsutsagma = PendingIntent.getActivity(context, 0, intentsutsagma, flag);

                    Intent intentbiberon = new Intent(context, biberon.class);
                    intentbiberon.putExtra("arac_id", "6");
                    intentbiberon.putExtra("islem", "acilis");
                    PendingIntent pendingIntentbiberon = PendingIntent.getActivity(context, 0, intentbiberon, flag);

                    // updateAppWidget replaces the widget's whole view state rather than merging,
                    // so every click handler is set again on each update.
                    RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

                    // biba opens emzirme, bpoo opens uyku, paticon opens bez_degistirme, sa opens
                    // sut_sagma and karinn opens biberon.
                    rv.setOnClickPendingIntent(R.id.biba, pendingIntentemzirme);
                    rv.setOnClickPendingIntent(R.id.bpoo, pendingIntentuyku);
                    rv.setOnClickPendingIntent(R.id.paticon, pendingIntentbez);
                    rv.setOnClickPendingIntent(R.id.sa, pendingIntentsutsagma);
                    rv.setOnClickPendingIntent(R.id.karinn, pendingIntentbiberon);
                    appWidgetManager.updateAppWidget(widgetid, rv);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
