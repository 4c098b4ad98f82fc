package app.core;

/**
 * A response handler that shows a success or failure message when a diagnostic report's upload
 * has ended; with exitAfterMessage set the process ends once the message was shown. Nothing makes
 * one yet.
 */
public abstract class DiagnosticReporter implements ResponseHandler {
    public static final Logger2 LOGGER = LoggerFactory.getLogger(DiagnosticReporter.class);
    /** Whether the process ends after the result message; nothing sets it yet. */
    public boolean exitAfterMessage;
}
