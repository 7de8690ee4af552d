// Stand-in for StickySwitch (io.ghyeok.stickyswitch, a two-sided switch widget), which no
// registry here serves. It keeps the library's public names the app calls: Direction,
// setDirection(Direction, boolean), getDirection(), getText(), the OnSelectedChangeListener, and
// the ss_leftText / ss_rightText / ss_switchColor / ss_textColor / ss_sliderBackgroundColor
// layout attributes. It draws a rounded track with both texts and a knob on the
// selected side; a tap moves the knob to the other side and tells the listener.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class StickySwitch extends View {

    public enum Direction { LEFT, RIGHT }

    public interface OnSelectedChangeListener {
        void onSelectedChange(Direction direction, String text);
    }

    private Direction direction = Direction.LEFT;
    private OnSelectedChangeListener onSelectedChangeListener;
    private String leftText = "Left";
    private String rightText = "Right";
    private int switchColor = 0xFF2371FA;
    private int sliderBackgroundColor = 0xFF181821;
    private int textColor = Color.WHITE;
    private float textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StickySwitch(Context context) {
        this(context, null);
    }

    public StickySwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the five attributes below are read. The library's icon and animation attributes, such
     * as ss_leftIcon and ss_animationDuration, have no effect here, and the text size stays fixed
     * at 12sp.
     */
    public StickySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                if ("ss_leftText".equals(name)) {
                    leftText = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                } else if ("ss_rightText".equals(name)) {
                    rightText = res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
                } else if ("ss_switchColor".equals(name)) {
                    switchColor = res != 0 ? context.getResources().getColor(res) : attrs.getAttributeIntValue(i, switchColor);
                } else if ("ss_sliderBackgroundColor".equals(name)) {
                    sliderBackgroundColor = res != 0 ? context.getResources().getColor(res) : attrs.getAttributeIntValue(i, sliderBackgroundColor);
                } else if ("ss_textColor".equals(name)) {
                    textColor = res != 0 ? context.getResources().getColor(res) : attrs.getAttributeIntValue(i, textColor);
                }
            }
        }
        setClickable(true);
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.onSelectedChangeListener = listener;
    }

    public OnSelectedChangeListener getOnSelectedChangeListener() {
        return onSelectedChangeListener;
    }

    public Direction getDirection() {
        return direction;
    }

    public String getText() {
        return getText(direction);
    }

    public String getText(Direction direction) {
        return direction == Direction.LEFT ? leftText : rightText;
    }

    public void setDirection(Direction direction) {
        setDirection(direction, true, true);
    }

    public void setDirection(Direction direction, boolean isAnimate) {
        setDirection(direction, isAnimate, true);
    }

    /** Moves the knob; the listener hears of it only when the side really changes. */
    public void setDirection(Direction direction, boolean isAnimate, boolean shouldTriggerSelected) {
        if (direction == this.direction) {
            return;
        }
        this.direction = direction;
        invalidate();
        if (shouldTriggerSelected && onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelectedChange(direction, getText(direction));
        }
    }

    public String getLeftText() { return leftText; }

    public void setLeftText(String text) { leftText = text; invalidate(); }

    public String getRightText() { return rightText; }

    public void setRightText(String text) { rightText = text; invalidate(); }

    public void setSwitchColor(int color) { switchColor = color; invalidate(); }

    public void setTextColor(int color) { textColor = color; invalidate(); }

    public void setSliderBackgroundColor(int color) { sliderBackgroundColor = color; invalidate(); }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setDirection(direction == Direction.LEFT ? Direction.RIGHT : Direction.LEFT, true);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize((int) (160 * density), widthMeasureSpec);
        int h = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sliderBackgroundColor);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // the knob covers the selected half
        paint.setColor(isEnabled() ? switchColor : Color.GRAY);
        // The knob here is a plain rounded bar over half of the track, with no icon. The library
        // draws a round knob that stretches as it slides from one side to the other.
        if (direction == Direction.LEFT) {
            rect.set(0, 0, w / 2f, h);
        } else {
            rect.set(w / 2f, 0, w, h);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(leftText == null ? "" : leftText, w / 4f, baseline, paint);
        canvas.drawText(rightText == null ? "" : rightText, w * 3f / 4f, baseline, paint);
    }
}
