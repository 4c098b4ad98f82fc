/*
 * Creates views for layout tags. The factory methods build compat widgets, and createView loads
 * any other View class by name through reflection. Reflected constructors are cached by name in a
 * static map shared by every instance. createView passes the instance's two-slot constructorArgs
 * array unchanged, so the view gets whatever context and attributes are stored there. Any
 * reflection failure turns into a null result.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.pokejia.client.R;

import java.lang.reflect.Constructor;

public class ViewInflater {
    public static final int[] ACCESSIBILITY_HEADING_ATTRS = {android.R.attr.accessibilityHeading};
    /**
     * The (Context, AttributeSet) constructor signature that every reflected view class must
     * declare.
     */
    public static final Class[] CONSTRUCTOR_SIGNATURE = {Context.class, AttributeSet.class};
    public static final SimpleArrayMap CONSTRUCTOR_CACHE = new SimpleArrayMap();
    public static final int[] ON_CLICK_ATTRS = {android.R.attr.onClick};
    /**
     * Reused for every createView call instead of building a new argument array.
     */
    public final Object[] constructorArgs = new Object[2];
    public static final int[] PANE_TITLE_ATTRS = {android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = {android.R.attr.screenReaderFocusable};
    public static final String[] WIDGET_PACKAGE_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public CompatButton createButton(Context context, AttributeSet attributeSet) {
        // Passes the buttonStyle theme attribute as the default style; the check box does the same
        // with checkboxStyle.
        return new CompatButton(context, attributeSet, R.attr.buttonStyle);
    }

    public CompatCheckBox createCheckBox(Context context, AttributeSet attributeSet) {
        return new CompatCheckBox(context, attributeSet, R.attr.checkboxStyle);
    }

    public CompatEditText createEditText(Context context, AttributeSet attributeSet) {
        return new CompatEditText(context, attributeSet);
    }

    public CompatImageView createImageView(Context context, AttributeSet attributeSet) {
        return new CompatImageView(context, attributeSet);
    }

    public SceneOps createTextView(Context context, AttributeSet attributeSet) {
        return new SceneOps(context, attributeSet);
    }

    /**
     * Throws with the inflater subclass and the tag name when a factory produced null.
     */
    public final void assertViewCreated(TextView textView, String name) {
        if (textView == null) {
            throw new IllegalStateException(getClass().getName() + " asked to inflate view for <" + name + ">, but returned null");
        }
    }

    // Constructors are cached under the unprefixed name.
    public final View createView(Context context, String name, String prefix) {
        // Because the prefix is not part of the key, a name first resolved with one prefix keeps
        // returning that class for any later prefix.
        Constructor constructor = (Constructor) CONSTRUCTOR_CACHE.get(name);
        try {
            if (constructor == null) {
                // The class is loaded without initialising it, through the context's class loader;
                // a class that is not a View makes asSubclass throw, which the catch turns into
                // null.
                Class<?> cls = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader()).asSubclass(View.class);
                constructor = cls.getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(this.constructorArgs);
        } catch (Exception e) {
            return null;
        }
    }
}
