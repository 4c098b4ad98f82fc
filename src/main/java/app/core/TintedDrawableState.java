/*
 * Constant state for AnimatedStateDrawable. When built from another state, it shares that state's
 * glyph ranges, theme keys and colour states; otherwise it creates empty ones. newDrawable builds
 * drawables over this state, with or without resources. getCachedIndex reads an int from
 * colorStates by binary search over the keys.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends ResourceLayoutBase
{
    public ChildList themeKeys;
    public NodeSparseArray colorStates;

    public TintedDrawableState(TintedDrawableState other, final AnimatedStateDrawable drawable,
                               Resources resources)
    {
        super(other, drawable, resources);
        // Plain reference assignment, so a state and its copy share the same arrays and
        // containers, and a change made through one is visible through the other.
        if (other != null)
        {
            this.glyphRanges = other.glyphRanges;
        }
        else
        {
            // One slot per drawable; each inner array stays null until it is filled.
            this.glyphRanges = new int[this.drawables.length][];
        }
        if (other != null)
        {
            this.themeKeys = other.themeKeys;
            this.colorStates = other.colorStates;
        }
        else
        {
            this.themeKeys = new ChildList();
            this.colorStates = new NodeSparseArray();
        }
    }

    // Sparse-array lookup by key; 0 when the key is negative, absent or deleted
    public final int getCachedIndex(final int n)
    {
        int index = 0;
        if (n >= 0)
        {
            final NodeSparseArray states = this.colorStates;
            Object value = 0;
            final int position = CoroutineIntrinsics.binarySearch(states.size, n, states.keys);
            if (position >= 0)
            {
                final Object found = states.values[position];
                if (found != NodeSparseArray.DELETED)
                {
                    value = found;
                }
            }
            // Every stored value must be an Integer for this cast; with keys {2, 5, 9} and values
            // {10, 20, DELETED}, key 5 gives 20, while key 9 and key 3 both give 0.
            index = (Integer) value;
        }
        return index;
    }

    @Override
    public final Drawable newDrawable()
    {
        return new AnimatedStateDrawable(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources resources)
    {
        return new AnimatedStateDrawable(this, resources);
    }
}
