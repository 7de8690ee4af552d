/*
 * Wraps Canvas.saveLayerAlpha and returns its save count, which a caller can pass to
 * restoreToCount. It also declares a single-method callback that takes a Canvas.
 */
package j8;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class a_2 {
    public interface a_3 {
        void a(@NonNull Canvas canvas);
    }

    public static int a(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }

}
