// Stand-in for the old support library's android.support.v7.widget.AppCompatEditText, which
// MaterialEditText 2.1.4 (com.rengwuxian.materialedittext) still extends; the support library is
// not on the class path, so this class hands everything to AndroidX's AppCompatEditText.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
