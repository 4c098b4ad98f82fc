package app.core;

/**
 * FrameLoop's base: the screen the game loop draws, its view and the input state per frame.
 */
public class Config6 implements AppListener {
    /** Whether the UI's debug outlines show; the debug command flips it. */
    public static boolean debugUi;

    public static final Logger2 logger = LoggerFactory.getLogger(Config6.class);

    /** The screens the loop shows, the one on top first. */
    public final ScreenStack screens = new ScreenStack();

    /** The loop's timing; the login screen reads its offset. */
    public final ClientTiming timing = new ClientTiming();

    /** The scene the loop draws (the world's actors); null between sessions. */
    public BaseScene scene;

    /**
     * Back to the state of a loop no session has used: held keys, the pending task and the
     * playing move scene are dropped (the session teardown calls it after releasing the rest).
     */
    public void reset() {
        this.keyStack = new ByteList();
        this.holdStart = 0L;
        this.holdReady = false;
        this.claimed = false;
        this.heldA = false;
        this.heldB = false;
        this.heldC = false;
        this.heldD = false;
        this.finish();
        this.paused = false;
    }

    /**
     * Ends what the loop holds for the controller being dropped (ObjectDef clears the active
     * controller after it): its waiting task and its playing move scene.
     */
    public void finish() {
        this.pendingTask = null;
        this.activeScene = null;
    }

    public ScreenBase screen;

    public Object graphics;

    /** The GUI's view: its size in GUI units (viewWidth, viewHeight) and where it lies on the screen. */
    public Viewport viewport;

    /** The camera the HUD's 3D pieces (particles, models) are drawn with; made at the first size. */
    public PoseNode camera;

    /** The speech pointer a dialog sets up in drawHighlight: base corners, tip and colour. */
    public final Vector2 pointerLeft = new Vector2();
    public final Vector2 pointerRight = new Vector2();
    public final Vector2 pointerTip = new Vector2();
    public final com.badlogic.gdx.graphics.Color pointerColor = new com.badlogic.gdx.graphics.Color();

    /** The theme manager (themes, fonts, images, constants) the loop's screens are styled from. */
    public final Request assets = new Request();

    /** The theme manager: the GUI's themes, fonts and sounds. */
    public Request getResources() {
        return assets;
    }

    /** The theme the GUI was last styled from; null until one is applied. */
    public ThemeSource theme;

    /**
     * Styles the GUI from the theme given: the theme manager forgets the themes and fonts it
     * read, so they are read again from that theme's files when next asked for.
     */
    public void applyTheme(ThemeSource theme) {
        this.assets.themes.clear();
        this.assets.fonts.clear();
        this.assets.source = theme != null ? theme.directory : null;
        this.assets.loaded = false;
        this.theme = theme;
    }

    /** A setting that sizes the GUI changed (the battle size): the view and the root are sized again at the screen's size. */
    public void onSettingsChanged() {
        ScreenInfo window = ServiceRegistry2.networkClient;
        resize((int) window.width, (int) window.height);
    }

    /** The window's size changed (or the scale settings did): the view and the root take it. */
    public void resize(int width, int height) {
        if (this.camera == null) {
            this.camera = new PoseNode();
            this.queueRunner = new DeferredQueueRunner(new HandlerFactory(), new RenderSorter());
            // The GUI's batch and clip state, which its draw context hands the widgets.
            this.canvas = new CanvasState(new CanvasBatch(), new ShapeBatch(), this.viewport, 0, 0);
            this.layoutPass = this.canvas.batch;
            DrawContext gui = this.app.drawContext;
            gui.renderState = this.canvas;
            // The same state under the name some windows draw their background with (ViewBase2).
            gui.batch = this.canvas;
        }
        if (this.viewport != null) {
            this.viewport.onResize(width, height);
            this.pixelScale = this.viewport.camera.zoom / this.viewport.screenWidth;
        }
        if (this.app != null) {
            this.app.setSize((int) this.viewport.viewWidth, (int) this.viewport.viewHeight);
            // The draw context, which the popups open in, covers the GUI as the root does.
            this.app.drawContext.setSize(this.app.width, this.app.height);
            this.screenSize.width = this.canvas.canvasWidth = this.app.width;
            this.screenSize.height = this.canvas.canvasHeight = this.app.height;
        }
    }

    public boolean inputEnabled;

    public ViewHost activeView;

    public boolean started;

    public App app;

    public Object pendingScreen;

    public Object writer;

    public TaskScheduler2 taskScheduler;

    public long holdStart;

    public boolean holdReady;

    public ByteList keyStack = new ByteList();

    public boolean claimed;

    public boolean heldA;

    public boolean heldB;

    public boolean heldC;

    public boolean heldD;

    /** The map's model batch, set by the map when it builds (or reloads) it; held items draw through it. */
    public ModelBatch worldRenderer;

    /** The game view drawing the world now (the map or 3D world renderer); the map view sets itself when made. */
    public BaseGameController controller;

    /**
     * Starts the world view for the player's map (the level entered, LevelEnterState; then each
     * frame): the view that draws the map's kind (Map3DRenderer a 3D map, kind 3; the map renderer
     * the others), sized to the screen, in place of one that cannot; and once per GUI root, the
     * container of the NPCs' task screens on it (a root made at a later create step gets its own).
     */
    public void startWorldView() {
        BaseAnimationFrames map = AppState.levelInfo.findPrimaryResource();
        BaseGameController view = this.controller;
        // Between maps the running view stays.
        boolean threeD = map != null ? map.kind == 3 : view instanceof Map3DRenderer;
        if (view == null || threeD != view instanceof Map3DRenderer) {
            if (view != null) {
                view.dispose();
            }
            view = threeD ? new Map3DRenderer((FrameLoop) this, AppState.prefs.tileSprites) : new MapRenderer((FrameLoop) this);
            ScreenInfo screen = ServiceRegistry2.networkClient;
            view.onResize(screen.width, screen.height);
        }
        if (AppState.renderer == null || AppState.renderer.sceneManager != this.app) {
            this.app.addChild(AppState.renderer = new MessageDispatcher(this.app));
        }
    }

    /** The on-screen controls (the stick and the two buttons) of a touch screen; nothing sets it yet. */
    public Joystick joystick;

    /** The GUI's batch (canvas.batch), as the widgets that draw with it name it; made at the first size. */
    public SpriteBatch layoutPass;

    /** The GUI's renderer (its batch, clips and tints), which the draw context hands the widgets; made at the first size. */
    public CanvasState canvas;

    public Widget overlay;

    /** The root widget of the game's interface, whose panel the tutorial steps expand; nothing sets it yet. */
    public Widget interfaceRoot;

    public void applyMode(byte arg0, byte arg1, boolean arg2) {
    }

    /** Set while the server holds the game (a battle starting); the world's tiles and actors wait. */
    public boolean paused;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public Object pendingEntity;

    /**
     * Queues the evolution of the creature (its flagBits names the new form) on the battle
     * controller, as the server's notice (PendingNotifyTask) does; with no controller running, a
     * default one is made for it. forced passes on to the evolution step.
     */
    public void select(PokemonInstance instance, boolean forced) {
        TileGameState current = AppState.activeController;
        if (current == null) {
            current = CompatHelpers.createDefaultSession();
            AppState.activeController = current;
        }
        current.queuedActions.add(new DeferredAction(1, instance, forced));
    }

    /**
     * Hands the loop a creature the server hatched (it waits in pendingEntity) and opens its
     * hatching scene (EggScreen) with its message box (BattleWindow, the App's battleWindow) over
     * the loop's screens, as the Hall of Fame is opened; not with the hatching animations off.
     */
    public void execute(PokemonInstance instance) {
        this.pendingEntity = instance;
        // The setting's combo lists on, 1316 and off (SettingsScreen2): only off (2) skips the scene.
        if (DateFormats.hatchingAnimations != 2) {
            EggScreen hatching = new EggScreen(true);
            hatching.player = instance;
            hatching.screenManager = new BattleWindow(false);
            App.instance.battleWindow = hatching.screenManager;
            this.screens.addFirst(hatching);
        }
    }

    /** Screens the server asked to open, oldest first. */
    public final java.util.ArrayDeque<ScreenRequest> screenRequests = new java.util.ArrayDeque<>();

    /** Queues a screen the server asked to open. */
    public void push(ScreenRequest request) {
        this.screenRequests.add(request);
    }

    public Object activeBattle;

    public Object display;

    public Object activeOverlay;

    public Object contract;

    public BaseScreen currentScreen;

    public Object screenStack;

    public PendingAction pendingAction;

    /** A task the loop runs once it is due (a battle's scene set-up held back for its intro); null when none waits. */
    public ActivityResultContract pendingTask;

    /** The battle move scene playing now (MoveAction sets it); null when none plays. */
    public Scene activeScene;

    /** Runs the waiting task once it is due, and forgets it. */
    public final void runPendingTask() {
        ActivityResultContract task = this.pendingTask;
        if (task != null && task.isExpired()) {
            this.pendingTask = null;
            task.execute();
        }
    }

    /** Whether the game loop runs; while it does not, the level's entities stay suspended. */
    public boolean running;

    /** The encounter an NPC that spotted the player started (EntityRegistry.refreshRoute); null when none. */
    public CommandBase backButton;

    /** The batch the HUD's particles draw with, beside the HUD camera; made with it at the first size. */
    public DeferredQueueRunner queueRunner;

    public boolean hasFocus;

    public Object scheduler;

    /** The camera's zoom over the screen width, set at each resize: view bounds divide by it into screen pixels. */
    public float pixelScale;

    /** The screen's display density (1 at 160 dpi, as Android gives it); margins scale by it. */
    public float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;

    public boolean keyNavigation;

    public Object defaultTransition;

    public boolean isRunning() {
        return running;
    }

    public boolean focused;

    /**
     * Builds the game once the surface exists, before onStart: the saved settings, the root
     * widget, the fonts, the sound players, the data pack and the theme; the start-up load runs on the startup job queue
     * while the login screen, in its start-up state (-2), waits for it.
     */
    public void create() {
        DateFormats.loadConfig();
        this.app = new App();
        DateFormats.initFonts();
        AppState.accountStore = new DefaultConfig();
        DataPackLoader.load();
        Request.listThemes();
        applyTheme(DateFormats.getCurrentTheme());
        ControllerSettings loader = AppState.session = new ControllerSettings();
        JobUtils.doTask(new ModLoadTask(loader, 0));
        JobUtils.doTask(new ModLoadTask(loader, 1));
        this.app.addChild(this.app.loginScreen = new LoginScreen(this.app, -2));
        // The GUI: a y-down view of 1280 by 720 units widened to the screen's shape, and the
        // draw context the root hangs in (its batch is made with the GL pieces at the first size).
        ViewportCamera guiCamera = new ViewportCamera();
        guiCamera.setYDown(true);
        this.viewport = new AdaptiveLayout(guiCamera, true);
        new DrawContext().attachWidget(this.app);
        this.worldGestures = new GestureDetector(new TouchDragHandler(this.app));
        // The device's back key and back gesture (AndroidInput.backHandler, BackInvokeCallback) are the
        // game's back: the key bound to BACK, handed to the GUI as the view's keys are.
        AndroidInput input = ServiceRegistry2.dataStore;
        input.backHandler = keyCode -> input.queueKey(ActionTypes.BACK.keyCode());
    }

    /**
     * The world's touch gestures: the touches no widget took, in the view's pixels, whose tap
     * picks what stands under it (TouchDragHandler: another player's menu).
     */
    public GestureDetector worldGestures;

    /** Whether the pointer held down was pressed on the world (no widget took its press). */
    public boolean worldTouch;

    public void onStart() {
    }

    /** The UI's tweens (widget slides and fades), advanced once a frame. */
    public final TimedEffectList tweens = new TimedEffectList();

    /**
     * Runs once a frame, after the loop's own work: advances the UI tweens by the frame's time,
     * then draws the frame: the scene and the screen on top of the stack, if any, then the GUI
     * (styled from the theme, updated, laid out where it changed, and drawn in its view, its open
     * windows over it).
     */
    public void onTick() {
        ScreenInfo frame = ServiceRegistry2.networkClient;
        float delta = frame != null ? frame.deltaTime : 0.0F;
        this.tweens.update(delta);
        // The touches and keys queued by the view since the last frame; touches from its pixels to GUI units
        // (the GUI's screen rectangle at pixelScale units a pixel), each to the widget under it.
        AndroidInput input = ServiceRegistry2.dataStore;
        if (input != null) {
            java.util.ArrayList<KeyEvent2> touches = new java.util.ArrayList<>();
            synchronized (input) {
                for (int i = 0; i < input.pending.size; i++) {
                    touches.add((KeyEvent2) input.pending.get(i));
                }
                input.pending.clear();
            }
            for (KeyEvent2 touch : touches) {
                // Keys (9 down, 10 up) go to the focused widget.
                if (touch.type == 9 || touch.type == 10) {
                    this.app.dispatchKey(touch);
                    continue;
                }
                int viewX = touch.x;
                int viewY = touch.y;
                // The GUI's gesture detectors (its scroll panes' touch scrolling) see every touch, in
                // the view's pixels; none takes it.
                for (GestureDetector detector : new java.util.ArrayList<>(this.app.drawContext.scheduler.detectors)) {
                    if (touch.type == 3) {
                        detector.touchDown(viewX, viewY, touch.pointer, 0);
                    } else if (touch.type == 4) {
                        detector.touchUp(viewX, viewY, touch.pointer, 0);
                    } else {
                        detector.touchDragged(viewX, viewY, touch.pointer);
                    }
                }
                touch.x = (int) ((touch.x - this.viewport.screenX) * this.pixelScale);
                touch.y = (int) ((touch.y - this.viewport.screenY) * this.pixelScale);
                // A press no widget took goes to the world, and so do its moves and release.
                boolean taken = this.app.dispatchPointer(touch);
                if (touch.type == 3) {
                    this.worldTouch = !taken;
                }
                if (this.worldTouch) {
                    if (touch.type == 3) {
                        this.worldGestures.touchDown(viewX, viewY, touch.pointer, 0);
                    } else if (touch.type == 4) {
                        this.worldGestures.touchUp(viewX, viewY, touch.pointer, 0);
                    } else {
                        this.worldGestures.touchDragged(viewX, viewY, touch.pointer);
                    }
                }
            }
        }
        // color and depth buffer bits
        ServiceRegistry2.primaryTheme.enableBlend(16640);
        // The world view draws the player's map under the scene and the GUI.
        if (this.controller != null) {
            startWorldView();
            this.controller.refreshState();
            this.controller.onStart();
        }
        BaseScene world = this.scene;
        if (world != null) {
            world.tick();
            world.render();
        }
        // The battle field (the SceneContext a battle's start sets) runs its frame.
        ScreenBase field = this.screen;
        if (field != null) {
            field.refresh();
        }
        BaseScreen top = this.screens.peekFirst();
        if (top != null) {
            top.render();
            // A finished screen has run its end step and leaves the stack.
            if (top.finished) {
                this.screens.remove(top);
            }
        }
        DrawContext gui = this.app.drawContext;
        gui.time += (long) (delta * 1000);
        java.util.ArrayList<Widget> roots = new java.util.ArrayList<>(gui.windows);
        roots.add(0, this.app);
        for (Widget root : roots) {
            root.applyTheme(this.assets);
            root.update(gui);
            root.validateLayout();
        }
        this.viewport.applyViewport(true);
        this.layoutPass.setProjectionMatrix(this.viewport.camera.projectionView);
        this.layoutPass.begin();
        for (Widget root : roots) {
            if (root.visible) {
                root.draw(gui);
            }
        }
        this.layoutPass.end();
        // The screenshot key saves the frame just drawn, as the share icon's action does.
        if (input != null && input.isKeyJustPressed(ActionTypes.SCREENSHOT.keyCode())) {
            new CommandTask2(11).run();
        }
        TaskBase guard = this.subscribedChannels;
        if (guard != null) {
            guard.update();
            // A finished guard is released and dropped.
            if (guard.isFinished()) {
                guard.dispose();
                this.subscribedChannels = null;
            }
        }
    }

    /** The guard of an item use that waits for the server (SessionGuard, set by EngineConfig); updated once a frame. */
    public TaskBase subscribedChannels;

    public Object sceneContextB;

    public Object sceneContextA;

    public DisplayArea displayArea;

    /**
     * Shows the given screen in place of the one shown; null leaves the loop with no screen. Its
     * battle screen is the open battle's (screens.battleScreen, which the battle's steps read).
     */
    public void setScreen(ScreenBase screen) {
        this.screen = screen;
        this.screens.battleScreen = screen == null ? null : screen.tooltipHost;
    }

    public Object blockingScreen;

    /** The GUI's size in its own units (the view's size; set at each resize), which the HUD lays its windows out in. */
    public DisplaySettings screenSize = new DisplaySettings();

    public CardPanel effects;
}
