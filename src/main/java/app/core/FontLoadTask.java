/*
 * Callable that fetches a font through FontLoader.requestFont with the given resource id, context
 * and name, preparing the request list by mode. call only delegates to load, so mode matters only
 * there. In modes other than 0, argument must already be a List, and any Throwable becomes a
 * LoadResult with code -3.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import java.util.Collections;
public final class FontLoadTask implements Callable
{
    public final String name;
    public final Context appContext;
    public final Object argument;
    public final int resourceId;
    public final int mode;

    public FontLoadTask(final String name, final Context appContext, final Object argument, final int resourceId, final int mode) {
        this.mode = mode;
        this.name = name;
        this.appContext = appContext;
        this.argument = argument;
        this.resourceId = resourceId;
    }

    @Override
    public final Object call() {
        // Both branches call load.
        switch (this.mode) {
            default: {
                return this.load();
            }
            case 0: {
                return this.load();
            }
        }
    }

    public final LoadResult load() {
        // Mode 0 wraps one FontRequest in an unmodifiable one-element list. Other modes expect
        // argument to already be a List.
        switch (this.mode) {
            default: {
                try {
                    return FontLoader.requestFont(this.resourceId, this.appContext, this.name, (List) this.argument);
                }
                catch (Throwable t) {
                    // Failures in non-zero modes turn into this result; mode 0 has no catch, so
                    // its exceptions reach the caller.
                    return new LoadResult(-3);
                }
            }
            case 0: {
                final Object[] resources = {(FontRequest) this.argument};
                final ArrayList list = new ArrayList<>(1);
                final Object resource = resources[0];
                // A null request throws NullPointerException here before requestFont is reached.
                Objects.requireNonNull(resource);
                list.add(resource);
                return FontLoader.requestFont(this.resourceId, this.appContext, this.name, Collections.unmodifiableList(list));
            }
        }
    }
}
