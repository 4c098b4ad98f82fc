/*
 * Creates one RecordingLogger per name and caches it in a concurrent map; every logger shares a
 * single record queue. getLogger is synchronized, so two callers asking for a new name cannot both
 * create a logger. Each logger receives the debugEnabled value that is current when it is created.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Implementation of {@link ILoggerFactory} that creates and caches {@link RecordingLogger}
 * instances by name.
 */
public final class LoggerRegistry implements ILoggerFactory {
    public volatile boolean debugEnabled = false;
    public final ConcurrentHashMap loggers = new ConcurrentHashMap();
    public final LinkedBlockingQueue records = new LinkedBlockingQueue();

    @Override
    public final synchronized Logger2 getLogger(final String s) {
        RecordingLogger recordingLogger = (RecordingLogger) this.loggers.get(s);
        if (recordingLogger == null) {
            recordingLogger = new RecordingLogger(s, this.records, this.debugEnabled);
            this.loggers.put(s, recordingLogger);
        }
        return recordingLogger;
    }
}
