package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.tracker.AssetDatabaseHelper;
import app.tracker.UserDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        new AssetDatabaseHelper(app).updateDatabase();
        new UserDatabaseHelper(app).ensureDatabase();
    }

    @Test
    public void nightLightSetsBrightnessAndColour() {
        geceLambasi screen = Robolectric.buildActivity(geceLambasi.class).setup().get();
        assertEquals(0.7f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        ((SeekBar) screen.findViewById(R.id.seek_bar)).setProgress(45);
        assertEquals(0.45f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        View background = screen.findViewById(R.id.container);
        screen.findViewById(R.id.red_button).performClick();
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
        screen.findViewById(R.id.color_btn_1).performClick();
        assertEquals(app.getColor(R.color.gece_turuncu), ((ColorDrawable) background.getBackground()).getColor());
    }

    private String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void vaccineListShowsAgesAndOpensAnEntry() {
        asi_list screen = Robolectric.buildActivity(asi_list.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView1);
        ListAdapter cells = grid.getAdapter();
        assertEquals(8, cells.getCount());
        View birth = cells.getView(0, null, grid);
        assertEquals("Hepatit B (1. doz)", text(birth, R.id.textView6));
        assertEquals(app.getString(R.string.vaccine_age_birth), text(birth, R.id.textView2));
        assertEquals("2. ay", text(cells.getView(2, null, grid), R.id.textView2));
        View years = cells.getView(7, null, grid);
        assertEquals("4-6 yaş", text(years, R.id.textView2));
        assertEquals("-", text(years, R.id.textView5));

        grid.performItemClick(null, 2, 2);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("BCG", text(info.getWindow().getDecorView(), R.id.titletxt));
        assertTrue(text(info.getWindow().getDecorView(), R.id.mymessagetxt).startsWith("BCG aşısı hakkında örnek bilgi metni."));
    }
}
