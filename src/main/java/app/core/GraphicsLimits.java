package app.core;

/**
 * What the GPU allows: the largest texture side and the most multisample samples. ScreenInfo
 * reads the texture size when the GL surface is created; until then it is 2048.
 */
public final class GraphicsLimits {
    public static int maxTextureSize = 2048;
    public static int maxMsaaSamples;

    private GraphicsLimits() {
    }
}
