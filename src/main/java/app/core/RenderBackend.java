/*
 * Lists the rendering backends and says which ones the current platform offers.
 */
package app.core;

public enum RenderBackend {
    OpenGL,
    ANGLE;

    public static RenderBackend[] availableBackends() {
        // Windows on a non-ARM CPU and macOS get both OpenGL and ANGLE; every other platform,
        // including Windows on ARM, gets OpenGL only.
        if (Platform2.current == Platform2.WINDOWS && Platform2.arch != CpuArchitecture.ARM) {
            return values();
        } else {
            return Platform2.current == Platform2.MAC ? values() : new RenderBackend[]{OpenGL};
        }
    }
}
