package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface the game draws into; the activity shows it as its whole content.
 */
public class RenderView extends GLSurfaceView {

    public RenderView(Context context) {
        super(context);
    }
}
