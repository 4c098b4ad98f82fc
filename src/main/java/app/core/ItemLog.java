package app.core;

/**
 * The log the battle screen's item handling writes to.
 */
public final class ItemLog {
    public static final Logger2 LOG = LoggerFactory.getLogger(ItemLog.class);

    private ItemLog() {
    }
}
