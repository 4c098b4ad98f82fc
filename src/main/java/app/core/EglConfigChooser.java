/*
 * Chooses an EGL config for GLSurfaceView: it lists every config matching CONFIG_SPEC and returns
 * the first whose attributes read as depth and stencil reach the constructor's minimums and whose
 * red, green and blue read exactly 8 with alpha equal to alphaSize. It throws when EGL reports no
 * matches and returns null when none passes the filter.
 */
package app.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public final int alphaSize;
    /**
     * One-element out-parameter refilled by each getConfigAttrib call.
     */
    public final int[] attribValue = new int[1];
    public static final int[] CONFIG_SPEC = {12324, 4, 12323, 4, 12322, 4, 12352, 4, 12344};
    public final int minDepth;
    public final int minStencil;

    public EglConfigChooser(int alphaSize, int depthSize, int stencilSize) {
        this.alphaSize = alphaSize;
        this.minDepth = depthSize;
        this.minStencil = stencilSize;
    }

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        // A failed query yields 0, which fails any positive minimum.
        if (egl.eglGetConfigAttrib(display, config, attribute, attribValue)) {
            return attribValue[0];
        }
        return 0;
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] numConfigs = new int[1];
        int[] configSpec = CONFIG_SPEC;

        // With a null array this call only counts matches, so the array below can be sized
        // exactly.
        egl.eglChooseConfig(display, configSpec, null, 0, numConfigs);
        int count = numConfigs[0];
        if (count <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }

        EGLConfig[] configs = new EGLConfig[count];
        egl.eglChooseConfig(display, configSpec, configs, count, numConfigs);

        for (int i = 0; i < count; i++) {
            EGLConfig config = configs[i];
            int depth = getConfigAttrib(egl, display, config, 12325);
            int stencil = getConfigAttrib(egl, display, config, 12326);

            if (depth >= minDepth && stencil >= minStencil) {
                int red = getConfigAttrib(egl, display, config, 12324);
                int green = getConfigAttrib(egl, display, config, 12323);
                int blue = getConfigAttrib(egl, display, config, 12322);
                int alpha = getConfigAttrib(egl, display, config, 12321);

                // Exact equality: with alphaSize 0, a config carrying 8 alpha bits is skipped.
                if (red == 8 && green == 8 && blue == 8 && alpha == alphaSize) {
                    return config;
                }
            }
        }
        return null;
    }
}
