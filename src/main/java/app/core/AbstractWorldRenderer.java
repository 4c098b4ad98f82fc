/*
 * An abstract world renderer that owns a game camera and a debug camera, the scene's light
 * attributes, a batch of small debug models and the per-frame draw lists. Each tick, refreshState
 * advances elapsedTime, updates every actor in messageQueue under the override or target lighting,
 * and, while a usable primary resource exists, applies map state and moves the particle effects to
 * the camera. renderScene fills visibleObjects through queueForRender; renderPasses then calls
 * updateEffects, which draws and clears that list, and draws actors, the map scene and status
 * markers. Camera moves go through one shared cameraTween that onShot, onEntityChanged and
 * startDefaultTween each finish and replace. Subclasses supply map state, shaders, weather,
 * default view and target lighting.
 */
package app.core;

import aurelienribon.tweenengine.equations.Quint;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffect;
import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class AbstractWorldRenderer extends BaseGameController implements Disposable2 {
    public static final Logger3 LOG = LoggerFactory.getLogger(AbstractWorldRenderer.class);
    /**
     * Ambient light in renderEnv, white at start. refreshLighting copies ambientColor into it,
     * updateTransition tweens it, and onInput derives a brighter copy from it.
     */
    public AmbientAttribute ambientLight;
    /**
     * Second light in renderEnv. It takes the environment's diffuseColor in refreshLighting and is
     * tweened toward it in updateTransition.
     */
    public AmbientAttribute sunLight;
    /**
     * Lighting override; when set it wins over the map's target lighting
     */
    public LightColors currentEnv;
    /**
     * Target lighting for the current world
     */
    public LightColors targetEnv;
    /**
     * Tweener for environment light/fog transition
     */
    public SceneBuilder21 envTween;
    /**
     * Fog parameters
     */
    public Vector32 fogParams;
    /**
     * Debug ring model built in initRenderer and released by disposeModels.
     */
    public RenderContext cylinderModel;
    /**
     * Directional light placed in renderEnv's light list with a 0.3 grey colour; the end of
     * updateTransition copies fogParams into its position.
     */
    public TintedPoint environment;
    /**
     * Seconds of deltaTime summed in refreshState and fed to every actor model and to
     * mapScene.setProgress. It restarts at 0 on reaching Float.MAX_VALUE.
     */
    public float elapsedTime;
    /**
     * Passed both to the NamedEntry3 options and to the RenderPipeline when shaders are rebuilt in
     * update.
     */
    public Theme2 shaderConfig;
    /**
     * Tweener for camera tweening
     */
    public SceneBuilder21 cameraTween;
    /**
     * Effects layer bound to the game camera and loaded from the preferences archive. It is
     * updated in refreshState only while map state is applied, and createPlayerInfo returns it.
     */
    public EffectsLayer mapBatch;
    /**
     * Thin green box, 0.23 by 0.001 by 0.23, which shares its footprint with quadModel.
     */
    public RenderContext flatBoxModel;
    /**
     * Instance wrapping coneModel, created at the end of initRenderer.
     */
    public ModelHandle coneInstance;
    public RenderContext quadModel;
    /**
     * Batch that every prepareRenderable and renderAll call in this class goes through. A shader
     * rebuild in update disposes it and replaces it, then stores the new one in
     * AppState.gameLoop.worldRenderer so the loop uses the same batch.
     */
    public ModelBatch modelBatch;
    /**
     * Takes the environment's specularColor; black with alpha 1 until the first lighting update.
     */
    public Color tintColor;
    /**
     * Attribute set passed to every draw. initRenderer fills it with a directional light list
     * holding environment, plus ambientLight and sunLight.
     */
    public Placeholder2 renderEnv;
    public WeatherType weather;
    /**
     * When set, the translation of every controller's transform is moved to camera.basePosition on
     * each tick that applies map state.
     */
    public ParticleEffectExt ambientEffect;
    /**
     * Green debug cube with sides of 0.25.
     */
    public RenderContext boxModel;
    /**
     * Effect restarted at random intervals through periodTimer, and kept at the camera like
     * ambientEffect.
     */
    public ParticleEffectExt periodicEffect;
    public RenderContext coneModel;
    public WorldHook worldHook;
    /**
     * Input controller driving altCamera. refreshState enables it only while useAltCamera is set,
     * so its key flags move the debug camera and nothing else.
     */
    public CameraInputController mouseLook;
    public RenderContext sphereModel;
    /**
     * Reused target for handleEvent and the debug action keys. It is reset or overwritten before
     * each onAction call.
     */
    public final Vector32 targetVector = new Vector32();
    /**
     * Primary's tileX, tileY and scale, used in renderScene as the point every combatant's
     * distance is measured from.
     */
    public final Vector32 focusPoint = new Vector32();
    public final BoundingBox bounds = new BoundingBox();
    public final Vector32 scratchVector = new Vector32();
    /**
     * Camera for rendering/gameplay
     */
    public final PoseNode camera = new PoseNode();
    /**
     * Alternate debug camera for panning around the world
     */
    public final PoseNode altCamera = new PoseNode();
    /**
     * Toggled by a debug key in update. While set, createHud returns altCamera and refreshState
     * lets mouseLook move it.
     */
    public boolean useAltCamera = false;
    /**
     * Can only be toggled while the debug camera is on. When set, renderPasses draws actors and
     * the map from the game camera, while picking and held items use createHud's debug camera.
     */
    public boolean altCameraInverted = false;
    public final ArrayBase pendingRemovals = new ArrayBase();
    public final ArrayBase deferredRemovals = new ArrayBase();
    public final ModelFactory modelBuilder = new ModelFactory();
    /**
     * Scene of the loaded map. reloadMap disposes and clears it, and handleServerMessage compares
     * its status code with the map's packed position.
     */
    public WorldScene mapScene = null;
    public TileMapView currentMap = null;
    public int frameCounter = 0;
    public int unusedCounter = 0;
    /**
     * Per-frame draw list. renderScene fills it through queueForRender, and updateEffects draws
     * every entry and then clears it.
     */
    public final ArrayBase visibleObjects = new ArrayBase();
    /**
     * Starts with a 30000 ms period, but each fire in refreshState replaces the period with a
     * random value.
     */
    public final Throttle periodTimer = new Throttle(30000);
    /**
     * Set by setPaused; releasing the pause also drops overrideVector.
     */
    public boolean overrideActive = false;
    public Vector32 overrideVector = null;
    /**
     * Callback handed only to the tween built by startDefaultTween. Interrupting that tween clears
     * its callback so this holder is not notified.
     */
    public final ActivityHolder tweenCallback = new ActivityHolder(24, this);
    /**
     * Sorted render queue for rendering objects in the correct order
     */
    public final ArrayBase sortedRenderables = new ArrayBase();
    public final NdsRom gameContext;

    /**
     * initRenderer runs from this constructor. A subclass override of it therefore executes before
     * the subclass's own field initializers.
     */
    public AbstractWorldRenderer(FrameLoop gameLoop, NdsRom ctx) {
        super(gameLoop);
        this.gameContext = ctx;
        this.initRenderer();
    }

    @Override
    public final void collectTargets(BaseEntity2 entry, RaySegment ray, ArrayList list) {
        if (entry == null) return;
        if (GeometryUtils.aabbOverlap(ray, entry.getCache2().handPos, new Vector32(0.25F, 0.5F, 0.25F))) {
            list.add(entry);
        }
    }

    @Override
    public void onStart() {
        isFinished = false;
        DisplaySettings rect = ServiceRegistry2.networkClient;
        float width = rect.width;
        PoseNode camera = this.camera;
        camera.zoom = width;
        camera.viewportOffset = rect.height;
        camera.updateProjection(true);
        float width2 = rect.width;
        PoseNode altCamera = this.altCamera;
        altCamera.zoom = width2;
        altCamera.viewportOffset = rect.height;
        altCamera.updateProjection(true);
    }

    @Override
    public final void setEnabled(boolean z) {
        this.isEnabled = z;
        if (!z) this.addWeather(WeatherType.IN_HOUSE_WEATHER, true);
    }

    @Override
    public final PoseNode createHud() {
        if (this.useAltCamera) {
            return this.altCamera;
        }
        return this.camera;
    }

    /**
     * Draws the status effect markers of each map entity in the resource's target list at the tile
     * centre. For example, tile x 4, y 2, depth 6 gives 1.125, 0.5, 1.625. A null resource or a
     * null list draws nothing.
     */
    public final void renderObjects(BaseAnimationFrames entity) {
        if (entity != null) {
            ArrayBase mapEntities = entity.getTarget();
            if (mapEntities != null) {
                ArrayBaseIterator iterator = mapEntities.iterator();
                while (iterator.hasNext()) {
                    MapEntity mapEntity = (MapEntity) iterator.next();
                    if (mapEntity.pruneStatusEffects()) {
                        mapEntity.pruneStatusEffects();
                        ArrayBaseIterator markers = mapEntity.statusEffects.iterator();
                        while (markers.hasNext()) {
                            ((AbstractRenderer) markers.next())
                                    .drawLayer(this.modelBatch, this.renderEnv, this.createHud(),
                                            mapEntity.getX() * 0.25F + 0.125F, mapEntity.getY() * 0.25F,
                                            mapEntity.getDepth() * 0.25F + 0.125F);
                        }
                        // Skips the removal below for entities that kept their status effects.
                        continue;
                    }
                    // Entities that are no longer alive are dropped from the list
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final void setPaused(boolean paused) {
        this.overrideActive = paused;
        if (!paused) this.overrideVector = null;
    }

    @Override
    public final EffectsLayer createPlayerInfo() {
        return this.mapBatch;
    }

    /**
     * Handles a world target action.
     *
     * @param target   entity that was hit, may be null
     * @param ray      whether the action was released
     * @param inBounds whether the action should be delayed and repeated
     */
    @Override
    public final boolean handleEvent(MapEntity target, boolean ray, boolean inBounds) {
        Vector32 c = this.targetVector;
        c.setZero();
        if (target != null) {
            if (target.isTownObject()) c.set(target.getAnimation());
            else c.set(target.getX(), target.getY(), target.getDepth());
            c.scl(0.25F);
        }

        // When the first flag is clear and the second is set, mode 0 is tried. If onAction
        // accepts, a BoardUpdateTask repeats the action 0.25 later with its own copy, because
        // targetVector is overwritten on the next call.
        if (!ray && inBounds) {
            if (this.onAction((byte) 0, this.targetVector, 0, true, inBounds, false)) {
                Vector32 copy = new Vector32(c);
                TaskScheduler3.getInstance().schedule(new BoardUpdateTask(this, copy, inBounds), 0.25F);
                return true;
            }
            return false;
        }
        // Remaining cases: mode 1 when the first flag is clear, otherwise mode 0 with the last
        // argument set.
        return this.onAction((byte) 0, this.targetVector, !ray ? 1 : 0, true, inBounds, ray);
    }

    @Override
    public final boolean isReady() {
        return this.cameraTween != null;
    }

    /**
     * Processes debug input for the world.
     */
    @Override
    public boolean update(BaseAnimationFrames entity) {
        if (super.update(entity) && DebugFlags.hotReload) {
            // Key 46 pressed this frame while 129 is held reloads the map. With 59 also held, the
            // shaders are rebuilt before the reload.
            if (ServiceRegistry2.dataStore.isKeyJustPressed(46) && ServiceRegistry2.dataStore.isKeyPressed(129)) {
                if (ServiceRegistry2.dataStore.isKeyPressed(59)) {
                    Logger3 log = LOG;
                    log.info("Reloading shaders.");
                    // The compiled ShaderProgram is only a compile check; the new ModelBatch is built from
                    // options. reloadMap runs whenever compilation reports compiled, even when
                    // errors are listed.
                    NamedEntry3 options = new NamedEntry3(RenderPipeline.defaultConfig(), RenderPipeline.defaultRoot(), this.shaderConfig);
                    options.retries = 1;
                    options.delay = 1;
                    options.timeoutSeconds = 32;
                    ShaderProgram shader;
                    try {
                        shader = new ShaderProgram(RenderPipeline.defaultConfig(), RenderPipeline.defaultRoot());
                        shader.ensureReady();
                    } catch (Exception e) {
                        e.printStackTrace();
                        shader = null;
                    }

                    if (shader != null) {
                        if (shader.compiled && shader.log.isEmpty()) {
                            log.info("Shader compiled successfully");
                            // The old batch is released before its replacement is built, and the
                            // new batch is published to the game loop so both use the same batch.
                            this.modelBatch.dispose();
                            this.modelBatch = new ModelBatch(new RenderPipeline(options, this.shaderConfig), new RenderSorter());
                            AppState.gameLoop.worldRenderer = this.modelBatch;
                        } else {
                            log.info("Shader failed to compile:");
                            log.info(shader.log);
                        }
                    }

                    if (shader != null && shader.compiled) {
                        this.reloadMap();
                    }
                } else {
                    this.reloadMap();
                }
            }

            // The shader reload of the subclass needs no modifier key.
            if (ServiceRegistry2.dataStore.isKeyJustPressed(58)) {
                this.reloadShaders();
            }

            ServiceRegistry2.dataStore.isKeyPressed(60);
            // The camera toggles below need key 59 held without key 129, so they never fire
            // together with the reload combination above.
            if (ServiceRegistry2.dataStore.isKeyPressed(59) && !ServiceRegistry2.dataStore.isKeyPressed(129)) {
                if (ServiceRegistry2.dataStore.isKeyJustPressed(45)) {
                    if (!this.useAltCamera) {
                        // Start the debug camera where the game camera is
                        PoseNode altCamera = this.altCamera;
                        PoseNode camera = this.camera;
                        altCamera.localOffset.set(camera.localOffset);
                        altCamera.basePosition.set(camera.basePosition);
                        altCamera.turnAngle = camera.turnAngle;
                        altCamera.spin = camera.spin;
                        // The debug camera starts 10 units higher than the game camera, so the
                        // switch shows the scene from just above the current view. Turning it off
                        // copies nothing back.
                        altCamera.heightOffset = camera.heightOffset + 10.0F;
                        Vector32 offset = camera.localOffset;
                        altCamera.normalizeUp(offset.x, offset.y, offset.z);
                        altCamera.updateProjection(false);
                    }

                    // Flips between the cameras. Only the off-to-on direction reseeds the debug
                    // camera from the game camera.
                    this.useAltCamera ^= true;
                }

                if (this.useAltCamera && ServiceRegistry2.dataStore.isKeyJustPressed(131)) {
                    this.altCameraInverted ^= true;
                }
            }

            Vector32 i = this.targetVector;
            // Keys 136 to 139 send onAction modes 0 to 3 with a zero position. The else chain
            // allows at most one per frame.
            if (ServiceRegistry2.dataStore.isKeyJustPressed(136)) {
                i.setZero();
                this.onAction((byte) 0, i, 0, false, false, false);
            } else if (ServiceRegistry2.dataStore.isKeyJustPressed(137)) {
                i.setZero();
                this.onAction((byte) 0, i, 1, false, false, false);
            } else if (ServiceRegistry2.dataStore.isKeyJustPressed(138)) {
                i.setZero();
                this.onAction((byte) 0, i, 2, false, false, false);
            } else if (ServiceRegistry2.dataStore.isKeyJustPressed(139)) {
                i.setZero();
                this.onAction((byte) 0, i, 3, false, false, false);
            }

            // Builds a pick ray under the mouse: the point at depth 0 becomes the origin, the
            // point at depth 1 becomes a far point, and the normalised difference is the
            // direction.
            if (ServiceRegistry2.dataStore.debugFlags[1]) {
                AbstractCamera view = this.createHud();
                float mouseX = ServiceRegistry2.dataStore.getMouseX();
                float mouseY = ServiceRegistry2.dataStore.getMouseY();
                ScreenInfo graphics = ServiceRegistry2.networkClient;
                float width = graphics.width;
                float height = graphics.height;
                RaySegment pickRay = view.ray;
                Vector32 origin = pickRay.origin;
                origin.set(mouseX, mouseY, 0.0F);
                view.unproject(origin, 0.0F, 0.0F, width, height);
                Vector32 direction = pickRay.direction;
                direction.set(mouseX, mouseY, 1.0F);
                view.unproject(direction, 0.0F, 0.0F, width, height);
                direction.sub(pickRay.origin);
                direction.nor();
                ArrayBase removals = this.pendingRemovals;
                if (removals.size > 0) {
                    DuelUtils.requireNull(removals.get(0));
                    throw null;
                }
            }
        }
        return true;
    }

    /**
     * Process current input and update the active world
     */
    @Override
    public void refreshState() {
        super.refreshState();
        CameraInputController mouseLook = this.mouseLook;
        // Keeps mouseLook idle unless the debug camera is active, so its key flags never move the
        // game camera.
        mouseLook.enabled = this.useAltCamera;
        if (mouseLook.isEnabled() && (mouseLook.leftPressed || mouseLook.rightPressed || mouseLook.forwardPressed
                || mouseLook.backPressed || mouseLook.upPressed || mouseLook.downPressed)) {
            // Step scale is the frame time, tripled while key 59 is held: 0.016 becomes 0.048.
            float blend = ServiceRegistry2.networkClient.deltaTime;
            if (ServiceRegistry2.dataStore.isKeyPressed(59)) {
                blend *= 3.0F;
            }
            Vector32 temp = mouseLook.tmpVector;
            // Strafing uses direction × up, normalised, so the step stays level with the view.
            // Left uses the negated scale.
            if (mouseLook.leftPressed) {
                AbstractCamera host = mouseLook.controllerHost;
                temp.set(host.direction);
                temp.crs(mouseLook.controllerHost.up);
                temp.nor();
                temp.scl(-blend * mouseLook.moveSpeed);
                host.position.add(temp);
                if (mouseLook.rotateEnabled) {
                    mouseLook.controllerHost.basePosition.add(temp);
                    mouseLook.pendingTarget.add(temp);
                }
            }
            if (mouseLook.rightPressed) {
                AbstractCamera host = mouseLook.controllerHost;
                temp.set(host.direction);
                temp.crs(mouseLook.controllerHost.up);
                temp.nor();
                temp.scl(mouseLook.moveSpeed * blend);
                host.position.add(temp);
                if (mouseLook.rotateEnabled) {
                    mouseLook.controllerHost.basePosition.add(temp);
                    mouseLook.pendingTarget.add(temp);
                }
            }
            // Forward and back drop the vertical part of the view direction without renormalising,
            // so steps shrink as the camera looks further up or down.
            if (mouseLook.forwardPressed) {
                temp.set(mouseLook.controllerHost.direction);
                temp.y = 0.0F;
                temp.scl(mouseLook.moveSpeed * blend);
                mouseLook.controllerHost.position.add(temp);
                if (mouseLook.zoomEnabled) {
                    mouseLook.pendingTarget.add(temp);
                }
            }
            if (mouseLook.backPressed) {
                temp.set(mouseLook.controllerHost.direction);
                temp.y = 0.0F;
                temp.scl(-blend * mouseLook.moveSpeed);
                mouseLook.controllerHost.position.add(temp);
                if (mouseLook.zoomEnabled) {
                    mouseLook.pendingTarget.add(temp);
                }
            }
            Vector32 temp2 = mouseLook.tmpVector2;
            // Vertical moves follow the camera's up vector rather than world Y.
            if (mouseLook.upPressed) {
                AbstractCamera host = mouseLook.controllerHost;
                temp2.set(host.up);
                temp2.scl(mouseLook.moveSpeed * blend);
                host.position.add(temp2);
                if (mouseLook.rotateEnabled) {
                    mouseLook.pendingTarget.add(temp2);
                }
            }
            if (mouseLook.downPressed) {
                AbstractCamera host = mouseLook.controllerHost;
                temp2.set(host.up);
                temp2.scl(-blend * mouseLook.moveSpeed);
                host.position.add(temp2);
                if (mouseLook.rotateEnabled) {
                    mouseLook.pendingTarget.add(temp2);
                }
            }
            // The projection is recomputed only when the controller asks for it, after all the
            // moves of this frame.
            if (mouseLook.autoUpdate) {
                mouseLook.controllerHost.updateProjection(true);
            }
        }

        if ((this.elapsedTime += ServiceRegistry2.networkClient.deltaTime) >= Float.MAX_VALUE) {
            this.elapsedTime = 0.0F;
        }
        // Each actor's base model, sub models and parts animate with the override lighting when it
        // is set, else with the target lighting.
        ArrayBaseIterator a = this.messageQueue.iterator();
        while (a.hasNext()) {
            MapCellActor actor = (MapCellActor) a.next();
            float elapsedTime = this.elapsedTime;
            LightColors env = this.currentEnv;
            if (env == null) {
                env = this.targetEnv;
            }
            actor.baseModel.update(elapsedTime, env);
            ArrayBaseIterator iterator = actor.subModels.iterator();
            while (iterator.hasNext()) ((AnimModel) iterator.next()).update(elapsedTime, env);
            iterator = actor.parts.iterator();
            while (iterator.hasNext()) ((AnimModel) iterator.next()).update(elapsedTime, env);
        }
        WorldScene scene = this.mapScene;
        if (scene != null) scene.setProgress(this.elapsedTime);
        SceneBuilder21 tween = this.envTween;
        if (tween != null) {
            // When the env tween reports isActiveTween() it is released and isActive raised. Until
            // then, isActive is also raised whenever longTimer is due.
            if (tween.isActiveTween()) {
                this.envTween = null;
                this.isActive = true;
            } else if (this.longTimer.tryFire()) this.isActive = true;
        }
        BaseAnimationFrames primary = AppState.levelInfo.findPrimaryResource();
        // Map state is applied only with a primary entity, a paused license state and a primary
        // kind this renderer accepts. Otherwise isConnected drops to false below.
        if (AppState.levelInfo.primary != null && AppState.licenseState.paused && this.canUse(primary.kind)) {
            GameContext2 state = AppState.licenseState;
            // A raised closing flag is consumed here. isConnected is false for this one tick and
            // true on the next if the flag stays clear.
            boolean closing = state.closing;
            if (closing) {
                state.closing = false;
                closing = true;
            }
            this.isConnected = !closing;
            this.applyMapState(primary);
            // With a pending entity and a camera tween that reports isActiveTween, onShot starts
            // the default view tween with 60 frames, about 2.0 in duration.
            if (AppState.gameLoop.pendingEntity != null) {
                SceneBuilder21 cameraTween = this.cameraTween;
                if (cameraTween != null && cameraTween.isActiveTween()) {
                    this.onShot(true, (short) 0, (short) 0, 0.0F, 0.0F, 0.0F, 0.0F, (short) 60);
                }
            }
            this.updateCooldown(primary);
            this.mapBatch.update();
            ParticleEffect ambientEffect = this.ambientEffect;
            PoseNode camera = this.camera;
            // Moves every controller of the ambient effect to the camera's base position, so the
            // effect travels with the view.
            if (ambientEffect != null) {
                ArrayBaseIterator controllers = ambientEffect.getControllers().iterator();
                while (controllers.hasNext()) {
                    Matrix4 transform = ((ParticleController) controllers.next()).transform;
                    Vector32 position = new Vector32(camera.basePosition);
                    position.add(0.0F, 0.0F, 0.0F);
                    transform.setTranslation(position);
                }
            }
            if (this.periodicEffect != null) {
                // The first check passes at once because the deadline starts at 0. Later fires
                // come 25000 to 45000 ms apart and restart the effect from the beginning.
                Throttle timer = this.periodTimer;
                // periodTimer's deadline starts at 0, so the first fire comes at once. Each fire
                // then picks a new interval between 25000 and 45000 ms and restarts the effect.
                if (System.currentTimeMillis() >= timer.deadline) {
                    timer.periodMs = RandomUtil.nextIntInRange(25000, 45000);
                    timer.restart();
                    this.periodicEffect.reset();
                    this.periodicEffect.start();
                }
                ArrayBaseIterator controllers = this.periodicEffect.getControllers().iterator();
                while (controllers.hasNext()) {
                    Matrix4 transform = ((ParticleController) controllers.next()).transform;
                    Vector32 position = new Vector32(camera.basePosition);
                    position.add(0.0F, 0.0F, 0.0F);
                    transform.setTranslation(position);
                }
            }
            return;
        }
        // Stops updateTransition and makes handleServerMessage defer incoming messages until a
        // later tick applies map state again.
        this.isConnected = false;
    }

    /**
     * Frees allocated resources.
     */
    @Override
    public void dispose() {
        this.modelBatch.dispose();
        this.mapBatch.dispose();
        ((ProcessorChain) ServiceRegistry2.dataStore.processor).remove(this.mouseLook);
        TextureCache2.INSTANCE.disposeAll();
        ModelCache2 wy = ModelCache2.getInstance();
        ArrayBase qe = wy.textures;
        ArrayBaseIterator a = qe.iterator();
        while (a.hasNext()) ((Disposable2) a.next()).dispose();
        qe.clear();
        // Only slots 2, 3 and 4 get inner tables of 47, 15 and 28 entries; slots 0 and 1 stay
        // null.
        Frame2[][][] frameTable = new Frame2[5][][];
        wy.frameTable = frameTable;
        frameTable[3] = new Frame2[15][];
        frameTable[2] = new Frame2[47][];
        frameTable[4] = new Frame2[28][];
        wy.cachedModel = null;
        wy.baseModel = null;
        wy.wallModel = null;
        wy.gateModel = null;
        wy.effectModels = wy.auxModels = wy.fxPool = wy.chargeFactory = wy.fireFactory = wy.lightningFactory = wy.handFactory = wy.swingFactory = wy.liquidFactory = null;
        wy.pendingLoads.clear();
        wy.lastModel = null;
        wy.rootModels = new AnimModel[17];
        wy.leafModels = new AnimModel[6];
        wy.keys.clear();
        ItemRules.getInstance().reset();
        // Actors are disposed before the queue is cleared, so none is left holding resources.
        a = this.messageQueue.iterator();
        while (a.hasNext()) ((MapCellActor) a.next()).dispose();
        this.messageQueue.clear();
        this.disposeModels();
        ArrayBase qe2 = this.deferredRemovals;
        ArrayBaseIterator it = qe2.iterator();
        if (it.hasNext()) {
            DuelUtils.requireNull(it.next());
            throw null;
        }
        qe2.clear();
    }

    /**
     * Reloads the current map
     */
    @Override
    public final void reloadMap() {
        super.reloadMap();
        this.currentMap = null;
        WorldScene scene = this.mapScene;
        if (scene != null) scene.dispose();
        this.mapScene = null;
        LOG.info("Reloading map.");
    }

    /**
     * Disposes the debug models
     */
    public final void disposeModels() {
        if (this.boxModel != null) this.boxModel.dispose();
        if (this.flatBoxModel != null) this.flatBoxModel.dispose();
        if (this.sphereModel != null) this.sphereModel.dispose();
        if (this.cylinderModel != null) this.cylinderModel.dispose();
        if (this.coneModel != null) this.coneModel.dispose();
        if (this.quadModel != null) this.quadModel.dispose();
    }

    /**
     * For resizing the window/viewport
     *
     * @param width
     * @param height
     */
    @Override
    public void onResize(int width, int height) {
        // Same mapping as onStart: width goes into zoom and height into viewportOffset, for both
        // cameras.
        float viewportWidth = width;
        AbstractCamera iCamera = this.camera;
        iCamera.zoom = viewportWidth;
        float viewportHeight = iCamera.viewportOffset = height;

        AbstractCamera interface1 = this.altCamera;
        interface1.zoom = viewportWidth;
        interface1.viewportOffset = viewportHeight;
    }

    public final void queueForRender(BaseEntity2 p) {
        // When EMPTY_KEY is positive, only entities keyed by EMPTY_KEY or by levelInfo's primary
        // key are queued. Any other entity is queued whenever EMPTY_KEY is not positive.
        if (EntityRegistry.EMPTY_KEY.isPositive()) {
            boolean zero = ((TimeSpan) p.cache).equals(EntityRegistry.EMPTY_KEY);
            EntityRegistry r = AppState.levelInfo;
            if ((r == null || !r.primaryKey.equals((TimeSpan) p.cache)) && !zero) {
                return;
            }
        }
        this.visibleObjects.add(p);
    }

    /**
     * Initializes renderer
     */
    public void initRenderer() {
        PoseNode altCamera = this.altCamera;
        this.mouseLook = new CameraInputController(altCamera);
        AndroidInput input = ServiceRegistry2.dataStore;
        InputAdapter handler = input.processor;
        // Wraps a lone input processor into a chain so mouseLook can be added alongside it. The
        // swap is made while holding the input object's lock.
        if (!(handler instanceof ProcessorChain)) {
            InputAdapter[] handlers = {handler};
            ProcessorChain chain = new ProcessorChain(handlers);
            synchronized (input) {
                input.processor = chain;
            }
        }
        ((ProcessorChain) ServiceRegistry2.dataStore.processor).add(this.mouseLook);
        this.renderEnv = new Placeholder2();
        this.ambientLight = new AmbientAttribute(AmbientAttribute.TYPE_AMBIENT, 1.0F, 1.0F, 1.0F, 1.0F);
        this.sunLight = new AmbientAttribute(AmbientAttribute.TYPE_SUN, 1.0F, 1.0F, 1.0F, 1.0F);
        this.tintColor = new Color(0.0F, 0.0F, 0.0F, 1.0F);
        this.fogParams = new Vector32();
        TintedPoint light = this.environment = new TintedPoint();
        Color color = new Color(0.3F, 0.3F, 0.3F, 1.0F);
        light.color.set(color);
        Placeholder2 attributes = this.renderEnv;
        TintedPoint entry = this.environment;
        // Reuses the directional light list when renderEnv already has one, otherwise creates it,
        // so environment joins exactly one list.
        DirectionalLightsAttribute lights = (DirectionalLightsAttribute) attributes.findByKey(DirectionalLightsAttribute.DIRECTIONAL_LIGHTS_ID);
        if (lights == null) {
            lights = new DirectionalLightsAttribute();
            attributes.add(lights);
        }
        lights.lights.add(entry);
        this.renderEnv.add(this.ambientLight);
        this.renderEnv.add(this.sunLight);
        (this.mapBatch = new EffectsLayer(this.camera)).load(AppState.prefs.archive);
        // Releases any earlier debug models before they are rebuilt below.
        this.disposeModels();
        ModelFactory factory = this.modelBuilder;
        Component[] quadAttributes = {AmbientAttribute.createDiffuse(Color.BLUE)};
        // A 0.23 square at y = 0 with corners at ±0.115, the same footprint as flatBoxModel.
        // Facing up (normal 0, 1, 0), as the corners' winding gives.
        this.quadModel = factory.createRect(0.115F, 0.0F, -0.115F, -0.115F, 0.0F, -0.115F, -0.115F, 0.0F, 0.115F, 0.115F, 0.0F,
                0.115F, 0.0F, 1.0F, 0.0F, new Material(quadAttributes), 9L);
        Component[] boxAttributes = new Component[1];
        Color green = Color.GREEN;
        boxAttributes[0] = AmbientAttribute.createDiffuse(green);
        this.boxModel = factory.createBox(0.25F, 0.25F, 0.25F, new Material(boxAttributes));
        Component[] flatAttributes = {AmbientAttribute.createDiffuse(green)};
        this.flatBoxModel = factory.createBox(0.23F, 0.001F, 0.23F, new Material(flatAttributes));
        Component[] sphereAttributes = {AmbientAttribute.createDiffuse(green)};
        Material sphereMaterial = new Material(sphereAttributes);
        factory.begin();
        MeshPartBuilder part = factory.part("sphere", 9L, sphereMaterial);

        // Sphere of radius 0.075 with 15 x 15 divisions, built vertex by vertex
        Matrix4 matrix = VertexScratch.transform;
        matrix.idt();
        // Both flags compare a start or end angle with itself. When set, the first and last rows
        // are pole rows that get triangles instead of quads and a texture U shifted back by half a
        // step.
        boolean closedTop = MathUtils.isEqualFloat(0.0F, 0.0F);
        boolean closedBottom = MathUtils.isEqualFloat(180.0F, 180.0F);
        float divisions = 15;
        float stepU = 6.2831855F / divisions;
        float stepV = 3.1415927F / divisions;
        float uvStep = 1.0F / divisions;
        InputState vertex = VertexScratch.vertex;
        vertex.set(null, null);
        vertex.hasPosition = true;
        vertex.hasUp = true;
        vertex.touched = true;
        Matrix3 normalMatrix = MeshScratch.normalMatrix;
        normalMatrix.setFromMatrix4(matrix);
        // The index list is a ring of the last 18 vertex indices, which is one row of 16 plus 2.
        // (index + 17) % 18 is the previous vertex, (index + 2) % 18 is the vertex one row up, and
        // (index + 1) % 18 is the one up and back one column.
        ShortList indices = MeshScratch.indices;
        indices.size = 0;
        indices.ensureCapacity(30);
        indices.size = 18;
        part.ensureVertexCapacity(256);
        part.ensureRectangles(15);
        int index = 0;
        for (int row = 0; row <= 15; row++) {
            float rowValue = row;
            float angleV = stepV * rowValue + 0.0F;
            float v = rowValue * uvStep;
            float sinV = MathUtils.sinTable(angleV);
            float y = MathUtils.cosLookup(angleV) * 0.075F;
            for (int col = 0; col <= 15; col++) {
                float colValue = col;
                float angleU = stepU * colValue + 0.0F;
                float u;
                if ((row != 0 || !closedTop) && (row != 15 || !closedBottom)) {
                    u = colValue * uvStep;
                } else {
                    u = (colValue - 0.5F) * uvStep;
                }
                // Texture U is mirrored, so it runs from 1 down to 0 around the sphere.
                float texU = 1.0F - u;
                float x = MathUtils.cosLookup(angleU) * 0.075F * sinV;
                float z = MathUtils.sinTable(angleU) * 0.075F;
                Vector32 position = vertex.position;
                position.set(x, y, z * sinV);
                Vector32 normal = vertex.up;
                // The normal is the vertex's own direction from the centre, passed through the
                // normal matrix and normalised.
                normal.set(position);
                normal.mulNormal(normalMatrix);
                normal.nor();
                position.mul(matrix);
                Vector2 uv = vertex.pointer;
                uv.x = texU;
                uv.y = v;
                short vertexIndex = part.addVertex(vertex);
                if (index >= indices.size) {
                    String message = DuelUtils.joinWithInt("index can't be >= size: ", index, " >= ").append(indices.size).toString();
                    throw new IndexOutOfBoundsException(message);
                }
                indices.items[index] = vertexIndex;
                // Row 0 and column 0 only seed the ring. Faces start once a previous vertex and a
                // vertex above exist.
                if (row > 0 && col > 0) {
                    if (row == 1 && closedTop) {
                        part.addTriangle(indices.get(index), indices.get((index + 17) % 18), indices.get((index + 2) % 18));
                    } else if (row == 15 && closedBottom) {
                        part.addTriangle(indices.get(index), indices.get((index + 1) % 18), indices.get((index + 2) % 18));
                    } else {
                        part.rect(indices.get(index), indices.get((index + 17) % 18), indices.get((index + 1) % 18), indices.get((index + 2) % 18));
                    }
                }
                // Wraps at 18, so a row of 16 advances the slot by 16 ≡ -2, and the slot two ahead
                // then holds the vertex directly above.
                index = (index + 1) % indices.size;
            }
        }
        this.sphereModel = factory.end();
        Component[] cylinderAttributes = {AmbientAttribute.createDiffuse(Color.GREEN)};
        Material cylinderMaterial = new Material(cylinderAttributes);
        factory.begin();
        RingBuilder.buildRing(factory.part("cylinder", 9L, cylinderMaterial), 0.23F, 0.23F, 0.23F, 10);
        this.cylinderModel = factory.end();
        AmbientAttribute black = AmbientAttribute.createDiffuse(Color.BLACK);
        Material coneMaterial = new Material();
        // The cone is black and carries both a cull-face attribute and a blend value of 0.97,
        // unlike the other plain diffuse models.
        coneMaterial.add(new CullFaceAttribute(CullFaceAttribute.TYPE, 1028));
        coneMaterial.add(black);
        coneMaterial.add(new BlendState(0.97F));
        factory.begin();
        CylinderMeshBuilder.build(this.modelBuilder.part("cone", 1L, coneMaterial), 1.0F, 25.0F, 1.0F, 64, false);
        RenderContext cone = this.coneModel = factory.end();
        this.coneInstance = new ModelHandle(cone);
    }

    /**
     * Queues every entity for drawing and marks combatants as culled or limited. With no level
     * info or no primary entity, nothing is queued and isActive is left unchanged.
     */
    public final void renderScene() {
        EntityRegistry r = AppState.levelInfo;
        if (r == null) return;
        Job2 p = r.primary;
        if (p == null) return;
        int maxVisible = DateFormats.maxVisiblePlayers;
        // A value of -1 starts platform setup and uses a cap of 20 for this frame.
        if (maxVisible == -1) {
            AppState.initPlatform();
            maxVisible = 20;
        }
        if (maxVisible >= 1) {
            AvatarRenderer.pending = true;
            GlyphAttributes uw = p.stateData;
            float a = uw.tileX;
            float oa = uw.tileY;
            float e = uw.getScale();
            Vector32 s32 = this.focusPoint;
            s32.set(a, oa, e);
            Iterator iterator = AppState.levelInfo.iterator();
            ArrayBase lb = this.sortedRenderables;
            while (iterator.hasNext()) {
                BaseEntity2 entry = (BaseEntity2) iterator.next();
                if (entry instanceof Job2) {
                    Job2 p2 = (Job2) entry;
                    GlyphAttributes gA = p2.stateData;
                    // The opacity field receives the distance from the focus point, and the sort
                    // below uses it.
                    p2.opacity = s32.dst(gA.tileX, gA.tileY, gA.getScale());
                    lb.add(p2);
                    if (this.isActive) {
                        p2.behavior.updateState();
                    }
                }
            }
            lb.sort(Job2.fallbackTable);
            // One shown combatant per tile, nearest first
            SparseIntSet rj = new SparseIntSet();
            HashSet shown = new HashSet<>();
            int count = lb.size;
            for (int index = 0; index < count; index++) {
                Job2 p2 = (Job2) lb.get(index);
                if (p2.visible) {
                    GlyphAttributes gA = p2.stateData;
                    short tileX = gA.tileX;
                    int key = gA.tileY << 16 | tileX;
                    if (!rj.hasKey(key)) {
                        rj.add(key);
                        shown.add((TimeSpan) p2.cache);
                    }
                }
            }

            int extraCount = 0;
            // Walks the sorted list from its end. A visible combatant that lost its tile is culled
            // but not limited. Every other combatant counts toward maxVisible: with 20, the 21st
            // counted from the end on is culled.
            for (int index = 0; index < count; index++) {
                Job2 p2 = (Job2) lb.get(count - index - 1);
                boolean culled;
                boolean limited;
                if (p2.visible && !shown.contains((TimeSpan) p2.cache)) {
                    culled = true;
                    limited = false;
                } else {
                    culled = ++extraCount > maxVisible;
                    limited = true;
                }
                this.queueForRender(p2);
                p2.behavior.handleStateChange(culled, limited);
                if (p2.needsReplacement()) {
                    this.queueForRender(p2.parent);
                }
            }
            lb.clear();
            // Non-combatant entries are queued after the combatants, with their parent when they
            // need replacement.
            for (BaseEntity2 entry : (Iterable<BaseEntity2>) AppState.levelInfo) {
                if (entry instanceof Job2) {
                    continue;
                }
                this.queueForRender(entry);
                if (entry.needsReplacement()) {
                    this.queueForRender(entry.parent);
                }
            }
        } else {
            // A cap below 1, other than -1, disables limiting. Every combatant is queued, and
            // while the pending flag is up each is told it is neither culled nor limited.
            for (BaseEntity2 entry : (Iterable<BaseEntity2>) AppState.levelInfo) {
                if (entry instanceof Job2) {
                    Job2 p2 = (Job2) entry;
                    this.queueForRender(p2);
                    if (AvatarRenderer.pending) p2.behavior.handleStateChange(false, false);
                    if (this.isActive) p2.behavior.updateState();
                }
                if (entry.needsReplacement()) {
                    this.queueForRender(entry.parent);
                }
            }

            // The flag is cleared after one full pass, so the uncull notification is sent once.
            if (AvatarRenderer.pending) AvatarRenderer.pending = false;
            for (BaseEntity2 entry : (Iterable<BaseEntity2>) AppState.levelInfo) {
                if (!(entry instanceof Job2)) {
                    this.queueForRender(entry);
                }
            }
        }

        // The primary entity is queued last and its state is updated only while isActive is
        // raised.
        this.queueForRender(p);
        if (this.isActive) {
            p.behavior.updateState();
        }
        if (p.needsReplacement()) {
            this.queueForRender(p.parent);
        }

        ArrayBaseIterator a = this.visibleObjects.iterator();
        while (a.hasNext()) {
            ((BaseEntity2) a.next()).getCache2().renderHeldItem(this.modelBatch, this.renderEnv, this.createHud());
        }
        // Lowers the flag raised by the lighting code, so each raise lets updateState run for one
        // frame only.
        if (this.isActive) {
            this.isActive = false;
        }
    }

    @Override
    public void onPause() {
        SceneBuilder21 tween = this.cameraTween;
        if (tween != null) {
            tween.isFinished = true;
            this.cameraTween = null;
        }
    }

    /**
     * @param forceDefault Whether to go back to the default player view
     * @param keyResponse  entity to focus otherwise
     */
    @Override
    public final void onEntityChanged(boolean forceDefault, TimeSpan keyResponse) {
        // The running tween is finished and loses its callback, so an interrupted default tween
        // never reaches tweenCallback. An unknown key returns with the finished tween still
        // stored.
        SceneBuilder21 tween = this.cameraTween;
        if (tween != null) {
            tween.isFinished = true;
            tween.callback = null;
        }
        if (forceDefault) {
            this.startDefaultTween(1.0F);
            return;
        }
        BaseEntity2 arg = AppState.levelInfo.findEntry(keyResponse);
        if (arg == null) {
            return;
        }
        Vector32 c = arg.getCache2().handPos;
        SceneBuilder21 zy02 = SceneBuilder21.obtain();
        zy02.begin();
        PoseNode iCamera4 = this.camera;
        ListenerFactory action = ListenerFactory.to(1.0F, 7, iCamera4);
        // Property 7 targets 3 when the entity's dirX is 2 and 7 otherwise. Properties 9 and 4
        // both move to the entity's held-item position over 1.0.
        float horizontalScale = arg.stateData.dirX == 2 ? 3.0F : 7.0F;
        action.targetValues[0] = horizontalScale;
        zy02.add(action);
        action = ListenerFactory.to(1.0F, 9, iCamera4);
        action.setTarget(c.x, c.y, c.z);
        zy02.add(action);
        action = ListenerFactory.to(1.0F, 4, iCamera4);
        action.setTarget(c.x, c.y, c.z);
        zy02.add(action);
        zy02.endGroup();
        zy02.start(AppState.gameLoop.tweens);
        this.cameraTween = zy02;
    }

    /**
     * Positions and renders the held item effects of the queued objects
     */
    public final void updateEffects() {
        ArrayBase qe = this.visibleObjects;
        ArrayBaseIterator a = qe.iterator();
        while (a.hasNext()) {
            HeldItemRenderer held = ((BaseEntity2) a.next()).getCache2();
            ModelBatch batch = this.modelBatch;
            Placeholder2 lk = this.renderEnv;
            PoseNode view = this.createHud();
            if (held.renderable && batch != null && held.inView) {
                BaseEntity2 player = held.player;
                MapEntity mapEntity = player.stateData.getCurrentTile();
                AnimationType typeCode = player.listenerSet.pendingMove;
                boolean selected = player.isSelected();
                Vector32 i = HeldItemRenderer.TEMP_POS_A;
                Vector32 jH0 = held.modelPos;
                MatrixStack rotation = held.tmpMatrixStack;
                // Effects are placed only for selected or pinned players. A pinned player on a
                // non-town tile lowers the main effect by 0.125 and the aux offset by 0.226. A
                // selected player or a town tile lowers them by 0.251 and 0.278. showAux is false
                // when pinned or on a town tile.
                if (selected || player.isPinned()) {
                    Vector32 mainOffset = new Vector32(i);
                    mainOffset.setZero();
                    Vector32 k = new Vector32(i);
                    k.setZero();
                    boolean showAux = !player.isPinned() && (mapEntity == null || !mapEntity.isTownObject());
                    if (player.isPinned() && mapEntity != null && !mapEntity.isTownObject()) {
                        mainOffset.y -= 0.125F;
                        k.y -= 0.226F;
                    } else if (player.isSelected() || mapEntity != null && mapEntity.isTownObject()) {
                        mainOffset.y -= 0.251F;
                        k.y -= 0.278F;
                    }

                    // Both effect models are copied from the shared cache on first use and then
                    // kept on the renderer. The aux copy starts its named animation looping.
                    if (held.mainEffect == null) {
                        held.mainEffect = ModelCache2.getInstance().effectModels.copy();
                        (held.auxEffect = ModelCache2.getInstance().auxModels.copy()).play("shibuki01", true, null);
                    }

                    MatrixStack xi0 = held.matrixStack;
                    xi0.idt();
                    rotation.idt();
                    GlyphAttributes uw1 = player.stateData;
                    byte facing = uw1.facing;
                    // For facings 0 to 3, the main effect turns with the camera spin and the aux
                    // effect is turned 180 degrees from it. The aux offset moves 0.18 along z for
                    // facings 0 and 1 and along x for facings 2 and 3.
                    if (facing == 0) {
                        Vector32 axis = Vector32.Y;
                        rotation.setFromAxis(axis, view.spin);
                        xi0.setFromAxis(axis, view.spin + 180.0F);
                        k.z -= 0.18F;
                    } else if (facing == 1) {
                        Vector32 axis = Vector32.Y;
                        rotation.setFromAxis(axis, view.spin + 180.0F);
                        xi0.setFromAxis(axis, view.spin);
                        k.z += 0.18F;
                    } else if (facing == 2) {
                        Vector32 axis = Vector32.Y;
                        rotation.setFromAxis(axis, view.spin - 90.0F);
                        xi0.setFromAxis(axis, view.spin + 90.0F);
                        k.x += 0.18F;
                    } else if (facing == 3) {
                        Vector32 axis = Vector32.Y;
                        rotation.setFromAxis(axis, view.spin + 90.0F);
                        xi0.setFromAxis(axis, view.spin - 90.0F);
                        k.x -= 0.18F;
                    }

                    long c = held.animTime;
                    Vector32 l = held.tempPos;
                    // The aux scale grows by twice the frame time while animTime is under 250 and
                    // x is under 0.8, otherwise it shrinks. A change of effective render type
                    // resets it to zero, so each new type grows from nothing.
                    if (c < 250L && l.x < 0.8F) {
                        l.grow(ServiceRegistry2.networkClient.deltaTime * 2.0F);
                        if (held.renderMode != held.getEffectiveType()) {
                            l.setZero();
                            held.renderMode = held.getEffectiveType();
                        }
                    } else if (l.x > 0.0F) {
                        l.shrink(ServiceRegistry2.networkClient.deltaTime * 2.0F);
                    }

                    Matrix4 var55 = held.auxEffect.matrix;
                    Vector32 i4 = ViewUtils3.cloneWith(jH0, jH0);
                    i4.add(k.x, k.y, k.z);
                    var55.set(i4, xi0, l);
                    var55 = held.mainEffect.matrix;
                    i.set(0.8F, 0.8F, 0.8F);
                    var55.set(jH0, rotation, i);
                    // When dirX is 3 and the tile has a nonzero speed, both effects are turned
                    // about Z by that speed.
                    if (uw1.dirX == 3 && mapEntity != null && mapEntity.getSpeed() != 0.0F) {
                        var55 = held.auxEffect.matrix;
                        Vector32 q = Vector32.Z;
                        var55.rotate(q, mapEntity.getSpeed());
                        held.mainEffect.matrix.rotate(q, mapEntity.getSpeed());
                    }

                    var55 = held.auxEffect.matrix;
                    // The offset is already in the aux position; scaled by 0.05 it is also applied
                    // as a small local translation.
                    k.scl(0.05F);
                    var55.translate(k);
                    held.mainEffect.matrix.translate(mainOffset);
                    held.auxEffect.advance(held.effectTime);
                    long l2 = Clock2.now - held.getPlayer().listenerSet.lastUpdateTime;
                    // With TYPE_300 pending, the effects stop drawing once 500 ms pass without a
                    // listener update. The aux effect also needs a positive scale and showAux.
                    if (typeCode != AnimationType.TYPE_300 || l2 < 500L) {
                        batch.prepareRenderable(held.mainEffect, lk);
                        if (l.x > 0.0F && showAux) {
                            batch.prepareRenderable(held.auxEffect, lk);
                        }
                    }
                }

                if (held.handModel != null) {
                    // Orient the hand model towards the camera
                    Vector32 i1 = HeldItemRenderer.TEMP_POS_C;
                    i1.set(jH0);
                    // Subtracting -0.1 puts the hand 0.1 above the model position. The basis below
                    // points its third axis at the camera: side = up × forward, then forward ×
                    // side.
                    i1.sub(0.0F, -0.1F, 0.0F);
                    Vector32 i2 = view.position;
                    Vector32 k1 = HeldItemRenderer.TEMP_POS_D;
                    k1.set(i2);
                    k1.sub(i1.x, i1.y, i1.z);
                    k1.nor();
                    Vector32 side = HeldItemRenderer.TEMP_POS_E;
                    side.set(view.up);
                    side.crs(k1);
                    side.nor();
                    Vector32 i3 = HeldItemRenderer.TEMP_POS_F;
                    i3.set(k1.x, k1.y, k1.z);
                    i3.crs(side);
                    i3.nor();
                    held.tmpMatrixStack.setFromAxes(false, side.x, i3.x, k1.x, side.y, i3.y, k1.y, side.z, i3.z, k1.z);
                    Matrix4 var51 = held.handModel.matrix;
                    i.set(1.0F, 1.0F, 1.0F);
                    // rotation is held.tmpMatrixStack, the matrix just filled with the
                    // camera-facing axes.
                    var51.set(i1, rotation, i);
                    batch.prepareRenderable(held.handModel, lk);
                }

                if (mapEntity != null) {
                    mapEntity.getRules().onRender(mapEntity, held.player, batch, lk, view, jH0.x, jH0.y, jH0.z);
                }

                held.renderItem(view, batch, lk, held.animFrame, held.flipFront);
            }
        }

        qe.clear();
    }

    @Override
    public final void onInput(AmbientAttribute f) {
        if (this.targetEnv == null) return;
        f.color.set(this.ambientLight.color).add(0.15F, 0.15F, 0.15F, 0.0F);
    }

    @Override
    public void handleServerMessage(short[] a) {
        // Read before any check: a disconnected renderer defers the message even when every other
        // test passes.
        boolean update = !this.isConnected;
        EntityRegistry b = AppState.levelInfo;
        // A primary resource other than TileMapView or TileAnimation drops the message. A null
        // levelInfo, a tile map whose scene status differs from the map's packed position, or a
        // disconnected renderer posts it to the dispatcher for later. Otherwise it is handled now
        // and copied into mapScene.
        deferred: {
            if (b != null) {
                BaseAnimationFrames primary = b.findPrimaryResource();
                if (primary != null && !(primary instanceof TileMapView) && !(primary instanceof TileAnimation)) {
                    return;
                }
                if (primary instanceof TileMapView) {
                    TileMapView map = (TileMapView) primary;
                    WorldScene scene = this.mapScene;
                    // No scene counts as status 0, so a map at packed position 0 passes without a scene.
                    if ((scene == null ? (short) 0 : scene.getStatusCode()) != map.getPackedPosition()) {
                        break deferred;
                    }
                }
                if (!update) {
                    super.handleServerMessage(a);
                    WorldScene scene = this.mapScene;
                    if (scene != null) {
                        scene.fillShorts(a);
                    }
                    return;
                }
            }
        }
        // Deferred messages are posted as a dispatch task carrying the same array.
        ServiceRegistry2.soundPool.post(new DispatchRunnable6(this, 12, a));
    }

    public final void renderPasses() {
        // The primary resource is cast to TileMapView, so any other primary type makes this throw.
        TileMapView p = (TileMapView) AppState.levelInfo.findPrimaryResource();
        // Held items queued by renderScene are drawn first, which also empties visibleObjects.
        this.updateEffects();
        boolean hptrue = AppState.hasLicenseLevel(9);
        PoseNode camera = this.camera;
        PoseNode altCamera = this.altCamera;
        // Actors are skipped only while license level 9 is held and key 130 is pressed.
        if (!hptrue || !ServiceRegistry2.dataStore.isKeyPressed(130)) {
            ArrayBaseIterator a = this.messageQueue.iterator();
            while (a.hasNext()) {
                MapCellActor p1 = (MapCellActor) a.next();
                ModelBatch fz02 = this.modelBatch;
                PoseNode view;
                // In inverted mode, actors and the map are drawn from the game camera while
                // createHud still returns the debug one.
                if (this.useAltCamera && !this.altCameraInverted) {
                    view = altCamera;
                } else {
                    view = camera;
                }
                Placeholder2 lk = this.renderEnv;
                AnimModel rc = p1.baseModel;
                // Base model visibility gates the whole actor. Static meshes prepare their light
                // nodes and drop invisible sub models, while other actors draw every sub model.
                // Parts are always drawn together.
                if (rc.isVisible(view)) {
                    boolean staticMesh = p1.staticMesh;
                    if (staticMesh && !MapCellActor.skipLights) {
                        ArrayBaseIterator hd = rc.lights.iterator();
                        while (hd.hasNext()) p1.prepareLight((ModelNode) hd.next(), view);
                    }
                    fz02.prepareRenderable(rc, lk);
                    ArrayBaseIterator iterator6 = p1.subModels.iterator();
                    while (iterator6.hasNext()) {
                        AnimModel rc1 = (AnimModel) iterator6.next();
                        if (staticMesh && !rc1.isVisible(view)) continue;
                        fz02.prepareRenderable(rc1, lk);
                    }
                    fz02.renderAll(p1.parts, lk);
                }
            }
        }
        WorldScene kp0 = this.mapScene;
        if (kp0 != null)
            kp0.dispatchTo(this.modelBatch, this.useAltCamera && !this.altCameraInverted ? altCamera : camera, this.renderEnv);
        this.renderObjects(p);
        ArrayBaseIterator a2 = this.pendingRemovals.iterator();
        if (a2.hasNext()) {
            DuelUtils.requireNull(a2.next());
            throw null;
        }
        ArrayBaseIterator a1 = this.deferredRemovals.iterator();
        while (a1.hasNext()) {
            DuelUtils.requireNull(a1.next());
            this.modelBatch.prepareRenderable(null, this.renderEnv);
        }
    }

    /**
     * Applies the active lighting immediately, cancelling any lighting transition
     */
    public final void refreshLighting() {
        SceneBuilder21 tween = this.envTween;
        if (tween != null) {
            tween.isFinished = true;
            this.envTween = null;
            this.isActive = true;
        }
        LightColors env = this.currentEnv;
        if (env == null) {
            env = this.targetEnv;
        }
        this.sunLight.color.set(env.diffuseColor);
        this.ambientLight.color.set(env.ambientColor);
        this.tintColor.set(env.specularColor);
        this.fogParams.set(env.direction);
        ArrayBaseIterator a = this.messageQueue.iterator();
        while (a.hasNext()) {
            ((MapCellActor) a.next()).applyLighting(env);
        }
    }

    /**
     * Tweens the camera back to the default player view
     */
    public final void startDefaultTween(float f1) {
        PoseNode target = new PoseNode();
        this.isConnected = false;
        this.computeView(AppState.levelInfo.primary, target, false);
        this.isConnected = true;
        SceneBuilder21 zy02 = SceneBuilder21.obtain();
        zy02.begin();
        PoseNode iCamera4 = this.camera;
        ListenerFactory action;
        (action = ListenerFactory.to(f1, 7, iCamera4)).targetValues[0] = target.heightOffset;
        zy02.add(action);
        (action = ListenerFactory.to(f1, 6, iCamera4)).targetValues[0] = target.turnAngle;
        zy02.add(action);
        (action = ListenerFactory.to(f1, 5, iCamera4)).targetValues[0] = target.spin % 360.0F;
        zy02.add(action);
        (action = ListenerFactory.to(f1, 9, iCamera4)).setTarget(target.basePosition.x, target.basePosition.y, target.basePosition.z);
        zy02.add(action);
        (action = ListenerFactory.to(f1, 4, iCamera4)).setTarget(target.localOffset.x, target.localOffset.y, target.localOffset.z);
        zy02.add(action);
        zy02.endGroup();
        // Only this tween carries tweenCallback; onShot and onEntityChanged start theirs without
        // one.
        zy02.callback = this.tweenCallback;
        zy02.start(AppState.gameLoop.tweens);
        this.cameraTween = zy02;
    }

    /**
     * Tweens the camera to the given view, or back to the default view
     */
    @Override
    public final void onShot(boolean removeTarget, short yaw, short pitch, float distance, float x, float y, float z, short frames) {
        // Fewer than 2 frames gives zero duration; otherwise duration = frames × 0.03333, so 60
        // frames last about 2.0.
        float rate = (frames < 2 ? (short) 0 : frames) * 0.03333F;
        SceneBuilder21 tween = this.cameraTween;
        if (tween != null) {
            tween.callback = null;
            tween.isFinished = true;
        }
        if (removeTarget) {
            this.startDefaultTween(rate);
            return;
        }
        float turnAngle = AngleUtils.fromShort(yaw);
        SceneBuilder21 zy02 = SceneBuilder21.obtain();
        zy02.begin();
        PoseNode camera = this.camera;
        ListenerFactory action = ListenerFactory.to(rate, 7, camera);
        action.targetValues[0] = distance * 0.32F;
        zy02.add(action);
        action = ListenerFactory.to(rate, 6, camera);
        action.targetValues[0] = turnAngle;
        zy02.add(action);
        action = ListenerFactory.to(rate, 5, camera);
        // Pitch maps the full short range to 360 degrees: 16384 gives 90.
        action.targetValues[0] = pitch / 65536.0F * 360.0F;
        zy02.add(action);
        action = ListenerFactory.to(rate, 9, camera);
        // World targets are a quarter of the given coordinates, and distance is scaled by 0.32, so
        // 25 gives 8. Properties 9 and 4 share the same target.
        float targetX = x * 0.25F;
        float targetY = y * 0.25F;
        float targetZ = z * 0.25F;
        action.setTarget(targetX, targetY, targetZ);
        zy02.add(action);
        action = ListenerFactory.to(rate, 4, camera);
        action.setTarget(targetX, targetY, targetZ);
        zy02.add(action);
        zy02.endGroup();
        zy02.start(AppState.gameLoop.tweens);
        this.cameraTween = zy02;
    }

    /**
     * Adjust current light and fog parameters
     *
     * @param entity
     */
    public final void updateTransition(BaseAnimationFrames entity) {
        // Lighting transitions run only while connected and with no override lighting.
        if (!this.isConnected) return;
        if (this.currentEnv != null) return;

        // A new target is computed only when longTimer fires and envTween is null or reports
        // isActiveTween(). Otherwise the call goes on only while an envTween exists whose
        // isActiveTween() is false, so the light keeps following the fog.
        SceneBuilder21 tween = this.envTween;
        // The timer is tested only when no unfinished tween exists, so a running transition never
        // consumes a fire.
        if (tween != null && !tween.isActiveTween() || !this.longTimer.tryFire()) {
            SceneBuilder21 running = this.envTween;
            if (running == null || running.isActiveTween()) {
                return;
            }
        } else {
            this.computeTargetEnv(entity);
            boolean colorChanged = !this.targetEnv.diffuseColor.equals(this.sunLight.color);
            boolean ambientChanged = !this.targetEnv.ambientColor.equals(this.ambientLight.color);
            boolean tintChanged = !this.targetEnv.specularColor.equals(this.tintColor);
            boolean fogChanged = !this.targetEnv.direction.equals(this.fogParams);
            // Each changed channel is tweened over 30, and only the fog tween uses Quint in-out
            // easing. When nothing changed, no new tween is built.
            if (colorChanged || ambientChanged || tintChanged || fogChanged) {
                SceneBuilder21 newTween = SceneBuilder21.obtain();
                newTween.begin();
                this.envTween = newTween;
                if (colorChanged) {
                    ListenerFactory action = ListenerFactory.to(30.0F, 0, this.sunLight.color);
                    Color target = this.targetEnv.diffuseColor;
                    action.setTarget(new float[]{target.r, target.g, target.b, target.a});
                    newTween.add(action);
                }
                if (ambientChanged) {
                    ListenerFactory action = ListenerFactory.to(30.0F, 0, this.ambientLight.color);
                    Color target = this.targetEnv.ambientColor;
                    action.setTarget(new float[]{target.r, target.g, target.b, target.a});
                    newTween.add(action);
                }
                if (tintChanged) {
                    ListenerFactory action = ListenerFactory.to(30.0F, 0, this.tintColor);
                    Color target = this.targetEnv.specularColor;
                    action.setTarget(new float[]{target.r, target.g, target.b, target.a});
                    newTween.add(action);
                }
                if (fogChanged) {
                    ListenerFactory action2 = ListenerFactory.to(30.0F, 4, this.fogParams);
                    Vector32 direction = this.targetEnv.direction;
                    action2.setTarget(direction.x, direction.y, direction.z);
                    action2.easing = Quint.INOUT;
                    newTween.add(action2);
                }
                SceneBuilder21 cinematic = this.envTween;
                cinematic.endGroup();
                cinematic.start(AppState.gameLoop.tweens);
            }
        }
        // Runs on every pass that gets here, so during a transition the directional light's
        // position follows the tweened fog vector.
        this.environment.position.set(this.fogParams);
    }

    /**
     * Applies the given world's state
     */
    public abstract void applyMapState(BaseAnimationFrames world);

    /**
     * Called from update when key 58 is pressed in the hot reload debug mode.
     */
    public abstract void reloadShaders();

    /**
     * Initializes current weather state
     *
     * @param w2
     * @param isCutscene
     */
    public abstract void addWeather(WeatherType w2, boolean isCutscene);

    /**
     * Computes the default view for the given entity into the given camera
     */
    public abstract void computeView(BaseEntity2 arg, PoseNode p, boolean defaultView);

    /**
     * Computes the target lighting for the given world
     */
    public abstract void computeTargetEnv(BaseAnimationFrames world);
}
