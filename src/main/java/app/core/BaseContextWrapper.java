/*
 * Abstract ContextWrapper built with a null base context, plus a shared LOCK object and a static
 * check that reads a context's resources and tests their type.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {

    protected BaseContextWrapper() {
        super(null);
    }

    public static void checkResources(Context base){
        if(!(base.getResources() instanceof AbstractOverlay2)){
            base.getResources();
            int unused = GameConstants.NONE;
        }
    }

    public static final Object LOCK=new Object();
}
