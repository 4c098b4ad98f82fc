package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The crash reporter's settings and the task that fetches them. Without fetched settings the
 * defaults stand: reporting on, at most eight stored sessions.
 */
public class TaskItem {

    /** The settings last fetched, as a finished TaskCompletion. */
    public final AtomicReference result = new AtomicReference();
    public final Config config = new Config();

    public Config getConfig() {
        return config;
    }

    /** Settings as a whole. */
    public static class Config {
        public final Limits limits = new Limits();
        public final Features settings = new Features();
    }

    /** How much the reporter keeps. */
    public static class Limits {
        public int maxSessions = 8;
        public int maxCustomExceptionEvents = 8;
    }

    /** What the reporter does. */
    public static class Features {
        public boolean enabled = true;
        public boolean collectReports = true;
    }
}
