/*
 * Abstract Resources base whose constructor passes null to its superclass.
 */
package app.core;

import android.content.res.Resources;

public abstract class StubResources extends Resources {
    protected StubResources() {
        super(null);
    }
}
