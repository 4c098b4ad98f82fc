/*
 * Layout parameters for a CoordinatorLayout child. The attribute constructor reads gravity, anchor
 * and inset-edge settings. For a behavior class name it resolves the name, builds the behavior
 * through a public constructor cached per thread in CoordinatorLayout.sConstructors, and then lets
 * the behavior see these params. The other constructors leave the coordinator fields at their
 * defaults.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorParams extends ViewGroup.MarginLayoutParams {
    public boolean hasBehavior = false;
    public ViewBehavior behavior;
    public int gravity = 0;
    public int anchorGravity = 0;
    public int keyline;
    public int anchorId;
    public View anchorView;
    public boolean hasLeftAnchor;
    public boolean hasTopAnchor;
    public View dodgeView;
    public boolean hasInsetEdge;
    public int insetEdge = -1;
    public int dodgeInsetEdge = 0;
    public int dodgeInsetGravity = 0;
    /**
     * -1 means no anchor resource; attribute 1 falls back to it when absent.
     */
    public int anchorIdRes = -1;
    public final Rect tmpRect = new Rect();

    public CoordinatorParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeAttrs.navigationMenuItemAttrs);
        this.gravity = a.getInteger(0, 0);
        this.anchorIdRes = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.insetEdge = a.getInteger(6, -1);
        this.dodgeInsetEdge = a.getInt(5, 0);
        this.dodgeInsetGravity = a.getInt(4, 0);
        // Set whenever the attribute exists, even with empty text, in which case behavior stays
        // null.
        this.hasBehavior = a.hasValue(3);
        if (this.hasBehavior) {
            String className = a.getString(3);
            Map map;
            ViewBehavior behavior;
            if (TextUtils.isEmpty(className)) {
                behavior = null;
            } else {
                // Relative names are resolved against the app package or the default behavior package.
                String qualifiedName = className.startsWith(".")
                    ? context.getPackageName() + className
                    : (className.indexOf('.') >= 0 ? className : (!TextUtils.isEmpty(CoordinatorLayout.WIDGET_PACKAGE_NAME)
                        ? CoordinatorLayout.WIDGET_PACKAGE_NAME + '.' + className : className));
                // With app package p, ".Foo" becomes "p.Foo", "a.Foo" is used as written, and
                // "Foo" gets the widget package and a dot in front unless that package name is
                // empty.
                try {
                    // Each thread creates its own cache map on first use, so no locking is needed.
                    map = (Map) CoordinatorLayout.sConstructors.get();
                    if (map == null) {
                        map = new HashMap();
                        CoordinatorLayout.sConstructors.set(map);
                    }
                    Constructor<ViewBehavior> constructor = (Constructor<ViewBehavior>) map.get(qualifiedName);
                    if (constructor == null) {
                        // Passing false loads the class without running its static initializers
                        // yet.
                        Class<?> clazz = Class.forName(
                            qualifiedName,
                            false,
                            context.getClassLoader()
                        );
                        // The class must have a public constructor with the CONSTRUCTOR_PARAMS parameter types,
                        // and it is called with context and attrs.
                        constructor = (Constructor<ViewBehavior>) clazz
                            .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(qualifiedName, constructor);
                    }
                    behavior = constructor.newInstance(new Object[] {
                        context, attrs
                    });
                }
                catch (Exception e) {
                    // An unknown class, a missing public constructor or a throwing constructor all
                    // end up here, wrapped with the original exception as cause.
                    throw new RuntimeException(
                        ConversionUtils.concatStrings("Could not inflate Behavior subclass ", qualifiedName),
                        e
                    );
                }
            }
            this.behavior = behavior;
        }
        // Recycled only after the last attribute read, since the array must not be used
        // afterwards.
        a.recycle();
        if (this.behavior != null) {
            // Called last so the behavior sees fully set params.
            this.behavior.onAttachedParams(this);
        }
    }

    public CoordinatorParams() {
        // -2 is WRAP_CONTENT for both width and height.
        super(-2, -2);
        this.gravity = 0;
    }
    public CoordinatorParams(ViewGroup.LayoutParams source) { super(source); }
    public CoordinatorParams(ViewGroup.MarginLayoutParams source) { super(source); }
    public CoordinatorParams(CoordinatorParams source) { super(source); }

    /**
     * Edge 0 reports the top anchor and edge 1 the left; any other value gives false.
     */
    public boolean hasAnchorEdge(int anchorEdge) {
        switch (anchorEdge) {
            case 0: return this.hasTopAnchor;
            case 1: return this.hasLeftAnchor;
            default: return false;
        }
    }
}
