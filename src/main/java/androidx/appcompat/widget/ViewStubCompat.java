/*
 * Stands in for a layout until inflate is called. It reads the layout resource and an optional
 * replacement id from its XML attributes, measures to zero and stays GONE. inflate swaps it for
 * the inflated view at the same child index, using the stub's layout params when the stub has any.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * An invisible, zero-sized placeholder that, when inflated, puts its layout in its own place in
 * the parent (with its id and layout parameters) and leaves it.
 */
public final class ViewStubCompat extends View {

    public int layoutResource;
    /**
     * NO_ID means the inflated view keeps whatever id its own layout gives it.
     */
    public int inflatedId = View.NO_ID;
    public LayoutInflater inflater;

    public ViewStubCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Missing attributes fall back to 0 for the layout, which makes inflate throw, and
            // NO_ID for the id.
            layoutResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", 0);
            inflatedId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "inflatedId", View.NO_ID);
        }
        setVisibility(GONE);
        setWillNotDraw(true);
    }

    public final void setLayoutInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** Inflates the layout in the stub's place and returns it. */
    public final View inflate() {
        // A parent that is not a ViewGroup throws ClassCastException here.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
        }
        if (layoutResource == 0) {
            throw new IllegalArgumentException("ViewStub must have a valid layoutResource");
        }
        LayoutInflater layoutInflater = inflater != null ? inflater : LayoutInflater.from(getContext());
        // The parent is passed only to build layout params from the layout's root; with
        // attachToRoot false, nothing is attached yet.
        View view = layoutInflater.inflate(layoutResource, parent, false);
        if (inflatedId != View.NO_ID) {
            view.setId(inflatedId);
        }
        // The index is read before removal so the new view takes the same slot: a stub at index 2
        // of 4 children is replaced by the view at index 2.
        int index = parent.indexOfChild(this);
        // After removal the stub has no parent, so a second inflate call throws
        // IllegalStateException.
        parent.removeViewInLayout(this);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            // The stub's params take priority over those made from the inflated layout.
            parent.addView(view, index, params);
        } else {
            parent.addView(view, index);
        }
        return view;
    }
}
