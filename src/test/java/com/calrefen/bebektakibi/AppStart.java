/*
 * Drives the app from its launcher activity through up to six screens, building each activity from
 * the intent the previous one started and saving a picture and the visible texts of each. The walk
 * ends when nothing further is started, when a target class isn't on the classpath, or after six
 * screens. On a screen that starts nothing, fillInSetup tries the setup form, and if its views
 * exist the activity started by the save click becomes the next screen. The latest dialog is
 * sampled before and after each build, so only a dialog that the current screen opened is drawn.
 */
package com.calrefen.bebektakibi;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's start under Robolectric (README): opens the launcher activity the way Android would,
 * follows each activity that it starts, and for every screen writes target/start/N-Name.png and
 * prints the texts that a user sees. Run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = AndroidHost.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        // The first activity answering the MAIN/LAUNCHER intent for this package is used; the
        // launch intent is copied so its action and category reach that activity.
        Intent next = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        File out = new File("target/start");
        out.mkdirs();
        // next becomes null after a screen that starts nothing and has no setup form, which ends
        // the loop; six screens is the upper bound otherwise.
        for (int screen = 1; next != null && screen <= 6; screen++) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // A class that the manifest names but the classpath lacks ends the run with a
                // printed note instead of failing the test.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("START: " + name + " is not in the build yet; the start stops here.");
                return;
            }
            // Kept so the check below can tell a dialog this screen showed from one left over from
            // an earlier screen.
            Dialog before = ShadowDialog.getLatestDialog();
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Polling happens before drawing, so the main looper and background work have run and
            // the screen is drawn in the state they leave.
            next = AndroidHost.nextStartedActivity(app);
            System.out.println("START: screen " + screen + ": " + type.getSimpleName());
            View window = activity.getWindow().getDecorView();
            show(window, new File(out, screen + "-" + type.getSimpleName() + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != before && dialog.isShowing()) {
                System.out.println("START:   dialog:");
                show(dialog.getWindow().getDecorView(), new File(out, screen + "-" + type.getSimpleName() + "-dialog.png"));
            }
            // The setup form is tried only when the screen started nothing on its own; true means
            // save was clicked, so the started activity is polled again.
            if (next == null && fillInSetup(activity)) {
                next = AndroidHost.nextStartedActivity(app);
            }
        }
    }

    /** On the first-run setup screen, a user types a name and a birth date and taps save. */
    private static boolean fillInSetup(Activity activity) {
        // Views are looked up by resource name, so a screen without any one of these ids returns
        // false and the walk stops there.
        TextView name = find(activity, "isim");
        TextView birth = find(activity, "do\u011fumTarihi");
        View save = find(activity, "kaydet");
        if (name == null || birth == null || save == null) {
            return false;
        }
        name.setText("Deniz");
        // A birth date 30 days before now, formatted dd.MM.yyyy with US digits.
        birth.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(new Date(System.currentTimeMillis() - 30L * 86400000L)));
        System.out.println("START:   user: name " + name.getText() + ", birth date " + birth.getText() + ", taps save");
        save.performClick();
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity activity, String id) {
        // getIdentifier returns 0 for an unknown name, which becomes null instead of a
        // findViewById(0) lookup.
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return res == 0 ? null : (T) activity.findViewById(res);
    }

    private static void show(View view, File png) throws Exception {
        // A window that was never laid out has width 0, and a bitmap can't be created 0 pixels
        // wide, so the view is measured and laid out at 480 by 800 first.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("START:   picture: " + png.getPath());
        printTexts(view);
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped with its whole subtree, and empty TextViews print
        // nothing, so only texts a user could see are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("START:   text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
