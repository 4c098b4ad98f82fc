/*
 * Abstract fragment base that keeps a raw, insertion-ordered set of items.
 */
package app.core;

import java.util.LinkedHashSet;

public abstract class BaseSelectionHolder extends Fragment {

    public final LinkedHashSet orderedItems = new LinkedHashSet();
}
