/*
 * Layout parameters for a child view that add an anchor key, an auto-position flag, a dirty flag
 * and an inset rectangle to the usual margins. Every constructor starts with a new empty inset
 * rectangle, autoPosition set to true and dirty set to false, whatever the source parameters held.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AnchoredLayoutParams extends ViewGroup.MarginLayoutParams {

    public Key anchor;
    public boolean autoPosition;
    public boolean dirty;
    public final Rect insets;

    public AnchoredLayoutParams(int width, int height) {
        super(width, height);
        this.insets = new Rect();
        this.autoPosition = true;
        this.dirty = false;
    }

    public AnchoredLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.insets = new Rect();
        this.autoPosition = true;
        this.dirty = false;
    }

    public AnchoredLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
        this.insets = new Rect();
        this.autoPosition = true;
        this.dirty = false;
    }

    public AnchoredLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
        this.insets = new Rect();
        this.autoPosition = true;
        this.dirty = false;
    }

    /**
     * The argument is cast to plain LayoutParams, so this picks the superclass constructor that
     * copies only width and height. Margins, anchor, insets and flags of the source are not
     * carried over.
     */
    public AnchoredLayoutParams(AnchoredLayoutParams params) {
        super((ViewGroup.LayoutParams)params);
        this.insets = new Rect();
        this.autoPosition = true;
        this.dirty = false;
    }
}
