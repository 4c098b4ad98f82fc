package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;

/**
 * A battle animation: a subclass builds its timeline (SceneBuilder21) from the step builders
 * below, keeps it as currentAction and plays it on the scene context. The screen keeps the
 * scene as its renderer until isFinished.
 */
public class Scene {
    public static final Logger2 LOG = LoggerFactory.getLogger(Scene.class);

    public final BattleUnit owner;
    public SceneContext context;
    public SceneBuilder21 currentAction;
    public boolean finished;
    /** Who the scene plays from: a list of units, one caster, or a side (-1 for none). */
    public ArrayBase sourceTargets;
    public ArrayBase casterTargets;
    public BattleUnit caster;
    public int sourceSide = -1;
    /** The camera of the 3D screen showing when the scene was made, which some scenes nudge; null while none shows. */
    public PoseNode fxTarget;

    public Scene() {
        this(null);
    }

    public Scene(BattleUnit owner) {
        this.owner = owner;
        this.context = currentContext();
        this.fxTarget = currentCamera();
    }

    /** Builds the timeline and starts it; mode 0 of TransitionOp. */
    public Scene build() {
        return this;
    }

    /** Builds the timeline and starts it, as build does, for the callers that start a scene themselves. */
    public Scene start() {
        return build();
    }

    /**
     * Readies the scene before it is queued; the transition that plays it builds and starts the
     * timeline later. A scene that needs nothing loaded ahead leaves this as it is.
     */
    public void prepare() {
    }

    /** The base form of the scene; mode 1 of TransitionOp. */
    public Scene asBase() {
        return this;
    }

    /** The alternate form of the scene; mode 2 of TransitionOp. */
    public Scene asSelf() {
        return this;
    }

    /** Done once the timeline has played through, or once marked finished. */
    public boolean isFinished() {
        SceneBuilder21 action = this.currentAction;
        return this.finished || (action != null && action.isActiveTween());
    }

    /** Whether a skip request (backward true: going back) may cut the scene short. */
    public boolean canSkip(boolean backward) {
        return true;
    }

    /** True when the scene plays for the owner's side of the field. */
    public boolean isCasterSide() {
        return this.owner != null && this.owner.isOnTeamTile();
    }

    public boolean isForSide(boolean casterSide) {
        return isCasterSide() == casterSide;
    }

    public Scene setSource(BattleUnit unit) {
        this.caster = unit;
        return this;
    }

    public void setSources(BattleUnit[] units) {
        this.sourceTargets = new ArrayBase(units);
    }

    /** Called each frame while the scene is the screen's renderer; the timeline runs by itself. */
    public void update() {
    }

    /** Called once the scene is done with. */
    public void release() {
        SceneBuilder21 action = this.currentAction;
        if (action != null) {
            action.release();
        }
    }

    /** Loads the named particle effect from the game loop's effects layer. */
    public ParticleEffectExt createParticleEffect(String name) {
        return ((EffectsLayer) AppState.gameLoop.effects.getLayer()).loadEffect(name);
    }

    /** Starts a loaded particle effect and has the field show it. */
    public void startEffect(ParticleEffectExt effect) {
        effect.start();
        if (this.context != null) {
            this.context.perform("effect", 0.0F, effect);
        }
    }

    /** Hands a loaded object to the context for the scene's later steps. */
    public void post(Object loaded) {
        if (this.context != null) {
            this.context.perform("post", 0.0F, loaded);
        }
    }

    /** The camera of the 3D screen now showing, or null while none shows. */
    public static PoseNode currentCamera() {
        BaseScreen screen = AppState.gameLoop == null ? null : AppState.gameLoop.currentScreen;
        return screen == null ? null : screen.camera;
    }

    /** The battle field screen now showing, or null when the screen is another. */
    public static SceneContext currentContext() {
        ScreenBase screen = AppState.gameLoop == null ? null : AppState.gameLoop.screen;
        return screen instanceof SceneContext ? (SceneContext) screen : null;
    }

    /**
     * A step of the timeline: when the timeline reaches it, the field screen performs the named
     * step with its arguments. length is how long the step holds the timeline.
     */
    public static ListenerFactory sceneStep(String step, float length, Object... args) {
        ListenerFactory tween = ListenerFactory.wrap(() -> {
            SceneContext context = currentContext();
            if (context != null) {
                context.perform(step, length, args);
            }
        });
        tween.endValue = Math.max(length, 0.0F);
        return tween;
    }

    public static ListenerFactory buildSpawnAction(byte kind, short spriteId, int side, int layer, float delayMs, float scale, BattleUnit unit) {
        return sceneStep("spawn", delayMs / 1000.0F, kind, spriteId, side, layer, delayMs, scale, unit);
    }

    /** Performs the spawn step at once on this scene's context, outside any timeline. */
    public void playEffect(byte kind, short spriteId, int side, int layer, float delayMs, float scale, BattleUnit unit) {
        if (this.context != null) {
            this.context.perform("spawn", delayMs / 1000.0F, kind, spriteId, side, layer, delayMs, scale, unit);
        }
    }

    public static ListenerFactory addControllerCopy(int slot, int effectId, int index, int layer, int mode, float scale) {
        return sceneStep("controllerCopy", 0.0F, slot, effectId, index, layer, mode, scale);
    }

    public static ListenerFactory addAdjustedController(int effectId, int index, int layer, int target, float scale, float angle) {
        return sceneStep("adjustedController", 0.0F, effectId, index, layer, target, scale, angle);
    }

    public static ListenerFactory buildFadeOutAction(int layer, int mode) {
        return sceneStep("fadeOut", 0.0F, layer, mode);
    }

    public static ListenerFactory buildIconAction(int icon, float duration) {
        return sceneStep("icon", duration, icon, duration);
    }

    public static ListenerFactory playEffect(int effectId) {
        return sceneStep("effect", 0.0F, effectId);
    }

    public static ListenerFactory buildColorAction(int layer, float from, float to, float duration, int mask) {
        return sceneStep("color", duration, layer, from, to, duration, mask);
    }

    public static ListenerFactory buildColorFade(int layer, float duration, float from, float to, int mask) {
        return sceneStep("colorFade", duration, layer, duration, from, to, mask);
    }

    public static ListenerFactory buildStrikeAction(int side, int mode, float delayMs, float lengthMs) {
        return sceneStep("strike", (delayMs + lengthMs) / 1000.0F, side, mode, delayMs, lengthMs);
    }

    public static ListenerFactory buildPositionAction(float duration, float offset) {
        return sceneStep("position", duration, duration, offset);
    }

    public static ListenerFactory buildScaleAnimation(int layer, int axis, float delay, float duration, float from, float to, int repeats) {
        return sceneStep("scale", delay + duration, layer, axis, delay, duration, from, to, repeats);
    }

    public static ListenerFactory buildMoveAnimation(int layer, int axis, float delay, float duration, float from, float to, int repeats) {
        return sceneStep("move", delay + duration, layer, axis, delay, duration, from, to, repeats);
    }

    public static ListenerFactory buildLoopAction(int layer, boolean loop) {
        return sceneStep("loop", 0.0F, layer, loop);
    }

    public static ListenerFactory buildVisibilityAction(int layer, boolean visible) {
        return sceneStep("visibility", 0.0F, layer, visible);
    }

    public static ListenerFactory buildTintAction(int layer, int tint) {
        return sceneStep("tint", 0.0F, layer, tint);
    }

    public static ListenerFactory buildDelayAction(int layer, int mode) {
        return sceneStep("delay", 0.0F, layer, mode);
    }

    public static ListenerFactory buildDelayAction(boolean hold, float length) {
        return sceneStep("delay", length, hold, length);
    }

    public static ListenerFactory buildSpawnEffectAction(int kind, int x, int y, float duration) {
        return sceneStep("spawnEffect", duration, kind, x, y, duration);
    }

    public static ListenerFactory buildRemoveAction(int layer) {
        return sceneStep("remove", 0.0F, layer);
    }

    public static ListenerFactory loadCustomEffect(String name) {
        return sceneStep("customEffect", 0.0F, name);
    }

    public static ListenerFactory createEffectAction(short effectId, boolean mirrored) {
        return sceneStep("effectAction", 0.0F, effectId, mirrored);
    }

    public static ListenerFactory showStepMessage(int layer) {
        return sceneStep("message", 0.0F, layer);
    }

    // Steps the scene files name that have no builder above; each is performed under its own name.
    public static ListenerFactory addColor(int a, int b, float c, float d, int e) { return sceneStep("addColor", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAlphaAction(int a, float b, float c, float d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAlphaAction(int a, float b, float c, int d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAlphaAction(int a, float b, int c, float d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildSetupAction(BattleUnit a) { return sceneStep("buildSetupAction", 0.0F, a); }
    public static ListenerFactory centerCamera(boolean a, float b) { return sceneStep("centerCamera", 0.0F, a, b); }
    public static ListenerFactory labelCommand(String a) { return sceneStep("labelCommand", 0.0F, a); }
    public static ListenerFactory resolveTag(String a) { return sceneStep("resolveTag", 0.0F, a); }
}
