/*
 * Frame layout that paints a drawable over its children after the normal draw pass. The
 * constructor reads the drawable, its gravity and a padding flag from styled attributes.
 * setForeground wires the drawable's callback and state. A size change, a changed layout or a new
 * drawable sets boundsChanged; the next draw then recomputes the drawable's bounds once from the
 * view size and gravity and clears the flag. The state, hotspot and jump overrides forward view
 * events to the drawable so it tracks pressed and focused looks.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import app.core.CommonUtils;

public abstract class ForegroundLayout extends FrameLayoutBase
{
    public Drawable foreground;

    public int foregroundGravity;

    // When set, the foreground covers the whole view; otherwise only the area inside the padding
    public boolean considerPadding;

    public final Rect contentBounds;

    public final Rect drawBounds;

    public boolean boundsChanged;

    public ForegroundLayout(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.contentBounds = new Rect();
        this.drawBounds = new Rect();
        // FILL is the default gravity, kept when the attribute at index 1 is absent.
        this.foregroundGravity = Gravity.FILL;
        this.considerPadding = true;
        this.boundsChanged = false;

        final int[] attrIds = RadialStyleable.shadowAttrs;
        final int defStyleRes = 0;
        final int[] array = new int[0];
        final int defStyleAttr = 0;
        CommonUtils.checkTheme(context, attrs, defStyleAttr, defStyleRes);
        CommonUtils.checkAttributes(context, attrs, attrIds, defStyleAttr, defStyleRes, array);
        final TypedArray a = context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, defStyleRes);

        // By position in shadowAttrs, index 1 holds the gravity, index 0 the drawable and index 2
        // the padding flag.
        this.foregroundGravity = a.getInt(1, this.foregroundGravity);
        final Drawable foreground = a.getDrawable(0);
        // setForeground is used instead of a plain assignment so the callback, drawable state and
        // willNotDraw flag are set as well.
        if (foreground != null)
            this.setForeground(foreground);

        this.considerPadding = a.getBoolean(2, true);
        // The TypedArray is recycled after the last read; reading from it after this point is not
        // allowed.
        a.recycle();
    }

    @Override
    public final void draw(final Canvas canvas)
    {
        // The children draw first, so the foreground paints on top of them.
        super.draw(canvas);

        final Drawable foreground = this.foreground;
        if (foreground != null)
        {
            // Bounds are recomputed only when flagged, so an unchanged view skips Gravity.apply on
            // every frame.
            if (this.boundsChanged)
            {
                this.boundsChanged = false;
                final Rect selfBounds = this.contentBounds;

                // Width and height come from the view's own edges, so the bounds are local and
                // start at 0,0.
                final int w = this.getRight() - this.getLeft();
                final int h = this.getBottom() - this.getTop();

                if (this.considerPadding)
                {
                    selfBounds.set(0, 0, w, h);
                }
                else
                {
                    selfBounds.set(this.getPaddingLeft(), this.getPaddingTop(), w - this.getPaddingRight(), h - this.getPaddingBottom());
                }

                // Example: CENTER gravity with a 40x20 drawable in a 100x60 area gives drawBounds
                // of (30,20,70,40). FILL stretches the drawable to the whole area.
                Gravity.apply(this.foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(), selfBounds, this.drawBounds);
                foreground.setBounds(this.drawBounds);
            }

            foreground.draw(canvas);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState()
    {
        // This lets the foreground skip any state-change animation, as the view's own drawables
        // do.
        super.jumpDrawablesToCurrentState();
        if (this.foreground != null)
            this.foreground.jumpToCurrentState();
    }

    @Override
    public final void drawableStateChanged()
    {
        super.drawableStateChanged();
        final Drawable foreground = this.foreground;
        // Only a stateful drawable receives the view's state, such as pressed or focused.
        if (foreground != null && foreground.isStateful())
            foreground.setState(this.getDrawableState());
    }

    @Override
    public final boolean verifyDrawable(final Drawable who)
    {
        // Claiming the foreground lets that drawable's invalidate and schedule calls through its
        // callback reach this view.
        return super.verifyDrawable(who) || who == this.foreground;
    }

    @Override
    public final void drawableHotspotChanged(final float x, final float y)
    {
        // Passing the touch point on lets hotspot-based drawables, such as ripples, start from the
        // touch position.
        super.drawableHotspotChanged(x, y);
        final Drawable foreground = this.foreground;
        if (foreground != null)
            foreground.setHotspot(x, y);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.boundsChanged = true;
    }

    @Override
    public final void onLayout(final boolean changed, int left, final int top, final int right, final int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // The result is ORed so that a flag already set by onSizeChanged or setForeground survives
        // a layout that reports no change.
        this.boundsChanged = changed | this.boundsChanged;
    }

    @Override
    public void setForegroundGravity(int foregroundGravity)
    {
        if (this.foregroundGravity != foregroundGravity)
        {
            // Any missing axis is filled in. For example, CENTER_VERTICAL alone becomes
            // START|CENTER_VERTICAL, and a value with no bits becomes START|TOP.
            if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0)
                foregroundGravity |= Gravity.START;

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0)
                foregroundGravity |= Gravity.TOP;

            this.foregroundGravity = foregroundGravity;
            if (this.foregroundGravity == Gravity.FILL && this.foreground != null)
            {
                final Rect padding = new Rect();
                this.foreground.getPadding(padding);
            }

            this.requestLayout();
        }
    }

    @Override
    public int getForegroundGravity()
    {
        return this.foregroundGravity;
    }

    @Override
    public void setForeground(final Drawable d)
    {
        if (this.foreground != d)
        {
            if (this.foreground != null)
            {
                // The old drawable is detached, with its callback cleared and its scheduled
                // runnables dropped, so it can no longer invalidate this view.
                this.foreground.setCallback(null);
                this.unscheduleDrawable(this.foreground);
            }

            this.foreground = d;
            // The new drawable has no bounds yet, so the next draw must size it.
            this.boundsChanged = true;
            if (d != null)
            {
                // A layout with no background may skip draw entirely; this makes draw run so the
                // foreground is painted.
                this.setWillNotDraw(false);
                d.setCallback(this);
                if (d.isStateful())
                    d.setState(this.getDrawableState());

                if (this.foregroundGravity == Gravity.FILL)
                {
                    final Rect padding = new Rect();
                    d.getPadding(padding);
                }
            }
            else
            {
                this.setWillNotDraw(true);
            }

            // Both calls are needed: layout re-runs for the new drawable, and invalidate repaints
            // the view even if its size is unchanged.
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public Drawable getForeground()
    {
        return this.foreground;
    }
}
