/*
 * Applies a font named in XML to a text view. The constructor reads the typeface attribute and
 * passes it to loadFont, which loads that asset and reports success; loadFont can also be called
 * later to switch fonts.
 */
package com.calrefen.bebektakibi.siniflar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrefen.bebektakibi.R;

public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context gContext, AttributeSet attrs) {
        super(gContext, attrs);
        initFont(gContext, attrs);
    }

    private void initFont(Context gContext, AttributeSet attrs) {

        TypedArray ta = gContext.obtainStyledAttributes(attrs, R.styleable.TextViewFont);
        // getString returns null when the attribute is absent. createFromAsset then throws,
        // loadFont returns false and the default typeface stays.
        String fontName = ta.getString(R.styleable.TextViewFont_typeface);
        loadFont(gContext, fontName);
        // The TypedArray must not be read after recycle, so the font name is taken out first.
        ta.recycle();
    }

    public boolean loadFont(Context context, String fontName) {
        Typeface myTypeface;
        try {
            myTypeface = Typeface.createFromAsset(context.getAssets(), fontName);
        }catch (Exception e) {
            Log.e("TextView", "Could not get typeface: " + e.getMessage());
            return false;
        }
        setTypeface(myTypeface);
        return true;
    }
}
