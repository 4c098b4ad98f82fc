/*
 * Android activity that hosts a GL render view and wires graphics, input, file, lifecycle and
 * request helpers into the static ServiceRegistry2 slots. initialize must run first, because it
 * builds the renderer, input handler, lifecycle and displayHelper that the lifecycle overrides use
 * without null checks. onPause stops rendering and blocks until the GL thread acknowledges the
 * pause, then tears down the sensor listeners; when finishing, it also frees this host's GL
 * resources. onResume re-registers the services and sensors and restarts rendering. Window focus
 * and resume together decide when lifecycle.flush runs. The queues pass work between threads, each
 * guarded by its own lock.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.badlogic.gdx.graphics.Texture;

import eu.garrivo.client.AndroidLauncher;

import java.util.HashMap;

public class GameActivity extends Activity implements ActivityHost {

    public static final int DEFAULT_ID = 0;
    public static final Logger2 LOG = LoggerFactory.getLogger(GameActivity.class);

    // Boot state — null/false until initialize() runs
    public Placeholder   logger;
    /**
     * Owns the GL view and its lock, plus the rendering, pausePending, paused and needsRedraw
     * flags that onPause and onResume coordinate with the GL thread.
     */
    public ScreenInfo    renderer;
    public AndroidInput      inputHandler;
    public AppListener   appListener;
    public HttpRequestBridge     sensorBridge;
    public AndroidFileResolver        assetLoader;
    public LifecycleController        lifecycle;
    /**
     * On the first onResume this is only cleared. Later resumes set rendering and needsRedraw
     * under the renderer lock.
     */
    public boolean       firstResume = true;

    // Lifecycle state
    public boolean       immersiveMode   = false;
    public ClipboardHelper       lifecycleHelper;
    public Lifecycle3      displayHelper;
    public int           lastFocusState  = -1;  // -1=unknown 0=unfocused 1=focused
    /**
     * Set by onResume when focus is known to be lost (state 0). onWindowFocusChanged(true) then
     * runs the deferred lifecycle.flush and clears the flag, so a flush happens once per resume.
     */
    public boolean       resumePending   = false;

    // Queues (cross-thread work submission)
    public final ArrayBase           runnableQueue   = new ArrayBase();
    public final ArrayBase           pendingQueue    = new ArrayBase();
    /**
     * postEvent adds to this list and postEventNow removes from it, both while holding it as the
     * lock.
     */
    public final SharedArrayList        mainQueue       = new SharedArrayList(new MultiTypeFactory(7));
    public final ArrayBase           activityResults = new ArrayBase();
    public       Handler mainHandler;

    public final int logLevel = 2;  // LOG_INFO (filters below this are silent)

    // =========================================================================
    // LIFECYCLE OVERRIDES
    // =========================================================================

    @Override
    public void onPause() {
        // Saved so the final render mode can be restored: a renderer that was already paused stays
        // paused after onPause.
        boolean nativePaused = this.renderer.paused;
        // The static pausing flag is forced true for the rest of this method, and this saved value
        // is put back near the end.
        boolean wasPausing   = ScreenInfo.pausing;
        int renderMode = 1;

        ScreenInfo.pausing = true;

        if (this.renderer.view != null) {
            this.renderer.paused = true;
            this.renderer.view.setRenderMode(1);  // RENDERMODE_CONTINUOUSLY
        }

        // Synchronize pause with GL thread
        ScreenInfo graphics = this.renderer;
        // Handshake with the GL thread: rendering is cleared, pausePending is set and a
        // DeferredDrawTask is queued on the GL thread. This thread then waits on the lock until
        // pausePending clears. The wait only happens when rendering was on, so a second onPause
        // without a resume in between returns at once.
        synchronized(graphics.lock) {
            if(graphics.rendering) {
                graphics.rendering = false;
                graphics.pausePending = true;
                graphics.view.queueEvent(new DeferredDrawTask(graphics, 0));

                while(graphics.pausePending) {
                    try {
                        // Each wait lasts at most 4 seconds. If pausePending is still set after
                        // any wakeup, the process is killed rather than left blocking the UI
                        // thread. An interrupt only logs, and the loop waits again.
                        graphics.lock.wait(4000L);
                        if(graphics.pausePending) {
                            ServiceRegistry2.soundPool.logErrorMessage("AndroidGraphics",
                                    "waiting for pause synchronization took too long; assuming deadlock and killing");
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    } catch (InterruptedException e) {
                        ServiceRegistry2.soundPool.logInfo("AndroidGraphics", "waiting for pause synchronization failed!");
                    }
                }
            }
        }

        AndroidInput inp = this.inputHandler;

        // Deregister sensor listeners
        if(inp.sensorManager != null) {
            if(inp.listenerA != null) {
                inp.sensorManager.unregisterListener(inp.listenerA);
                inp.listenerA = null;
            }
            if(inp.listenerB != null) {
                inp.sensorManager.unregisterListener(inp.listenerB);
                inp.listenerB = null;
            }
            if(inp.listenerC != null) {
                inp.sensorManager.unregisterListener(inp.listenerC);
                inp.listenerC = null;
            }
            if(inp.listenerD != null) {
                inp.sensorManager.unregisterListener(inp.listenerD);
                inp.listenerD = null;
            }
            inp.sensorManager = null;
        }

        ServiceRegistry2.soundPool.logInfo("AndroidInput", "sensor listener tear down");

        // Only when the activity is finishing are this host's entries removed from the mesh,
        // texture, cubemap, texture-array, shader and framebuffer registries, and the renderer
        // destroyed. An ordinary pause keeps them all for the next resume.
        if(this.isFinishing()) {
            // Drop the GL resources registered for this application
            ScreenInfo finished = this.renderer;
            finished.getClass();
            HashMap meshes = MeshRegistry.byApp;
            // The host is the key that every per-application registry below is indexed by.
            ActivityHost host = finished.host;
            meshes.remove(host);
            Texture.clearAllTextures(host);
            CubemapRegistry.byApp.remove(host);
            TextureArrayRegistry.byApp.remove(host);
            ShaderRegistry.byApp.remove(host);
            FrameBufferRegistry.byApp.remove(host);
            ScreenInfo.logResourceStatus();
            this.renderer.destroy();
        }

        ScreenInfo.pausing = wasPausing;
        ScreenInfo restored = this.renderer;
        if(restored.view != null) {
            // Traced: if pausing was false before this call and the renderer was not paused,
            // renderMode becomes 0 and paused false. If either was true, the mode stays 1 and
            // paused becomes true.
            if(!ScreenInfo.pausing && !nativePaused) {
                renderMode = 0;
            }
            restored.paused = renderMode != 0;
            restored.view.setRenderMode(renderMode);
        }

        GLSurfaceView view = this.renderer.view;
        if(view != null) {
            view.onPause();
        }

        super.onPause();
        // The helper is detached here and given ServiceRegistry2.dataStore again in onResume.
        this.displayHelper.attach(null);
    }

    @Override
    public void onResume() {
        // Re-points the static registry at this activity's objects, in the same way initialize
        // does, so that code reading ServiceRegistry2 after a resume reaches this instance.
        ServiceRegistry2.soundPool = this;
        AndroidInput input = this.inputHandler;
        ServiceRegistry2.dataStore = input;
        ServiceRegistry2.resourceLoader = this.lifecycle;
        ServiceRegistry2.renderer = this.assetLoader;
        ServiceRegistry2.networkClient = this.renderer;
        ServiceRegistry2.inputManager = this.sensorBridge;

        LayoutConfig config = input.config;
        boolean accelerometerEnabled = config.snapToGrid;
        int sensorDelay = config.columnCount;
        Context context = input.hostContext;
        // Sensor type 1 is the accelerometer
        if(accelerometerEnabled && !(input.sensorManager = (SensorManager) context.getSystemService("sensor")).getSensorList(1).isEmpty()) {
            Sensor sensor = (Sensor) input.sensorManager.getSensorList(1).get(0);
            SensorListener listener = input.listenerA = new SensorListener(input);
            input.sensorsRegistered = input.sensorManager.registerListener(listener, sensor, sensorDelay);
        } else {
            input.sensorsRegistered = false;
        }

        input.getClass();
        // The manager may still be null here when the accelerometer is disabled, hence the lookup.
        // The magnetic listener is added only if the accelerometer registration succeeded.
        if(config.clipToBounds) {
            if(input.sensorManager == null) {
                input.sensorManager = (SensorManager) context.getSystemService("sensor");
            }

            // Sensor type 2 is the magnetic field sensor
            Sensor magneticSensor = input.sensorManager.getDefaultSensor(2);
            if(magneticSensor != null && input.sensorsRegistered) {
                SensorListener listener = input.listenerD = new SensorListener(input);
                input.sensorManager.registerListener(listener, magneticSensor, sensorDelay);
            }
        }

        ServiceRegistry2.soundPool.logInfo("AndroidInput", "sensor listener setup");
        ScreenInfo graphics = this.renderer;
        if(graphics != null) {
            GLSurfaceView view = graphics.view;
            if(view != null) {
                view.onResume();
            }
        }

        // A resume after a pause turns rendering back on and asks for a redraw, matching the
        // rendering flag that onPause cleared.
        if(!this.firstResume) {
            ScreenInfo resumed = this.renderer;
            synchronized(resumed.lock) {
                resumed.rendering = true;
                resumed.needsRedraw = true;
            }
        } else {
            this.firstResume = false;
        }

        this.resumePending = true;
        int focusState = this.lastFocusState;
        // The flush runs now if focus is held or has never been reported (-1 before any focus
        // callback). With focus lost (0), resumePending stays true until focus returns.
        if(focusState == 1 || focusState == -1) {
            this.lifecycle.flush();
            this.resumePending = false;
        }

        super.onResume();
        this.displayHelper.attach(ServiceRegistry2.dataStore);

        // The PostedAction of kind 0 runs on the view's thread after this resume has completed.
        this.renderer.view.post(new PostedAction(this, 0));
    }

    @Override
    public void onDestroy() {
        // displayHelper is closed before the platform teardown in super.onDestroy.
        this.displayHelper.close();
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        int hardKeyboardHidden = configuration.hardKeyboardHidden;
        this.inputHandler.getClass();
    }

    /**
     * Passing false returns without touching the window, so flags already set are never cleared
     * here.
     */
    public final void applyImmersiveMode(boolean fullscreen) {
        if(!fullscreen) {
            return;
        }

        // Immersive sticky mode with hidden status and navigation bars
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus change, whether focus is gained or lost.
        this.applyImmersiveMode(this.immersiveMode);

        if(hasFocus) {
            this.lastFocusState = 1;

            // Flush the resume that was deferred until focus arrived
            if(this.resumePending) {
                this.lifecycle.flush();
                this.resumePending = false;
            }
        } else {
            this.lastFocusState = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        synchronized(this.activityResults) {
            ArrayBase results = this.activityResults;
            if(results.size > 0) {
                ListenerCheck.verify(results.get(0));
                throw null;
            }
        }
    }

    // =========================================================================
    // INITIALIZATION
    // =========================================================================

    public final void initialize(FrameLoop listener, LayoutConfig config) {
        CompatWrapper monitor = config.gridListener;
        monitor.getClass();

        // One-time native library bootstrap
        synchronized(GdxNativesLoader.class) {
            if(!GdxNativesLoader.nativesLoaded) {
                new ClientConnector().loadLibrary("gdx");
                GdxNativesLoader.nativesLoaded = true;
            }
        }

        this.logger = new Placeholder();

        // Build graphics pipeline
        this.renderer = new ScreenInfo(this, config, config.cellPool != null ? config.cellPool : new PlaceholderTask());

        // Build input handler
        RenderView renderView = this.renderer.view;
        // The input handler needs renderer.view, so the renderer must be built first.
        AndroidInput inputHandler = new AndroidInput(this, this, renderView, config);
        this.inputHandler = inputHandler;

        // Build lifecycle controller
        this.lifecycle = new LifecycleController(this, config);

        this.getFilesDir();

        // Asset file resolver
        AssetManager assets = this.getAssets();
        this.assetLoader = new AndroidFileResolver(assets, this, true);

        this.sensorBridge = new HttpRequestBridge(this, config);

        // Store application listener; it is also the game loop the rest of the code reads
        this.appListener = listener;
        // The same listener is also published statically as AppState.gameLoop.
        AppState.gameLoop = listener;
        Handler handler = new Handler();
        this.mainHandler = handler;
        this.immersiveMode = config.wrapContent;
        this.lifecycleHelper = new ClipboardHelper(this);

        // Queued on mainQueue through postEvent rather than run directly.
        ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener(this, 0);
        this.postEvent(lifecycleListener);

        // ─── Register global service references ──────────────────────────────
        ServiceRegistry2.soundPool = this;
        ServiceRegistry2.dataStore = inputHandler;
        ServiceRegistry2.resourceLoader = this.lifecycle;
        ServiceRegistry2.renderer = this.assetLoader;
        ServiceRegistry2.networkClient = this.renderer;
        ServiceRegistry2.inputManager = this.sensorBridge;

        // ─── Fullscreen / window flags ────────────────────────────────────────
        try {
            this.requestWindowFeature(1);  // FEATURE_NO_TITLE
        } catch(Exception ex) {
            if(this.logLevel >= 2) {
                this.logger.getClass();
                Log.i("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
            }
        }

        this.getWindow().setFlags(1024, 1024);  // FLAG_FULLSCREEN
        this.getWindow().clearFlags(2048);       // FLAG_FORCE_NOT_FULLSCREEN

        RenderView glView = this.renderer.view;
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(-1, -1);
        layout.gravity = 17;  // Gravity.CENTER
        this.setContentView(glView, layout);

        // Apply fullscreen immersive
        this.applyImmersiveMode(this.immersiveMode);

        // Install system UI visibility listener
        if(this.immersiveMode) {
            new VisibilityHelper();
            try {
                AndroidLauncher self = (AndroidLauncher)this;
                Window window = this.getWindow();
                View decor = window.getDecorView();
                SystemUiVisibilityListener vListener = new SystemUiVisibilityListener(self);
                decor.setOnSystemUiVisibilityChangeListener(vListener);
            } catch(Throwable t) {
                if(this.logLevel >= 2) {
                    this.logger.getClass();
                    Log.i("AndroidApplication",
                            "Can't create OnSystemUiVisibilityChangeListener, unable to use immersive mode.", t);
                }
            }
        }

        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        int keyboard = configuration.keyboard;
        if(keyboard != 1) {  // KEYBOARD_NOKEYS
            this.inputHandler.getClass();
        }

        // API 30 and above get OrientationTracker; older versions get KeyboardMonitor. Either way
        // displayHelper is non-null afterwards, which the pause, resume and destroy paths rely on.
        if(Build.VERSION.SDK_INT >= 30) {
            this.displayHelper = new OrientationTracker(this);
        } else {
            this.displayHelper = new KeyboardMonitor(this);
        }
    }

    // =========================================================================
    // LOGGING UTILITIES
    // =========================================================================

    public final void logInfo(String tag, String message) {
        // logLevel is fixed at 2, so info messages (which need at least 2) and both error methods
        // (which need at least 1) all reach Log.
        if(this.logLevel >= 2) {
            this.logger.getClass();
            Log.i(tag, message);
        }
    }

    public final void logErrorMessage(String tag, String message) {
        if(this.logLevel >= 1) {
            this.logger.getClass();
            Log.e(tag, message);
        }
    }

    public final void logError(String tag, String message, Throwable t) {
        if(this.logLevel >= 1) {
            this.logger.getClass();
            Log.e(tag, message, t);
        }
    }

    // =========================================================================
    // QUEUE EXECUTOR
    // =========================================================================

    /** Queues a runnable and asks the renderer for another frame. */
    public final void post(Runnable runnable) {
        // Adding the runnable and requesting a frame happen under the same lock. requestRendering
        // goes through the static networkClient, which initialize and onResume set to the
        // renderer.
        synchronized(this.runnableQueue) {
            this.runnableQueue.add(runnable);
            ServiceRegistry2.networkClient.requestRendering();
        }
    }

    public final void postEvent(Lifecycle event) {
        synchronized(this.mainQueue) {
            this.mainQueue.add(event);
        }
    }

    /**
     * Removes the event from mainQueue rather than adding it, under the lock that postEvent uses.
     */
    public final void postEventNow(Lifecycle event) {
        synchronized(this.mainQueue) {
            this.mainQueue.removeValue(event, true);
        }
    }

    /** Starts the game over when the login cannot go on (DeferredAction4): the activity is made again, from its first screen. */
    public void reset() {
        // recreate is marshalled onto the UI thread, so reset can be called from any thread.
        runOnUiThread(this::recreate);
    }

    @Override
    public void requestRender() {
        // Uses mainHandler, which initialize creates, so this requires initialize to have run.
        PostedAction job = new PostedAction(this, 1);
        this.mainHandler.post(job);
    }
}
