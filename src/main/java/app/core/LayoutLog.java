package app.core;

import java.util.logging.Logger;

/**
 * The logger that theme and layout loading report problems to (a missing image, for one).
 */
public final class LayoutLog {
    public static final Logger logger = Logger.getLogger("app.core.layout");
    private static final LayoutLog INSTANCE = new LayoutLog();

    private LayoutLog() {
    }

    public static LayoutLog getInstance() {
        return INSTANCE;
    }
}
