package com.github.pridedor.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.calrefen.bebektakibi.R;

/**
 * Resolves theme colors whether or not the app package defines its own colorPrimary attributes,
 * falling back to the framework attributes and then to the library defaults.
 */
final class ThemeColors {

    /**
     * Get the color primary of the current context
     *
     * @param context the context to lookup
     * @return the color primary of this context
     */
    static int getThemeColorPrimary(Context context) {
        // getIdentifier returns 0 when the app package declares no "colorPrimary" attr; only then
        // is the framework android:colorPrimary read.
        int colorPrimaryRes = context.getResources().getIdentifier("colorPrimary", "attr", context.getPackageName());
        if (colorPrimaryRes == 0) {
            TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
            // default_primary is used when the theme does not set android:colorPrimary.
            int colorPrimary = values.getColor(0, ContextCompat.getColor(context, R.color.default_primary));
            values.recycle();
            return colorPrimary;
        }

        TypedValue output = new TypedValue();
        // resolveRefs true follows references so output.data holds the final color, not a resource
        // id.
        context.getTheme().resolveAttribute(colorPrimaryRes, output, true);
        return output.data;
    }

    /**
     * Get the color primaryDark of the current context
     *
     * @param context the context to lookup
     * @return the color primaryDark of this context
     */
    static int getThemeColorPrimaryDark(Context context) {
        int colorPrimaryRes = context.getResources().getIdentifier("colorPrimaryDark", "attr", context.getPackageName());
        // Same fallback order as getThemeColorPrimary, with default_primary_dark as the last
        // resort.
        if (colorPrimaryRes == 0) {
            TypedArray values = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
            int colorPrimary = values.getColor(0, ContextCompat.getColor(context, R.color.default_primary_dark));
            values.recycle();
            return colorPrimary;
        }

        TypedValue output = new TypedValue();
        context.getTheme().resolveAttribute(colorPrimaryRes, output, true);
        return output.data;
    }
}
