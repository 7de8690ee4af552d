/*
 * Robolectric test that walks from MainActivity's tools tab to ps_activity. It reads the month-0
 * row of the height table on both the boy and the girl page. setUp makes a 60-day profile with
 * "1", and the test expects the pager to open at page 1 for it. The intent the tap started is
 * reused to build ps_activity, so the screen gets the same extras.
 */
package com.calrefen.bebektakibi.percentil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import gender.BoyFragment;
import gender.GirlFragment;

/** The percentile screen opened from the tools tab: one page per gender with buyumetablo's rows. */
@RunWith(RobolectricTestRunner.class)
public class PercentileTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
        AndroidHost.profile(app, 60, "1");
    }

    /** Cells of row 1 (month 0) of the page's first table (height). */
    private static String firstRow(Fragment page) {
        // Takes the first TableLayout among the container's children. If there is none, height
        // stays null and getChildAt throws. Child 1 is read and each cell's text is joined by one
        // space; trim drops the last space.
        LinearLayout tables = page.getView().findViewById(R.id.percentileTables);
        TableLayout height = null;
        for (int i = 0; i < tables.getChildCount() && height == null; i++) {
            if (tables.getChildAt(i) instanceof TableLayout) height = (TableLayout) tables.getChildAt(i);
        }
        TableRow row = (TableRow) height.getChildAt(1);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            cells.append(((TextView) row.getChildAt(i)).getText()).append(' ');
        }
        return cells.toString().trim();
    }

    @Test
    public void toolsOpenPercentilesAtTheBabysGenderWithBothGendersRows() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tab_araclar).performClick();
        // Idles so the tools tab's view, with btn_ps, is in place before the click.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_ps).performClick();
        Intent started = AndroidHost.nextStartedActivity(app);
        assertEquals(ps_activity.class.getName(), started.getComponent().getClassName());

        ps_activity screen = Robolectric.buildActivity(ps_activity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        Fragment boy = null, girl = null;
        // Pages are matched by type among the fragment manager's fragments. One that was not
        // created stays null, and firstRow then throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof BoyFragment) boy = f;
            if (f instanceof GirlFragment) girl = f;
        }
        // ay, p3, p15, p50, p85, p95 of the height rows for month 0
        assertEquals("0 46.5 48.0 49.9 51.8 52.9", firstRow(boy));
        assertEquals("0 45.8 47.3 49.1 50.9 52.0", firstRow(girl));
    }
}
