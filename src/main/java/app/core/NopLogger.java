/*
 * Base logger that delegates level checks to KeyFactory and returns a new AppHelper for each event
 * builder. On deserialization, readResolve swaps the instance for the logger named NOP.
 */
package app.core;

import java.io.Serializable;

public abstract class NopLogger implements Logger3, Serializable
{
    private static final long serialVersionUID = 7535258609338176893L;
    @Override
    public final boolean isEnabledForLevel(LogLevel level) {return KeyFactory.isLevelEnabled(this, level); }
    @Override
    public final Marker6 makeLoggingEventBuilder(LogLevel level) {return new AppHelper();}
    public Object readResolve() { return LoggerFactory.getLogger("NOP"); }
}
