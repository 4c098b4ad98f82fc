package app.core;

import java.io.File;

/**
 * The client's launch settings. Each field is a setting: its key is read first from the system
 * properties, so a run can point the client at a server of its own (by default this machine),
 * and the console's config command may change the non-final fields at run time.
 */
public class ConfigLoader {
    public static final Logger2 logger = LoggerFactory.getLogger(ConfigLoader.class);

    /** Folder that holds the profile and main properties files. */
    public static final File configDir = new File(System.getProperty("client.config_dir",
            new File(System.getProperty("user.home", "."), ".client").getPath()));

    /** Game server used when no custom host is set; this machine unless a setting says else. */
    @ConfigProperty(key = "client.server.host")
    public static String defaultHost = System.getProperty("client.server.host", "127.0.0.1");

    /** Port of the default game server. */
    @ConfigProperty(key = "client.server.port")
    public static Integer defaultPort = Integer.getInteger("client.server.port", 7777);

    /** A custom server: used instead of the default one when non-empty and its port is positive. */
    @ConfigProperty(key = "client.server.custom_host")
    public static String customHost = System.getProperty("client.server.custom_host", "");

    @ConfigProperty(key = "client.server.custom_port")
    public static int customPort = Integer.getInteger("client.server.custom_port", 0);

    /** Stored update-server credentials; empty when none are set. */
    @ConfigProperty(key = "client.credentials")
    public static String credentials = System.getProperty("client.credentials", "");

    /** Style id the console's input field draws with. */
    public static final int INPUT_STYLE = 0;

    /** Milliseconds each outgoing message is held back; 0 sends at once. */
    @ConfigProperty(key = "client.debug.send_delay", min = "0")
    public static int sendDelay = Integer.getInteger("client.debug.send_delay", 0);

    /** Without it, unknown actions ask for confirmation first. */
    @ConfigProperty(key = "client.debug.enabled")
    public static boolean enabled = Boolean.getBoolean("client.debug.enabled");

    @ConfigProperty(key = "client.debug.debug_enabled")
    public static boolean debugEnabled = Boolean.getBoolean("client.debug.debug_enabled");

    @ConfigProperty(key = "client.debug.profiler")
    public static boolean profilerEnabled = Boolean.getBoolean("client.debug.profiler");

    @ConfigProperty(key = "client.debug.profiling")
    public static boolean profiling = Boolean.getBoolean("client.debug.profiling");

    @ConfigProperty(key = "client.debug.log_render_time")
    public static boolean logRenderTime = Boolean.getBoolean("client.debug.log_render_time");

    @ConfigProperty(key = "client.debug.shortcuts")
    public static boolean debugShortcuts = Boolean.getBoolean("client.debug.shortcuts");

    @ConfigProperty(key = "client.debug.cheats")
    public static boolean cheatsEnabled = Boolean.getBoolean("client.debug.cheats");

    @ConfigProperty(key = "client.debug.force_weather")
    public static boolean forceWeather = Boolean.getBoolean("client.debug.force_weather");

    @ConfigProperty(key = "client.skip_intro")
    public static boolean skipIntro = Boolean.getBoolean("client.skip_intro");

    @ConfigProperty(key = "client.demo_mode")
    public static boolean demoMode = Boolean.getBoolean("client.demo_mode");

    /** Vertical offset of the chat box; the chat toggle switches it between 0 and 450. */
    @ConfigProperty(key = "client.chat.offset")
    public static int chatOffset = Integer.getInteger("client.chat.offset", 0);

    /** Chat buffer size to use instead of the engine's; 0 keeps the engine's. */
    @ConfigProperty(key = "client.chat.buffer_override", min = "0")
    public static int chatBufferOverride = Integer.getInteger("client.chat.buffer_override", 0);
}
