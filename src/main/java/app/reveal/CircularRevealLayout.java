/*
 * A FrameLayout that meets the CircularRevealWidget contract only for drawing and opacity. draw
 * and actualDraw both run FrameLayout's normal draw, and actualIsOpaque and isOpaque both return
 * FrameLayout's own opacity, so no reveal clip or overlay is ever applied.
 */
package app.reveal;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * An android.widget.FrameLayout implementing CircularRevealWidget. The reveal members are not
 * implemented here and throw when called.
 */
public class CircularRevealLayout extends FrameLayout implements CircularRevealWidget {
    /**
     * Notifies the view that the reveal has started.
     */
    @Override
    public void buildCircularRevealCache()
    {
        // throw null raises a NullPointerException, so every call to this method fails.
        throw null;
    }
    
    /*
     * Notifies the view that the reveal has ended.
     */
    @Override
    public void destroyCircularRevealCache()
    {
        throw null;
    }
    
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(@NonNull Canvas canvas)
    {
        super.draw(canvas);
    }

    @Override
    public void actualDraw(@NonNull Canvas canvas)
    {
        // Runs the same FrameLayout drawing as draw, so both paths draw the full, unclipped view.
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque()
    {
        return super.isOpaque();
    }

    @Override
    public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo)
    {
        throw null;
    }

    @Override
    @Nullable
    public CircularRevealWidget.RevealInfo getRevealInfo()
    {
        throw null;
    }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable()
    {
        throw null;
    }
    
    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable)
    {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor()
    {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color)
    {
        throw null;
    }

    @Override
    public boolean isOpaque()
    {
        return super.isOpaque();
    }

    /**
     * Protected, so only subclasses or classes in this package can call it; it hands FrameLayout a
     * null Context, and no constructor takes a Context or AttributeSet.
     */
    protected CircularRevealLayout() {
        super(null);
    }
}
