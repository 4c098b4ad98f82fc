/*
 * Contract for a source of an untyped item list and a view built from an Android Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ContextProvider {
    List getItems();

    Object createView(Context context);
}
