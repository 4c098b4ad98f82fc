/*
 * Picks an EGL config for a GLSurfaceView. chooseConfig queries EGL twice with the fixed
 * configSpec, first for the count and then for the configs. It scans them for three candidates
 * that each need at least the requested depth and stencil sizes: the first with the requested
 * color sizes and enough samples, the first with exactly the requested color sizes, and the first
 * whose four color attributes read 5, 6, 5 and 0. The multisample candidate wins over the exact
 * one, which wins over the 5-6-5 one. getConfigAttrib reads each attribute through one shared
 * scratch array.
 */
package app.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class RgbaConfigChooser implements GLSurfaceView.EGLConfigChooser {
    public final int[] valueBuffer;
    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int alphaSize;
    public final int depthSize;
    public final int stencilSize;
    public final int samplesCount;
    /**
     * The constructor's sizes are not part of this list; they are only applied while filtering the
     * configs EGL returns.
     */
    public final int[] configSpec;
    
    public RgbaConfigChooser(final int redSize, final int greenSize, final int blueSize, final int alphaSize, final int depthSize, final int stencilSize, final int samplesCount) {
        this.valueBuffer = new int[1];
        this.redSize = redSize;
        this.greenSize = greenSize;
        this.blueSize = blueSize;
        this.alphaSize = alphaSize;
        this.depthSize = depthSize;
        this.stencilSize = stencilSize;
        this.samplesCount = samplesCount;
        this.configSpec = new int[] { 12324, 4, 12323, 4, 12322, 4, 12352, 4, 12344 };
    }

    @Override
    public final EGLConfig chooseConfig(final EGL10 egl10, final EGLDisplay eglDisplay) {
        final int[] array = new int[1];
        // The first call passes a null array and only fills the count, which then sizes the array
        // for the second call.
        egl10.eglChooseConfig(eglDisplay, this.configSpec, null, 0, array);
        final int n = array[0];
        // If nothing matches configSpec this throws. If some configs match but none qualify below,
        // chooseConfig returns null.
        if (n <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        final EGLConfig[] array2 = new EGLConfig[n];
        egl10.eglChooseConfig(eglDisplay, this.configSpec, array2, n, array);
        EGLConfig multisampleConfig = null;
        EGLConfig rgb565Config = null;
        EGLConfig exactConfig = null;
        for (int i = 0; i < n; ++i) {
            final EGLConfig eglConfig = array2[i];
            final int configAttrib = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12325);
            final int configAttrib2 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12326);
            // Depth and stencil only need to reach the requested sizes: with depthSize 16, a
            // config with 24 passes and one with 0 fails.
            if (configAttrib >= this.depthSize && configAttrib2 >= this.stencilSize) {
                final int configAttrib3 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12324);
                final int configAttrib4 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12323);
                final int configAttrib5 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12322);
                final int configAttrib6 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12321);
                // This fallback ignores the requested color and alpha sizes and requires exactly
                // 5, 6, 5 and 0.
                if (rgb565Config == null && configAttrib3 == 5 && configAttrib4 == 6 && configAttrib5 == 5 && configAttrib6 == 0) {
                    rgb565Config = eglConfig;
                }
                final int samplesCount = this.samplesCount;
                final int alphaSize = this.alphaSize;
                final int blueSize = this.blueSize;
                final int greenSize = this.greenSize;
                final int redSize = this.redSize;
                if (exactConfig == null && configAttrib3 == redSize && configAttrib4 == greenSize && configAttrib5 == blueSize && configAttrib6 == alphaSize) {
                    exactConfig = eglConfig;
                    // With samplesCount 0, the first exact color match ends the scan before the
                    // multisample check can run, so that config is returned.
                    if (samplesCount == 0) {
                        exactConfig = eglConfig;
                        break;
                    }
                }
                final int configAttrib7 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12338);
                final int configAttrib8 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12337);
                // n2 stays 1 when this config did not just become the multisample pick, which lets
                // the coverage check below try it.
                int n2;
                // Example: with samplesCount 4, a config whose attribute 12338 reads 1 and 12337
                // reads 4 or more qualifies, provided its color sizes match exactly.
                if (multisampleConfig == null && configAttrib7 == 1 && configAttrib8 >= samplesCount && configAttrib3 == redSize && configAttrib4 == greenSize && configAttrib5 == blueSize && configAttrib6 == alphaSize) {
                    multisampleConfig = eglConfig;
                    n2 = 0;
                }
                else {
                    n2 = 1;
                }
                if (n2 != 0) {
                    // Fall back to coverage sample buffers
                    final int configAttrib9 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12512);
                    final int configAttrib10 = this.getConfigAttrib(egl10, eglDisplay, eglConfig, 12513);
                    if (multisampleConfig == null && configAttrib9 == 1 && configAttrib10 >= samplesCount && configAttrib3 == redSize && configAttrib4 == greenSize && configAttrib5 == blueSize && configAttrib6 == alphaSize) {
                        multisampleConfig = eglConfig;
                    }
                }
            }
        }
        if (multisampleConfig != null) {
            return multisampleConfig;
        }
        if (exactConfig != null) {
            return exactConfig;
        }
        return rgb565Config;
    }
    
    /**
     * A failed query returns 0, so a missing attribute fails any positive size requirement. The
     * value passes through the shared valueBuffer and is read right after the query.
     */
    public final int getConfigAttrib(final EGL10 egl10, final EGLDisplay eglDisplay, final EGLConfig eglConfig, final int n) {
        final int[] valueBuffer = this.valueBuffer;
        if (egl10.eglGetConfigAttrib(eglDisplay, eglConfig, n, valueBuffer)) {
            return valueBuffer[0];
        }
        return 0;
    }
}
