/*
 * Reveals text one character per tick. animateText stores the text, resets index and posts
 * typingRunnable, which shows one more character every characterDelay milliseconds until the whole
 * text is visible.
 */
package com.calrefen.bebektakibi.siniflar;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TypeWriter extends AppCompatTextView {
    private CharSequence text;
    private int index;
    private long characterDelay = 100L;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view, so ticks
     * run on the UI thread.
     */
    private Handler handler = new Handler();

    private Runnable typingRunnable = new Runnable() {
        @Override
        public void run() {
            // The first tick shows nothing. For "abc", ticks show "", "a", "ab", "abc" and then
            // stop, so with the 100 ms default the full text is shown at 400 ms.
            setText(text.subSequence(0, index++));

            if(index <= text.length()) {
                handler.postDelayed(typingRunnable, characterDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new delay applies from the next tick that gets scheduled.
     */
    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }

    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;

        setText("");
        // Drops any pending tick so a second call restarts the animation instead of running two
        // chains over the same fields.
        handler.removeCallbacks(typingRunnable);
        handler.postDelayed(typingRunnable, characterDelay);
    }
}
