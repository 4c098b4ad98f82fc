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
    public boolean U2(boolean backward) {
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

    public ParticleEffectExt loadEffect(String name) {
        return createParticleEffect(name);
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
        ListenerFactory tween = ListenerFactory.call(() -> {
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

    // The same steps under the other names the scene files call them by.
    public static ListenerFactory able(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory addColor(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory addColor(int a, int b, float c, float d, int e) { return sceneStep("addColor", 0.0F, a, b, c, d, e); }
    public static ListenerFactory attachEffect(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory buildAdjustedController(int a, int b, int c, int d, float e, float f) { return addAdjustedController(a, b, c, d, e, f); }
    public static ListenerFactory buildAlphaAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory buildAlphaAction(int a, float b, float c, float d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAlphaAction(int a, float b, float c, int d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAlphaAction(int a, float b, int c, float d, Color e) { return sceneStep("buildAlphaAction", 0.0F, a, b, c, d, e); }
    public static ListenerFactory buildAttackSequence(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildAudioAction(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildCueStep(int a) { return playEffect(a); }
    public static ListenerFactory buildCustomEffect(int a) { return playEffect(a); }
    public static ListenerFactory buildEffectPart(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory buildEventAction(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory buildExtraAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory buildFlagAction(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory buildLayerStep(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory buildMoveAction(int a, int b, float c, float d, float e, float f, int g) { return buildMoveAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildRangeAction(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory buildRectAction(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory buildRotationAction(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildScaleAction(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildScaleAnimation2(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildSetupAction(BattleUnit a) { return sceneStep("buildSetupAction", 0.0F, a); }
    public static ListenerFactory buildShakeAction(int a, int b, int c, float d) { return buildSpawnEffectAction(a, b, c, d); }
    public static ListenerFactory buildShiftAction(int a, int b, int c, float d) { return buildSpawnEffectAction(a, b, c, d); }
    public static ListenerFactory buildSpriteAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory buildSummonAnimation(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildTargetAction(int a) { return playEffect(a); }
    public static ListenerFactory buildTargetAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory buildTimedAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory buildTimedAction(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory buildWaitAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory buildWaitStep(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory centerCamera(boolean a, float b) { return sceneStep("centerCamera", 0.0F, a, b); }
    public static ListenerFactory colorAction(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory colorPulseAnim(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory componentPositionAnim(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory controllerAction(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory delayStep(int a) { return playEffect(a); }
    public static ListenerFactory dimStep(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory effect(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory effect(int a) { return playEffect(a); }
    public static ListenerFactory effectStep(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory fade(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory fade(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory fadeAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory fadeAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory fadeRange(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory fadeStep(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory finishAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory flagAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory flash(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory flashStep(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory frameTrack(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory getUnitResource(int a) { return playEffect(a); }
    public static ListenerFactory groupCommand(int a) { return playEffect(a); }
    public static ListenerFactory idle(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory labelCommand(String a) { return sceneStep("labelCommand", 0.0F, a); }
    public static ListenerFactory layer(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory layerStep(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory levelAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory loadEffect(int a) { return playEffect(a); }
    public static ListenerFactory makeCloseAction(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory makeFadeAction(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory makeGroupAction(int a) { return playEffect(a); }
    public static ListenerFactory makeOpenAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory makeSlotAction(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory makeToggleAction(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory mlResultScaleAnim(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory motionAction(int a, int b, int c, float d) { return buildSpawnEffectAction(a, b, c, d); }
    public static ListenerFactory moveAction(int a, int b, float c, float d, float e, float f, int g) { return buildMoveAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory moveAnimation(int a, int b, float c, float d, float e, float f, int g) { return buildMoveAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory moveLayer(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory moveStep(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory offsetAction(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory opacityTween(int a, int b, int c, int d, float e, float f) { return addAdjustedController(a, b, c, d, e, f); }
    public static ListenerFactory oscillate(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory panCamera(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory particle(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory particles(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory pause(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory pauseAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory pauseFrames(int a) { return playEffect(a); }
    public static ListenerFactory positionAction(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory preload(int a) { return playEffect(a); }
    public static ListenerFactory rangeAction(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory resetCamera(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory resolveTag(String a) { return sceneStep("resolveTag", 0.0F, a); }
    public static ListenerFactory resolveTarget(int a) { return playEffect(a); }
    public static ListenerFactory scaleAnimation(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory scaleTo(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory scriptedScreen(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory scroll(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory selectByKeys(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory shake(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory shakeStep(int a, int b, int c, float d) { return buildSpawnEffectAction(a, b, c, d); }
    public static ListenerFactory shiftAction(int a, int b, float c, float d, float e, float f, int g) { return buildMoveAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory sound(int a) { return playEffect(a); }
    public static ListenerFactory soundAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory soundEffect(int a) { return playEffect(a); }
    public static ListenerFactory spawn(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory spawnAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory spawnSprite(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory sprite(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory spriteAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory spriteStep(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory stepAnimation(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory strike(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory strikeAction(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory switchCommand(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory timedEffectStep(int a, int b, int c, int d, float e, float f) { return addAdjustedController(a, b, c, d, e, f); }
    public static ListenerFactory tintStep(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory toggle(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory toggleLayer(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory tween(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory tween(int a, float b, float c, float d, short e) { return buildColorAction(a, b, c, d, (int) e); }
    public static ListenerFactory tweenAction(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory visibilityAction(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory visibilityStep(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory waveStep(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory wobble(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory buildFrameAction(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory buildPauseAction(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory buildPlayEffectAction(int a) { return playEffect(a); }
    public static ListenerFactory buildTimedAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory buildToggleAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory buildToggleAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory charm(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory controller(int a, int b, int c, int d, int e, float f) { return addControllerCopy(a, b, c, d, e, f); }
    public static ListenerFactory coords(int a, int b, float c, float d, float e, float f, int g) { return buildScaleAnimation(a, b, c, d, e, f, g); }
    public static ListenerFactory createSpriteAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory createToggleAction(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory drop(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory easeAction(float a, float b) { return buildPositionAction(a, b); }
    public static ListenerFactory entryCommand(int a) { return playEffect(a); }
    public static ListenerFactory gain(int a, int b, float c, float d) { return buildStrikeAction(a, b, c, d); }
    public static ListenerFactory globalValueAdjust(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory makeTrackAction(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory playSound(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory spawnAt(byte a, short b, int c, int d, float e, float f, BattleUnit g) { return buildSpawnAction(a, b, c, d, e, f, g); }
    public static ListenerFactory stepAction(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory toggleAction(int a, boolean b) { return buildVisibilityAction(a, b); }
    public static ListenerFactory cue(int a, float b) { return buildIconAction(a, b); }
    public static ListenerFactory release(int a, int b) { return buildFadeOutAction(a, b); }
    public static ListenerFactory fadeAction(int a, float b, float c, float d, int e) { return buildColorAction(a, b, c, d, e); }
    public static ListenerFactory buildWaitAction(float a, float b) { return buildPositionAction(a, b); }
}
