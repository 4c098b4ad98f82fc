package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The layout inflater factory of a fragment manager. It builds no views of its own (the layouts
 * declare no fragments), so the inflater makes every view as usual.
 */
public final class FragmentInflaterFactory implements LayoutInflater.Factory2 {

    public final ThemeConfig fragmentManager;

    public FragmentInflaterFactory(ThemeConfig fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return null;
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
