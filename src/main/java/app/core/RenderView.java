package app.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL surface the game draws into; the activity shows it as its whole content.
 */
public class RenderView extends GLSurfaceView {
    /** The OpenGL ES major version contexts are made for; drops to 2 when a newer one fails. */
    public static int glVersion = 2;

    /** Logs every pending EGL error after prompt; true when there was none. */
    public static boolean checkEgl(String prompt, javax.microedition.khronos.egl.EGL10 egl) {
        boolean clean = true;
        int error;
        while ((error = egl.eglGetError()) != javax.microedition.khronos.egl.EGL10.EGL_SUCCESS) {
            clean = false;
            android.util.Log.e("GL2JNIView", String.format("%s: EGL error: 0x%x", prompt, error));
        }
        return clean;
    }

    public RenderView(Context context) {
        super(context);
    }
}
