/*
 * Tagged logger with a level that defaults to 1. log forwards to soundPool.logInfo only at level 2
 * or higher, so default-level instances drop every message. verifyLevel reaches for the logger
 * only when both this level and the pool's level are at least 3.
 */
package app.core;

public final class TaggedLog {
    public final String tag;
    public final int level;

    public TaggedLog(String string) {
        this(string, 1);
    }

    public final void verifyLevel() {
        if (this.level >= 3 && ServiceRegistry2.soundPool.logLevel >= 3) {
            ServiceRegistry2.soundPool.logger.getClass();
        }
    }

    public final void log(String string) {
        if (this.level >= 2) {
            ServiceRegistry2.soundPool.logInfo(this.tag, string);
        }
    }

    public TaggedLog(String string, int n) {
        this.tag = string;
        this.level = n;
    }
}
