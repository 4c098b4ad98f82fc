package app.core;

/**
 * The build's flavour bytes the handshake reports, and the native sound set-up: init starts the
 * playback thread that runs the AudioMixer; nativeEnabled turns off after a native player fails.
 */
public final class BuildInfo {
    public static final Logger2 logger = LoggerFactory.getLogger(BuildInfo.class);
    /** The build variant and distribution channel; this build names neither, so both are 0. */
    public static byte variant;
    public static byte distribution;
    public static volatile boolean nativeEnabled = true;
    public static volatile Thread playbackThread;

    /** Starts the playback thread once; later calls while it runs do nothing. */
    public static synchronized void init() {
        Thread thread = playbackThread;
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new Thread(AudioMixer.INSTANCE, "audio-playback");
        thread.setDaemon(true);
        thread.setPriority(Thread.MAX_PRIORITY);
        playbackThread = thread;
        thread.start();
    }
}
