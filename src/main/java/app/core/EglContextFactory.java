/*
 * Creates the GLSurfaceView's EGL context for the GLES version held in RenderView.glVersion and
 * retries at version 2 when creation fails at a higher version. Contexts are released with
 * eglDestroyContext.
 */
package app.core;

import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglContextFactory implements GLSurfaceView.EGLContextFactory  {

    @Override
    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
        int version = RenderView.glVersion;
        Log.w("GL2JNIView", "creating OpenGL ES " + RenderView.glVersion + ".0 context");
        RenderView.checkEgl("Before eglCreateContext " + RenderView.glVersion, egl);
        int[] attrib_list = new int[]{12440, RenderView.glVersion, 12344};
        EGLContext context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
        // If the EGL check fails or no context comes back while the version is above 2, glVersion
        // is lowered to 2 for all later calls and creation recurses once. At version 2 the result
        // is returned as is, even if it is null.
        if ((!RenderView.checkEgl("After eglCreateContext " + RenderView.glVersion, egl) || context == null) && RenderView.glVersion > 2) {
            Log.w("GL2JNIView", "Falling back to GLES 2");
            RenderView.glVersion = 2;
            return this.createContext(egl, display, eglConfig);
        } else {
            Log.w("GL2JNIView",  "Returning a GLES " + RenderView.glVersion + " context");
            return context;
        }
    }

    @Override
    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
    }
}
