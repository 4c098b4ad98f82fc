/*
 * Drives a screen's per-frame lifecycle. The first render() call builds everything, and every call
 * then runs update(), which ends the screen through finish() once isDone() reports true. While the
 * screen is unfinished, render() draws renderContent() between batch.begin and batch.end.
 * initialize() creates the camera, a stage with an ambient background and a ModelBatch registered
 * in actors, which dispose() releases. resize() sizes the view, scissor rectangle and camera
 * projection.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

public abstract class BaseScreen implements Disposable2 {
    /**
     * Runs at the end of every finish() call, after dispose().
     */
    public Runnable onDone;
    public Placeholder2 stage;
    public PoseNode camera;
    public ModelBatch batch;

    public AmbientAttribute background;
    public TimedEffectList updater;

    public final ArrayBase actors = new ArrayBase();
    public final boolean clearOnDraw = true;
    /**
     * When false, render() wraps drawing in margins and a scissor push taken from scissorRect;
     * when true, neither happens.
     */
    public final boolean useScissor;
    /**
     * The only constructor sets this to true, so initialize() always builds the camera, stage and
     * batch.
     */
    public final boolean hasStage;
    public final FloatRect viewRect = new FloatRect();
    public final FloatRect scissorRect = new FloatRect();
    public final Color clearColor;

    public boolean finished;
    public boolean dirty = true;
    public float delta, elapsed;
    public boolean running, initialized;
    public boolean tracing;

    public BaseScreen(boolean useScissor) {
        this.useScissor = useScissor;
        this.clearColor = new Color(0, 0, 0, 1);
        this.hasStage = true;
    }

    public boolean consumesInput(KeyEvent2 c) {
        return false;
    }

    public ShaderSupplier createViewport() {
        RequestConfig defaults = new RequestConfig();
        defaults.timeoutSeconds = 32;
        return new HandlerFactory(defaults);
    }

    public boolean isGameplay() {
        return this instanceof HallOfFameScreen;
    }

    public void onInit() {
    }

    public abstract boolean isDone();

    public abstract void renderContent();

    /**
     * Called once from render(), before onInit(). The batch goes into actors so dispose() releases
     * it.
     */
    public void initialize() {
        updater = new TimedEffectList();
        if (hasStage) {
            camera = new PoseNode();
            stage = new Placeholder2();
            background = new AmbientAttribute(AmbientAttribute.TYPE, 1, 1, 1, 1);
            stage.add(background);
            batch = new ModelBatch(createViewport(), new DepthComparator());
            actors.add(batch);
        }
    }

    @Override
    public void dispose() {
        ArrayBaseIterator it = actors.iterator();
        while (it.hasNext()) {
            ((Disposable2) it.next()).dispose();
        }
        actors.clear();
    }

    /**
     * Tracing is finished only on the first call, but HUD activation, dispose() and onDone run on
     * every call.
     */
    public void finish() {
        if (!finished) {
            finished = true;
            finishTracing();
        }

        // Reverses the HUD deactivation done in reset() for gameplay screens.
        if (isGameplay())
            MainHud.instance.setActive(true);

        dispose();
        if (onDone != null)
            onDone.run();
    }

    public void update() {
        if (finished)
            return;

        if (isDone()) {
            finish();
            return;
        }

        // While not running, elapsed stays put and delta keeps its last value, which updater still
        // receives below.
        if (running) {
            delta = ServiceRegistry2.networkClient.deltaTime;
            elapsed += delta;
        }

        if (elapsed < 0)
            elapsed = 0;
        if (elapsed >= Float.MAX_VALUE)
            elapsed = 0.0f;

        updater.update(delta);
    }

    public void reset() {
        elapsed = 0;
        running = true;
        finished = false;

        if (isGameplay())
            MainHud.instance.setActive(false);
    }

    /**
     * The first call runs initialize(), onInit() and reset() in that order, so onInit() already
     * sees the stage and timing starts from zero.
     */
    public final void render() {
        if (!initialized) {
            initialize();
            onInit();
            initialized = true;
            running = true;
            delta = elapsed = 0;
            reset();
        }

        update();

        // finish() has disposed the actors, including the batch, so drawing stops here.
        if (finished)
            return;

        if (!useScissor) {
            ScaleUtils.applyMargins((int) scissorRect.x, (int) scissorRect.y,
                    (int) scissorRect.width, (int) scissorRect.height);
            ScissorUtils.pushScissor(scissorRect);
        }

        ServiceRegistry2.primaryTheme.setClearColorF(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        // color and depth buffer bits
        ServiceRegistry2.primaryTheme.enableBlend(16640);

        // Prepare to render
        if (hasStage) {
            batch.begin(camera);
        }

        // Render
        renderContent();

        // Commit render-data
        if (hasStage) {
            batch.end();
        }

        if (!useScissor) {
            ArrayBase stack = ScissorUtils.scissorStack;
            // Pops only when the scissor stack has a non-null top, then resets the margins to the
            // full screen size.
            if ((stack.size == 0 ? null : (FloatRect) stack.peek()) != null)
                ScissorUtils.popScissor();
            ScreenInfo scr = ServiceRegistry2.networkClient;
            ScaleUtils.applyMargins(0, 0, scr.width, scr.height);
        }
    }

    /**
     * Example: resize(800, 600) sets both rectangles to 0,0,800,600, camera.zoom to 800 and
     * viewportOffset to 600, then rebuilds the projection.
     */
    public void resize(int width, int height) {
        AppState.initPlatform();
        viewRect.width = width;
        viewRect.height = height;
        viewRect.x = 0;
        viewRect.y = 0;
        if (!useScissor) {
            AppState.initPlatform();
        }
        scissorRect.x = viewRect.x;
        scissorRect.y = viewRect.y;
        scissorRect.width = viewRect.width;
        scissorRect.height = viewRect.height;
        dirty = true;

        if (hasStage) {
            camera.zoom = viewRect.width;
            camera.viewportOffset = viewRect.height;
            camera.updateProjection(true);
        }
    }

    public void finishTracing() {
        if (tracing) {
            AbstractTask2 trace = AppState.renderer.getActiveTask();
            if (trace != null)
                trace.release();
        }
        // Pending account entries are cleared whether or not tracing was on.
        AppState.accountStore.clearPending();
    }
}
