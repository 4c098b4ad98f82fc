package app.core;

/**
 * The GL profiler's counters, shared by the wrappers that forward every GL call to the real
 * backend: all calls, draw calls, shader switches, texture binds and the vertices drawn.
 */
public abstract class GLStateCounters implements RenderBackend2 {
    public final ResourceBinder2 binder;
    public int calls;
    public int drawCalls;
    public int shaderSwitches;
    public int textureBindings;
    public final Counter vertexCount = new Counter();

    public GLStateCounters(ResourceBinder2 binder) {
        this.binder = binder;
    }

    /** The GL name of an error code, or a hex description for unknown codes. */
    public static String toErrorName(int error) {
        switch (error) {
            case 0x500:
                return "GL_INVALID_ENUM";
            case 0x501:
                return "GL_INVALID_VALUE";
            case 0x502:
                return "GL_INVALID_OPERATION";
            case 0x505:
                return "GL_OUT_OF_MEMORY";
            case 0x506:
                return "GL_INVALID_FRAMEBUFFER_OPERATION";
            default:
                return "number " + error;
        }
    }

    /** Sums and counts the values put into it. */
    public static final class Counter {
        public int count;
        public float total;

        public void put(float value) {
            this.count++;
            this.total += value;
        }
    }
}
