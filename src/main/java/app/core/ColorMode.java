package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named mode or key shared by many parts: each constant is one instance known by its name;
 * KEY, ELEMENT_KEY and APPLICATION_KEY are context and map keys. As a logger factory it hands
 * out one logger per name; as a settings transform it reads version 3 of the crash reporter's
 * fetched settings.
 */
public class ColorMode implements Marker38, ILoggerFactory, SettingsTransform {
    public static final ColorMode ACTIVE = new ColorMode("ACTIVE");
    public static final ColorMode ALTERNATE = new ColorMode("ALTERNATE");
    public static final ColorMode ALWAYS = new ColorMode("ALWAYS");
    public static final ColorMode AUTO = new ColorMode("AUTO");
    public static final ColorMode BASIC = new ColorMode("BASIC");
    public static final ColorMode BLACK = new ColorMode("BLACK");
    public static final ColorMode BLUE = new ColorMode("BLUE");
    public static final ColorMode BOTTOM = new ColorMode("BOTTOM");
    public static final ColorMode BOTTOM_LEFT = new ColorMode("BOTTOM_LEFT");
    public static final ColorMode BOTTOM_RIGHT = new ColorMode("BOTTOM_RIGHT");
    public static final ColorMode CYAN = new ColorMode("CYAN");
    public static final ColorMode DEFAULT = new ColorMode("DEFAULT");
    public static final ColorMode DISABLED = new ColorMode("DISABLED");
    public static final ColorMode EXTENDED = new ColorMode("EXTENDED");
    /** A battle slot whose monster has fainted (PacketCodec reads it from the slot status byte). */
    public static final ColorMode FAINTED = new ColorMode("FAINTED");
    /** A battle slot held in reserve. */
    public static final ColorMode RESERVED = new ColorMode("RESERVED");
    /** An empty battle slot. */
    public static final ColorMode EMPTY = new ColorMode("EMPTY");
    public static final ColorMode FIRST = new ColorMode("FIRST");
    public static final ColorMode FLAGGED = new ColorMode("FLAGGED");
    public static final ColorMode GREEN = new ColorMode("GREEN");
    public static final ColorMode IDLE = new ColorMode("IDLE");
    public static final ColorMode ITEM = new ColorMode("ITEM");
    public static final ColorMode LEFT = new ColorMode("LEFT");
    public static final ColorMode LIGHTWEIGHT = new ColorMode("LIGHTWEIGHT");
    public static final ColorMode LISTED = new ColorMode("LISTED");
    public static final ColorMode MAGENTA = new ColorMode("MAGENTA");
    public static final ColorMode MOVE = new ColorMode("MOVE");
    public static final ColorMode NEVER = new ColorMode("NEVER");
    public static final ColorMode NONE = new ColorMode("NONE");
    public static final ColorMode NORMAL = new ColorMode("NORMAL");
    public static final ColorMode ORANGE = new ColorMode("ORANGE");
    public static final ColorMode OTHER = new ColorMode("OTHER");
    public static final ColorMode PACKED = new ColorMode("PACKED");
    public static final ColorMode PACKED_BYTE = new ColorMode("PACKED_BYTE");
    public static final ColorMode PACKED_NIBBLE = new ColorMode("PACKED_NIBBLE");
    public static final ColorMode PLAIN = new ColorMode("PLAIN");
    public static final ColorMode PURPLE = new ColorMode("PURPLE");
    public static final ColorMode READY = new ColorMode("READY");
    public static final ColorMode RED = new ColorMode("RED");
    public static final ColorMode RIGHT = new ColorMode("RIGHT");
    public static final ColorMode SECOND = new ColorMode("SECOND");
    public static final ColorMode STANDARD = new ColorMode("STANDARD");
    public static final ColorMode THIRD = new ColorMode("THIRD");
    public static final ColorMode TOP = new ColorMode("TOP");
    public static final ColorMode TOP_LEFT = new ColorMode("TOP_LEFT");
    public static final ColorMode TOP_RIGHT = new ColorMode("TOP_RIGHT");
    public static final ColorMode UNINITIALIZED = new ColorMode("UNINITIALIZED");
    public static final ColorMode WHITE = new ColorMode("WHITE");
    public static final ColorMode YELLOW = new ColorMode("YELLOW");
    public static final ColorMode KEY = new ColorMode("KEY");
    public static final ColorMode ELEMENT_KEY = new ColorMode("ELEMENT_KEY");
    public static final ColorMode APPLICATION_KEY = new ColorMode("APPLICATION_KEY");
    public static final ColorMode applicationKey = APPLICATION_KEY;

    public final String name;
    public final java.util.concurrent.ConcurrentHashMap loggers = new java.util.concurrent.ConcurrentHashMap();

    public ColorMode() {
        this.name = null;
    }

    public ColorMode(String name) {
        this.name = name;
    }

    @Override
    public Logger3 getLogger(String name) {
        Logger3 logger = (Logger3) this.loggers.get(name);
        if (logger == null) {
            logger = new RecordingLogger(name, null, false);
            Logger3 previous = (Logger3) this.loggers.putIfAbsent(name, logger);
            if (previous != null) {
                logger = previous;
            }
        }
        return logger;
    }

    /** Whether text is precomputed; before API 28 no text is, so this base says no. */
    public boolean isPrecomputed(android.text.Spannable text) {
        return false;
    }

    /** Lets a text editor's helper wrap its key listener; this base keeps it as it is. */
    public android.text.method.KeyListener wrapKeyListener(android.text.method.KeyListener keyListener) {
        return keyListener;
    }

    /** Lets a text editor's helper wrap its input connection; this base keeps it as it is. */
    public android.view.inputmethod.InputConnection wrapInputConnection(android.view.inputmethod.InputConnection connection, android.view.inputmethod.EditorInfo info) {
        return connection;
    }

    /** Turns a text editor's helper on or off; this base has nothing to switch. */
    public void setActive(boolean enabled) {
    }

    /** Moves focus where the mode says; this base moves nothing. */
    public void requestFocus() {
    }

    /**
     * The suspending step ResumeContinuation re-enters when it resumes; nothing in the code shows
     * what it iterates over, so it cannot run.
     */
    public static Object runSuspend(ColorMode owner, Object first, Object second, Callback6 continuation) {
        throw new UnsupportedOperationException("runSuspend");
    }

    /**
     * The suspending step ContinuationState3 re-enters when it resumes; nothing in the code shows
     * what it does, so it cannot run.
     */
    public Object process(Object input, Callback6 continuation) {
        throw new UnsupportedOperationException("process");
    }

    @Override
    public String toString() {
        return this.name != null ? this.name : super.toString();
    }

    /**
     * Reads version 3 of the crash reporter's fetched settings: how long they hold, the report
     * limits, which reports to collect and the on-demand upload rate. Missing values keep their
     * defaults (the same as the reporter's built-in settings).
     */
    @Override
    public CrashlyticsSettings apply(ColorMode clock, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", 3600);
        double ratePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        int maxEvents = json.has("session") ? json.getJSONObject("session").optInt("max_custom_exception_events", 8) : 8;
        JSONObject features = json.getJSONObject("features");
        FeatureFlags flags = new FeatureFlags(features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at") : System.currentTimeMillis() + cacheDuration * 1000L;
        return new CrashlyticsSettings(expiresAt, new FieldMatcher(maxEvents, 4, 1), flags, ratePerMinute, backoffBase, backoffStep);
    }
}
