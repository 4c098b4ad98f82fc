package app.core;

/**
 * Static slots that stay null until assigned; read them only after setup.
 */
public final class ServiceRegistry2 {

    public static NativeRenderer coreService;
    public static AndroidInput dataStore;
    public static ReportSource resourceLoader;
    public static RenderBackend2 primaryTheme;
    public static RenderBackend2 secondaryTheme;
    public static Marker15 renderer;
    public static GameActivity soundPool;
    public static HttpRequestBridge inputManager;
    public static ScreenInfo networkClient;

    /** The registry as an object, for the services it holds per instance. */
    public static final ServiceRegistry2 INSTANCE = new ServiceRegistry2();

    /** Where crash traces are offered for upload. */
    public final CrashReportSender reporter = new CrashReportSender();
}
