package app.core;

/**
 * Hears the GL error codes the profiling wrappers (GL20Interceptor, LoggingRenderer) drain from their
 * backend after each call; the shared listener logs each code by its GL name.
 */
public class GLErrorListener {
    public static final Logger2 LOG = LoggerFactory.getLogger(GLErrorListener.class);
    /** The listener the wrappers hand their codes to. */
    public static GLErrorListener listener = new GLErrorListener();

    /** Takes one error code the backend reported. */
    public void onCode(int code) {
        LOG.error("GL error " + GLStateCounters.toErrorName(code));
    }
}
