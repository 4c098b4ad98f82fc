/*
 * Process-wide static state: services, the current game and license session, settings and platform
 * queries all sit in static fields of AppState. Many of them start null, so readers check for null
 * first, as hasSession and the license checks do. The platform methods touch
 * ServiceRegistry2.soundPool first, so that registry must be set up before they run. openWebsite
 * turns the optional pageLink slice into a wiki link.
 */
package app.core;

public abstract class AppState {
   public static final MessageSender byteStore = new MessageSender();
   public static KeyMap networkClient = new KeyMap();
   public static DiscoveryService userInfo = null;
   public static final InputHandlerRegistry eventBus = new InputHandlerRegistry();
   public static DefaultConfig accountStore = null;
   public static AndroidPlatform dataManager = null;
   /** The graphics settings the settings screen applies. */
   public static final GraphicsSettings graphics = new GraphicsSettings();
   public static AvatarRenderer downloader = null;
   public static HashedPasswordLogin loginState = null;
   public static GameSession licenseState = null;
   public static final ResourceSource lockObject = new ResourceSource();
   public static EntityRegistry levelInfo = null;
   public static TileGameState activeController = null;
   public static FrameSettings activeView = null;
   public static ReplayReader assetLoader = null;
   public static Config6 gameLoop = null;
   public static StateHolder soundPlayer = null;
   public static EntityOverlays inputHandler = new EntityOverlays();
   public static MessageDispatcher renderer = null;
   public static MapTimer timer = null;
   public static ResourceBinder2 callbackRegistry = null;
   public static ApkUpdater cacheManager = null;
   public static ActivityHolder unlockedSet = null;
   public static int frameIndex = -1;
   public static boolean paused = false;
   public static PartyState prefs;
   public static ControllerSettings session;
   public static ByteSlice pageLink;
   /** Set by the launcher; picks files for imports and exports. */
   public static FilePicker filePicker;
   /** The data export the settings offer; nothing sets it yet. */
   public static Exporter exporter;
   /** The controller profiles (one per attached device) whose bindings are saved together. */
   public static DeviceProfile[] current = new DeviceProfile[0];

   static {
      // The static initializer runs once, when the class is first used, so the shared byteStore
      // has a fresh channel map, an empty payload and an inactive flag before any other code can
      // read it.
      byteStore.channel = new ByteObjectMap();
      byteStore.payload = new byte[0];
      byteStore.active = false;
   }

   public static boolean hasSession() {
      // True as soon as either the controller or the view is set; both null means no session.
      return activeController != null || activeView != null;
   }

   public static boolean isDesktop() {
      // getClass on a null soundPool throws NullPointerException, so this fails fast if
      // ServiceRegistry2 is not ready.
      ServiceRegistry2.soundPool.getClass();
      // Compares the fixed Android type with Desktop, so this returns false and isMobile returns
      // true.
      return ApplicationType.Android == ApplicationType.Desktop;
   }

   public static boolean isIOS() {
      ServiceRegistry2.soundPool.getClass();
      // Same comparison against iOS, so this returns false.
      return ApplicationType.Android == ApplicationType.iOS;
   }

   /**
    * Like resetPlatform, setupPlatform, ensureInitialized, init and instance, this only delegates
    * to initPlatform.
    */
   public static void ensurePlatform() {
      initPlatform();
   }

   public static void resetPlatform() {
      initPlatform();
   }

   public static void initPlatform() {
      // The effect is the soundPool null check described in isDesktop.
      ServiceRegistry2.soundPool.getClass();
      ApplicationType p = ApplicationType.Android;
   }

   public static void setupPlatform() {
      initPlatform();
   }

   public static void ensureInitialized() {
      initPlatform();
   }

   public static void init() {
      initPlatform();
   }

   public static void instance() {
      initPlatform();
   }

   /**
    * Android and iOS count as mobile; the desktop does not.
    */
   public static boolean isMobile() {
      return !isDesktop();
   }

   public static boolean hasBasicLicense() {
      return hasLicenseLevel(1);
   }

   public static boolean hasLicenseLevel(int level) {
      GameSession state = licenseState;
      // A null licenseState counts as no license and gives false; otherwise the character flags
      // act as a level, so flags of 2 pass levels 1 and 2 but not 3.
      return state == null ? false : state.getCharacterFlags() >= level;
   }

   public static boolean meetsLicenseLevel(int level) {
      GameSession state = licenseState;
      // Same test as hasLicenseLevel.
      return state == null ? false : state.getCharacterFlags() >= level;
   }

   /** The screen's safe inset on the right (a display cutout), which insets-aware panels leave free. */
   public static int getDisplayScale() {
      return ServiceRegistry2.networkClient.safeInsetRight;
   }

   /** The screen's safe inset on the left. */
   public static int getMaxLevel() {
      return ServiceRegistry2.networkClient.safeInsetLeft;
   }

   public static void openWebsite() {
      // With a page link, the slice's length, offset and AddressUtil.toHex of its data go after a
      // '#', separated by '/'; without one, the wiki root opens.
      if (pageLink != null) {
         ServiceRegistry2.inputManager
            .openUrl("https://wiki.example/zh/#" + pageLink.length + "/" + pageLink.offset + "/" + AddressUtil.toHex(pageLink.data));
      } else {
         ServiceRegistry2.inputManager.openUrl("https://wiki.example/zh/");
      }
   }
}
