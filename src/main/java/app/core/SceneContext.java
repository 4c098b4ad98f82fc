package app.core;

import java.util.ArrayList;

/**
 * The battle field screen the battle animations play on. Every scene timeline runs on its one
 * effect list, timeline, which the screen updates each frame; the scene files reach that list
 * under several field names, all set to the same list here.
 */
public class SceneContext extends ScreenBase {
    public static final Vector32 PLAYER_ORIGIN = new Vector32();
    public static final Vector32 OPPONENT_ORIGIN = new Vector32();
    public static final Vector32 cameraOffset = new Vector32();
    public static boolean desyncDebug;

    public final TimedEffectList timeline = new TimedEffectList();
    /** The asset manager the battle's scenes load their extra frames through. */
    public final AssetManagerCore assets = new AssetManagerCore();
    public final TimedEffectList root = timeline;
    public final TimedEffectList stage = timeline;
    public final TimedEffectList target = timeline;
    public final TimedEffectList clock = timeline;
    public final TimedEffectList layer = timeline;
    public final TimedEffectList defaultLayer = timeline;
    public final TimedEffectList renderSettings = timeline;
    public final TimedEffectList renderTarget = timeline;
    public final TimedEffectList resources = timeline;
    public final TimedEffectList host = timeline;
    public final TimedEffectList onComplete = timeline;
    public final TimedEffectList timedEffects = timeline;
    public final TimedEffectList tweenManager = timeline;
    public final TimedEffectList sceneRoot = timeline;
    public final TimedEffectList rootNode = timeline;
    public final TimedEffectList scheduler = timeline;
    public final TimedEffectList context = timeline;
    public final TimedEffectList owner = timeline;
    public final TimedEffectList actor = timeline;
    public final TimedEffectList anchor = timeline;
    public final TimedEffectList animator = timeline;
    public final TimedEffectList canvas = timeline;
    public final TimedEffectList config = timeline;
    public final TimedEffectList container = timeline;
    public final TimedEffectList handle = timeline;
    public final TimedEffectList handler = timeline;
    public final TimedEffectList holder = timeline;
    public final TimedEffectList manager = timeline;
    public final TimedEffectList mode = timeline;
    public final TimedEffectList options = timeline;
    public final TimedEffectList origin = timeline;
    public final TimedEffectList pool = timeline;
    public final TimedEffectList rootLayer = timeline;
    public final TimedEffectList rootScene = timeline;
    public final TimedEffectList rootView = timeline;
    public final TimedEffectList scene = timeline;
    public final TimedEffectList sceneCamera = timeline;
    public final TimedEffectList sceneContext = timeline;
    public final TimedEffectList sceneId = timeline;
    public final TimedEffectList sceneLayer = timeline;
    public final TimedEffectList sceneSettings = timeline;
    public final TimedEffectList scope = timeline;
    public final TimedEffectList settings = timeline;
    public final TimedEffectList size = timeline;
    public final TimedEffectList source = timeline;
    public final TimedEffectList state = timeline;
    public final TimedEffectList surface = timeline;
    public final TimedEffectList table = timeline;
    public final TimedEffectList targetLayer = timeline;
    public final TimedEffectList timeBase = timeline;
    public final TimedEffectList timeSource = timeline;
    public final TimedEffectList transition = timeline;
    public final TimedEffectList updater = timeline;
    public final TimedEffectList view = timeline;
    public final TimedEffectList viewport = timeline;
    /** Speed factor the scene timelines take. */
    public float timeScale = 1.0F;
    /** The view size a ViewportStep sets (mode 0); nothing reads it yet. */
    public final Vector2 viewSize = new Vector2();
    /** The view bounds a ViewportStep sets (modes 1 and 4); nothing reads it yet. */
    public final Vector2 bounds = new Vector2();
    /** The step length in milliseconds a ViewportStep sets; nothing reads it yet. */
    public float durationMs;

    /** The timeline of the scene that played last. */
    public SceneBuilder21 current;
    /** The scene playing here, as the animation tests end it before the next. */
    public final SceneLevel spawnLevel = new SceneLevel(this);
    /** Steps the timelines have reached and the field has not drawn yet, oldest first. */
    public final ArrayList<Object[]> steps = new ArrayList<>();
    /** Sprites and effects shown on the field for the scenes. */
    public final ArrayList<Object> effects = new ArrayList<>();
    public final BattleScreen2 battleScreen;
    public String dialogText = "";
    /** The field's backdrop animation, which the stage scenes hand to their timelines; null while the field has none. */
    public AnimationHost backdrop;

    public SceneContext(TileGameState battle, BattleScreen2 battleScreen) {
        super(battle, battleScreen);
        this.battleScreen = battleScreen;
    }

    @Override
    public void buildLayout() {
    }

    /** Field states the scene steps switch on and off (DeferredSetter): the field hidden, the field frozen. */
    public boolean hidden;
    public boolean frozen;

    /** Time of the last refresh, for the frame's delta; 0 before the first. */
    public long lastRefreshNanos;

    /**
     * Runs once a frame: advances the scene timelines by the time since the last frame. The field
     * loads nothing ahead, so from its first frame its actions play (ACTIVE: the battle's command
     * menu waits for it).
     */
    @Override
    public void refresh() {
        this.phase = ScreenPhase.ACTIVE;
        long now = System.nanoTime();
        float delta = this.lastRefreshNanos == 0 ? 0.0F : (now - this.lastRefreshNanos) / 1.0E9F;
        this.lastRefreshNanos = now;
        update(delta);
    }

    @Override
    public void setupContent() {
    }

    /** Advances every running timeline by delta seconds. */
    public void update(float delta) {
        this.timeline.update(delta);
    }

    /** Starts a scene's timeline on the field. */
    public void play(SceneBuilder21 action) {
        this.current = action;
        action.runOn(this.timeline);
    }

    /** Queues a step a timeline has reached: its name, its length and its arguments. */
    public void perform(String step, float length, Object... args) {
        this.steps.add(new Object[] {step, length, args});
    }

}
