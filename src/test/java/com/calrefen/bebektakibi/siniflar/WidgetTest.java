/*
 * Robolectric test that creates a Widget, runs dbyiaktar once, then taps each of five widget
 * buttons and checks which tracker screen each one opens. The buttons and screens arrays are
 * paired by index.
 */
package com.calrefen.bebektakibi.siniflar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.view.*;
import com.calrefen.bebektakibi.AndroidHost;
import com.calrefen.bebektakibi.R;
import com.calrefen.bebektakibi.araclar.bez_degistirme;
import com.calrefen.bebektakibi.araclar.biberon;
import com.calrefen.bebektakibi.araclar.emzirme;
import com.calrefen.bebektakibi.araclar.sut_sagma;
import com.calrefen.bebektakibi.araclar.uyku;
import com.calrefen.bebektakibi.database.dbyiaktar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AndroidHost.start();
    }

    @Test
    public void widgetButtonsOpenTheTrackerScreensAfterTheAppStarts() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widgetId = shadowOf(manager).createWidget(Widget.class, R.layout.widget_layout);
        // The activity dbyiaktar starts is taken off the queue, so the loop reads only widget
        // launches.
        Robolectric.buildActivity(dbyiaktar.class).setup();
        AndroidHost.nextStartedActivity(app);

        // Clicks on this inflated widget view are expected to start activities, which are read
        // right after each click.
        View widget = shadowOf(manager).getViewFor(widgetId);
        int[] buttons = {R.id.biba, R.id.bpoo, R.id.paticon, R.id.sa, R.id.karinn};
        Class<?>[] screens = {emzirme.class, uyku.class, bez_degistirme.class, sut_sagma.class, biberon.class};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent opened = AndroidHost.nextStartedActivity(app);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Every screen is expected to get the opening action acilis.
            assertEquals("acilis", opened.getStringExtra("islem"));
        }
    }
}
