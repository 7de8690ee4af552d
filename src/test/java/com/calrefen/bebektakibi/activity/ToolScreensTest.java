/*
 * Robolectric tests for two tool screens. The night light maps its seek bar to window brightness
 * and its buttons to background colours, and the vaccine grid lists ages and opens an information
 * dialog. setUp prepares both databases before each screen is built.
 */
package com.calrefen.bebektakibi.activity;

import static org.junit.Assert.*;
import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;
import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import app.tracker.*;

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
        // The screen opens at brightness 0.7; a progress of 45 gives 0.45, so the seek bar maps
        // progress/100 onto the window's brightness.
        assertEquals(0.7f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        ((SeekBar) screen.findViewById(R.id.seek_bar)).setProgress(45);
        assertEquals(0.45f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        View background = screen.findViewById(R.id.container);
        screen.findViewById(R.id.red_button).performClick();
        // Each colour button replaces the container background with a ColorDrawable of its colour,
        // here pure red and then the gece_turuncu resource colour.
        assertEquals(Color.RED, ((ColorDrawable) background.getBackground()).getColor());
        screen.findViewById(R.id.color_btn_1).performClick();
        assertEquals(app.getColor(R.color.gece_turuncu), ((ColorDrawable) background.getBackground()).getColor());
    }

    /**
     * Reads the text of the TextView with the given id inside a grid cell or dialog view.
     */
    private String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void vaccineListShowsAgesAndOpensAnEntry() {
        asi_list screen = Robolectric.buildActivity(asi_list.class).setup().get();
        GridView grid = screen.findViewById(R.id.gridView1);
        ListAdapter cells = grid.getAdapter();
        // Eight vaccine cells: the first is given at birth, and the last shows an age range in
        // years.
        assertEquals(8, cells.getCount());
        View birth = cells.getView(0, null, grid);
        assertEquals("Hepatit B (1. doz)", text(birth, R.id.textView6));
        assertEquals(app.getString(R.string.vaccine_age_birth), text(birth, R.id.textView2));
        View years = cells.getView(7, null, grid);
        assertEquals("4-6 yaş", text(years, R.id.textView2));

        // Tapping position 2 opens a dialog titled "BCG" whose message starts with that vaccine's
        // text.
        grid.performItemClick(null, 2, 2);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("BCG", text(info.getWindow().getDecorView(), R.id.titletxt));
        assertTrue(text(info.getWindow().getDecorView(), R.id.mymessagetxt).startsWith("BCG aşısı hakkında örnek bilgi metni."));
    }
}
