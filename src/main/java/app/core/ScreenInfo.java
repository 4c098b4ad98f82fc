package app.core;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL view GameActivity shows and its renderer. Each frame it updates the frame clock and the
 * frame's delta time, runs the runnables posted to the activity, and lets the game loop tick.
 * Pausing is handed over to the GL thread: the activity sets pausePending and waits on lock until
 * the next frame has paused the lifecycle listeners.
 */
public class ScreenInfo extends DisplaySettings implements GLSurfaceView.Renderer, Marker54 {
    /** Set while an activity is pausing, so that frames drawn meanwhile keep going. */
    public static boolean pausing;

    public final GameActivity host;
    public final LayoutConfig config;
    public final PlaceholderTask strategy;
    public final RenderView view;
    public final Object lock = new Object();
    public NativeRenderer nativeRenderer;
    public RenderBackend2 stateCounters;
    /** Seconds between the last two frames. */
    public float deltaTime;
    public long lastFrameTime = System.nanoTime();
    public long frameStart = System.nanoTime();
    public int frames;
    public int fps;
    public long frameId = -1;
    public boolean created;
    public boolean rendering = true;
    public boolean pausePending;
    /** Set by the activity when it resumes; the next frame resumes the lifecycle listeners. */
    public boolean needsRedraw;
    public boolean destroyPending;
    public boolean paused;
    public boolean drawPending;
    public boolean redrawPending;
    public final ArrayBase executedRunnables = new ArrayBase();

    /**
     * The display the surface is on: its size, the display's refresh rate and the window's bits
     * per pixel (32 when the window's format gives none).
     */
    public DisplayMode currentDisplayMode() {
        android.view.Display display = host.getWindowManager().getDefaultDisplay();
        int bitsPerPixel = 32;
        int format = host.getWindow().getAttributes().format;
        if (format > 0) {
            android.graphics.PixelFormat info = new android.graphics.PixelFormat();
            android.graphics.PixelFormat.getPixelFormatInfo(format, info);
            bitsPerPixel = info.bitsPerPixel;
        }
        return new DisplayMode(width, height, Math.round(display.getRefreshRate()), bitsPerPixel);
    }

    /** The smallest render scale step: the interface drawn one to one with the screen's pixels. */
    public float getMinRenderScale() {
        return 1.0F;
    }

    /**
     * The largest render scale step: the screen's density, which draws the interface at its
     * intended physical size; never below the smallest.
     */
    public float getMaxRenderScale() {
        return Math.max(getMinRenderScale(), host.getResources().getDisplayMetrics().density);
    }

    public ScreenInfo(GameActivity host, LayoutConfig config, PlaceholderTask strategy) {
        this.host = host;
        this.config = config;
        this.strategy = strategy;
        this.view = new RenderView(host);
        this.stateCounters = this.nativeRenderer = new AndroidGL30();
        this.view.setEGLContextClientVersion(3);
        this.view.setRenderer(this);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        if (this.stateCounters != null || this.nativeRenderer != null) {
            new ResourceBinder2(this).apply();
            java.nio.IntBuffer size = com.badlogic.gdx.utils.BufferUtils.newIntBuffer(16);
            ServiceRegistry2.primaryTheme.readIntArray(3379, size); // GL_MAX_TEXTURE_SIZE
            GraphicsLimits.maxTextureSize = size.get(0);
        }
        this.updateSize(this.view.getWidth(), this.view.getHeight());
        this.lastFrameTime = System.nanoTime();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.updateSize(width, height);
        this.updateSafeInsets();
        AppListener listener = this.host.appListener;
        if (listener != null) {
            // The loop is built and starts at the first size it gets.
            if (!this.created) {
                listener.create();
                listener.onStart();
            }
            listener.resize(width, height);
        }
        this.created = true;
    }

    private void updateSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Reads the display cutout of the view's window into the safe insets. */
    public void updateSafeInsets() {
        this.safeInsetLeft = 0;
        this.safeInsetTop = 0;
        this.safeInsetRight = 0;
        this.safeInsetBottom = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            WindowInsets insets = this.view.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null) {
                this.safeInsetLeft = cutout.getSafeInsetLeft();
                this.safeInsetTop = cutout.getSafeInsetTop();
                this.safeInsetRight = cutout.getSafeInsetRight();
                this.safeInsetBottom = cutout.getSafeInsetBottom();
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long time = System.nanoTime();
        // A frame right after a resume counts as taking no time.
        this.deltaTime = this.needsRedraw ? 0 : (time - this.lastFrameTime) / 1_000_000_000.0f;
        this.lastFrameTime = time;
        long now = System.currentTimeMillis();
        long elapsed = now - Clock2.now;
        Clock2.delta = Clock2.now == 0 ? 0 : elapsed;
        Clock2.now = now;
        Clock2.frame++;

        boolean lrendering;
        boolean lpause;
        boolean ldestroy;
        boolean lresume;
        synchronized (this.lock) {
            lrendering = this.rendering;
            lpause = this.pausePending;
            ldestroy = this.destroyPending;
            lresume = this.needsRedraw;
            if (this.needsRedraw) {
                this.needsRedraw = false;
            }
            if (this.pausePending) {
                this.pausePending = false;
                this.lock.notifyAll();
            }
        }

        if (lresume) {
            this.forEachLifecycle(0);
        }
        if (lrendering) {
            this.runPosted();
            this.frameId++;
            AppListener listener = this.host.appListener;
            if (listener != null) {
                listener.onTick();
            }
        }
        if (lpause) {
            this.forEachLifecycle(1);
        }
        if (ldestroy) {
            this.forEachLifecycle(2);
            synchronized (this.lock) {
                this.destroyPending = false;
                this.lock.notifyAll();
            }
        }

        if (time - this.frameStart > 1_000_000_000L) {
            this.fps = this.frames;
            this.frames = 0;
            this.frameStart = time;
        }
        this.frames++;
    }

    /** Runs the runnables posted to the activity since the last frame, outside the queue lock. */
    private void runPosted() {
        ArrayBase queue = this.host.runnableQueue;
        synchronized (queue) {
            this.executedRunnables.clear();
            this.executedRunnables.addAll(queue);
            queue.clear();
        }
        for (int i = 0; i < this.executedRunnables.size; i++) {
            ((Runnable) this.executedRunnables.get(i)).run();
        }
        this.executedRunnables.clear();
    }

    /** Tells the activity's lifecycle listeners to resume (0), pause (1) or dispose (2). */
    private void forEachLifecycle(int what) {
        SharedArrayList listeners = this.host.mainQueue;
        synchronized (listeners) {
            for (int i = 0; i < listeners.size; i++) {
                Lifecycle listener = (Lifecycle) listeners.get(i);
                if (what == 0) {
                    listener.resume();
                } else if (what == 1) {
                    listener.pause();
                } else {
                    listener.dispose();
                }
            }
        }
    }

    /** Asks the view for one more frame. */
    public void requestRendering() {
        if (this.view != null) {
            this.view.requestRender();
        }
    }

    /** Draws a frame soon, for state that changed outside the frame loop. */
    public void flush() {
        this.requestRendering();
    }

    /** Asks the GL thread to dispose the lifecycle listeners and waits until it has. */
    public void destroy() {
        synchronized (this.lock) {
            this.rendering = false;
            this.destroyPending = true;
            this.view.queueEvent(new DeferredDrawTask(this, 1));
            this.redrawPending = true;
            while (this.destroyPending) {
                try {
                    this.lock.wait(4000L);
                    if (this.destroyPending) {
                        // The GL thread is gone; nothing will clear the flag.
                        this.destroyPending = false;
                    }
                } catch (InterruptedException e) {
                    ServiceRegistry2.soundPool.logInfo("AndroidGraphics", "waiting for destroy synchronization failed!");
                }
            }
        }
    }

    /** Logs how many GL resources each registry still holds. */
    public static void logResourceStatus() {
        ServiceRegistry2.soundPool.logInfo("AndroidGraphics", com.badlogic.gdx.graphics.Texture.getManagedStatus());
    }
}
