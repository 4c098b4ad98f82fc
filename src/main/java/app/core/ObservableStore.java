/*
 * Abstract base that gives each store a hash map and an insertion-ordered listener set; reset does
 * nothing here.
 */
package app.core;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ObservableStore
{
    public final HashMap map = new HashMap();
    public final LinkedHashSet listeners = new LinkedHashSet();

    public void reset()
    {
    }
}
