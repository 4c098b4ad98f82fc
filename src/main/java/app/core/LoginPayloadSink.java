package app.core;

import java.io.ByteArrayOutputStream;

/**
 * Collects a payload the server sends during login; when it is complete it is unpacked, kept at
 * outputPath and handed on as a {@link NativeBinding}, or the failure is kept.
 */
public final class LoginPayloadSink {
    /** The session whose login waits on this payload. */
    public GameSession session;
    public final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /** Where the unpacked payload is kept; null keeps no copy. */
    public String outputPath;
    /** Passed through to the binding as given. */
    public Object options;
    /** The payload's full size in bytes: once output holds that many, it is handled. */
    public int flushThreshold;
    /** Set once the payload was handled, whether it worked or not. */
    public volatile boolean finished;
    /** The binding made from the payload, once delivered. */
    public NativeBinding binding;
    /** Why handling the payload failed, if it did. */
    public Exception error;

    public void deliver(NativeBinding binding) {
        this.binding = binding;
    }

    public void handleError(Exception e) {
        this.error = e;
    }
}
