package app.core;

public enum RenderBackend {
    OpenGL,
    ANGLE;

    /**
     * Windows on non-ARM and macOS get both backends; everything else gets only OpenGL.
     */
    public static RenderBackend[] availableBackends() {
        if (Platform.os == OsType.Windows && Platform.arch != CpuArchitecture.ARM) {
            return values();
        } else {
            return Platform.os == OsType.MacOsX ? values() : new RenderBackend[]{OpenGL};
        }
    }
}
