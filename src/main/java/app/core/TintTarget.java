package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * An animated drawable that keeps its registered tints: it draws, tints and animates the drawable
 * it wraps, and entries lists the tints its animator listener re-applies at start and end.
 */
public class TintTarget extends Drawable implements Animatable {
    public final ArrayList<TintEntry> entries = new ArrayList<>();
    /** The drawable drawn; a copy made from a constant state gets its drawable after construction. */
    public Drawable drawable;

    /** Passes the wrapped drawable's invalidations and schedules on as this drawable's own. */
    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public TintTarget(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void start() {
        if (this.drawable instanceof Animatable) {
            ((Animatable) this.drawable).start();
        }
    }

    @Override
    public void stop() {
        if (this.drawable instanceof Animatable) {
            ((Animatable) this.drawable).stop();
        }
    }

    @Override
    public boolean isRunning() {
        return this.drawable instanceof Animatable && ((Animatable) this.drawable).isRunning();
    }

    @Override
    public void setTint(int color) {
        this.drawable.setTint(color);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.drawable.setTintList(tint);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.drawable.getOpacity();
    }
}
