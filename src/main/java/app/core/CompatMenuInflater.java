package app.core;

import android.content.Context;
import android.view.MenuInflater;

/**
 * The menu inflater of the compat action modes. Besides the platform inflation it keeps the
 * context, the host found for android:onClick handlers and the arguments for action views.
 */
public class CompatMenuInflater extends MenuInflater {
    /** Constructor argument types an action view class must accept: a Context. */
    public static final Class[] ACTION_VIEW_PARAM_TYPES = {Context.class};

    public final Context baseContext;
    public final Object[] actionViewArgs;
    /** The object whose methods android:onClick names; found on first use. */
    public Object onClickHost;

    public CompatMenuInflater(Context context) {
        super(context);
        this.baseContext = context;
        this.actionViewArgs = new Object[]{context};
    }

    /** The activity behind context, unwrapping context wrappers; context itself if none. */
    public static Object createHost(Object context) {
        Object owner = context;
        while (!(owner instanceof android.app.Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof android.app.Activity ? owner : context;
    }
}
