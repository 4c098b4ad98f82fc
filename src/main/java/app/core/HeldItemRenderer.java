/*
 * Positions the hand and held item of one entity each frame and picks its animation frame, then
 * hands the final placement to subclasses through postRenderHook. renderHeldItem drives the 3D
 * path and renderHudHand the sprite path. Each one snapshots the entity's movement task and
 * rebuilds handPos. It then tries the use-animation, hidden-terrain, cooldown-hop and idle-swing
 * branches in that order, falling back to the plain facing frame. Whichever branch draws ends in
 * renderHand or renderHandWorld, which set animFrame, flipFront, useAltPose and modelPos; effect
 * models are built on first use into fields and freed by release.
 */
package app.core;

import com.badlogic.gdx.graphics.g3d.particles.ParticleEffectExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;
import com.badlogic.gdx.math.Matrix4;

public abstract class HeldItemRenderer {

  /**
   * The entity whose movement task, state data and width drive every method; it is fixed for the
   * renderer's lifetime.
   */
  public final BaseEntity2 player;

  /**
   * Hand anchor rebuilt from the entity's position at the start of each frame, then shifted in
   * place by the cooldown hop, tile weight and bobbing. The 3D path stores a quarter-scale
   * position with y and z swapped; the HUD path stores a 16-times position with z zeroed, so its
   * units differ by path.
   */
  public final Vector32 handPos = new Vector32();
  /**
   * Added to handPos each time modelPos or the HUD label position is built.
   */
  public final Vector32 handOffset = new Vector32();
  /**
   * Final placement, handPos plus handOffset; used as the anchor for the effect models' matrices
   * and read by subclasses in postRenderHook.
   */
  public final Vector32 modelPos = new Vector32();
  public final MatrixStack matrixStack;
  /**
   * Copied from the task's elapsedSinceMove each frame. The cooldown hops compare it against 300
   * and 700, the idle swing against twice its speed, and use type 13 takes it modulo 750.
   */
  public long animTime;
  /**
   * Copied from the task's hasteMode flag; while set and animTime is under 700, renderCooldownAnim
   * plays the longer hop.
   */
  public boolean inLiquid;
  /**
   * Copied from the task's slowed flag; while set and animTime is under 300, renderCooldownAnim
   * plays the short hop. It is tested before inLiquid, so it wins when both are set.
   */
  public boolean onFire;
  /**
   * Result of the frustum test in renderHand, forced true for the primary entity and by
   * renderHudHand. When false, renderHand stops after clearing effects and renderHandWorld draws
   * nothing.
   */
  public boolean inView;
  /**
   * Running total of the network client's deltaTime, grown once per visible renderHand call and
   * passed to each effect model's advance or update.
   */
  public float effectTime;
  public byte renderMode;
  /**
   * Set by renderHand and renderHandWorld: true for facing 3 or for the last step of the moving
   * cycle, unless the alternate pose was requested.
   */
  public boolean flipFront;
  public boolean useAltPose;

  public AnimModel handModel;
  public final Vector32 shakeOffset = new Vector32();
  public final Vector32 weaponOffset = new Vector32();
  /**
   * Frame index last chosen by renderHand or renderHandWorld, after the moving cycle may have
   * replaced the requested one.
   */
  public int animFrame;

  /**
   * Body transform returned by the crossbow or lightning effect. It is cleared at the start of
   * renderHeldItem, so it only holds for a frame whose branch set it again.
   */
  public Matrix4 transformOverride;
  /**
   * -1 makes getEffectiveType fall back to the entity's facing; any other value replaces that
   * facing.
   */
  public byte overrideHand;

  /**
   * Built only while null and kept afterwards. Whichever cooldown branch reaches it first fixes
   * its origin and spacing: 280 for the short hop, 400 for the sprite liquid hop.
   */
  public AtlasPanelBuilder progressBar;
  public final Vector32 tempPos;
  public final MatrixStack tmpMatrixStack;
  public AnimModel mainEffect;
  public AnimModel auxEffect;
  public AnimModel smokeEffect;
  public AnimModel blockEffect;
  public AnimModel shieldModel;
  /**
   * Master draw gate checked by renderHand, renderHandWorld, renderPlayerOverlay and
   * renderSwingEffect. Use types 20 and 21 clear it when the type changes, 22 and 32 set it, and
   * the crossbow branch clears it until its effect is prepared.
   */
  public boolean renderable;
  /** Set for an entity that acts on the player from any distance: the spotting range is not tested. */
  public boolean forced;
  /**
   * Idle swing clock: it grows by Clock2.delta, wraps to 0 once past four steps, and is reset when
   * the idle window ends.
   */
  public long frameAccumulator;
  /**
   * Idle swing step from 0 to 3. computeAnimIndex changes the frame only on steps 1 and 3.
   */
  public int walkPhase;
  public AbstractCamera currentRender;
  public AnimModel swingEffect;
  public AnimModel sweepEffect;
  public AnimModel chargeEffect;
  /**
   * Use type drawn on the last frame; cases 20 and 21 compare against it so the item is hidden
   * only when the type first appears.
   */
  public AnimationType lastAnim;
  public HeroModel crossbowEffect;
  public HeroModel lightningEffect;
  /**
   * Stepped by renderHandWorld and added to hand.y while the entity is selected or pinned.
   */
  public final FrameCycle recoil;
  /**
   * Stepped by renderHand for the selected or pinned bob; its distance from 25 sets the lift.
   */
  public final FrameCycle idleSway;
  public boolean sprintBob;
  /**
   * Supplies the frame for use type 27.
   */
  public final FrameCycle swayTimer;

  /**
   * Static scratch vectors shared by every instance. Each user overwrites them with set() first,
   * so nothing carries over between calls. renderHand also writes TEMP_POS_A, so a caller must
   * finish reading it before calling renderHand.
   */
  public static final Vector32 TEMP_POS_A = new Vector32();
  public static final Vector32 TEMP_POS_B = new Vector32();
  public static final Vector32 TEMP_POS_C = new Vector32();
  public static final Vector32 TEMP_POS_D = new Vector32();
  public static final Vector32 TEMP_POS_E = new Vector32();
  public static final Vector32 TEMP_POS_F = new Vector32();

  /**
   * Latch for the liquid hop: it is set while t is under 20, and the tile status effect is added
   * once after animTime passes 600, which clears the latch. One hop therefore adds one effect.
   */
  public boolean fireTriggered;

  /** Set by the map renderer's visible-player limit: the renderer is held back this frame. */
  public boolean suppressed;
  /** Set by the map renderer when this renderer counted against the visible-player limit. */
  public boolean limited;

  /** Records the map renderer's visible-player limit for this frame (see MapRenderer.onStart). */
  public final void applyVisibility(boolean suppressed, boolean limited) {
    this.suppressed = suppressed;
    this.limited = limited;
  }

  /**
   * Leaves every lazily built effect model null and starts the renderer drawable and in view.
   * overrideHand starts at -1, so the facing decides the pose.
   */
  public HeldItemRenderer(BaseEntity2 player) {
    sprintBob = true;
    fireTriggered = false;
    handModel = null;
    effectTime = 0;
    tempPos = new Vector32();
    matrixStack = new MatrixStack();
    tmpMatrixStack = new MatrixStack();
    transformOverride = null;
    inView = true;
    inLiquid = false;
    onFire = false;
    overrideHand = -1;
    currentRender = null;
    walkPhase = 0;
    recoil = new FrameCycle(2, 300);
    idleSway = new FrameCycle(50, 25);
    FrameCycle sway = new FrameCycle(4, 180);
    // start the sway at a random point
    sway.tickOffset = RandomSource.nextInt(180);
    swayTimer = sway;
    renderable = true;
    lastAnim = null;
    this.player = player;
  }

  /**
   * 3D entry point for one frame. It snapshots the movement task, picks the hand model from the
   * pending move, and rebuilds handPos. It then offers the frame to each drawing branch in turn,
   * and the first branch that draws ends the call.
   */
  public final void renderHeldItem(ModelBatch renderer, Placeholder2 context, PoseNode cam) {
    currentRender = cam;
    // snapshot entity animation state
    BaseEntity2 player = this.player;
    EntityTask anim = player.listenerSet;
    animTime = anim.elapsedSinceMove;
    inLiquid = anim.hasteMode;
    onFire = anim.slowed;
    // Cleared here so that a crossbow or lightning transform does not outlive the frame that
    // produced it.
    transformOverride = null;

    // resolve hand model
    AnimationType pending = anim.pendingMove;
    if (pending != null) {
      // Ordinals 1 to 3 load model 0 only when there is no model yet, so the sound is queued once
      // per entry rather than every frame. Ordinals 4 to 7 load their model each frame, and any
      // other ordinal drops the model.
      switch (TypeCodeMap.enumOrdinalMap[pending.id]) {
        case 1: case 2: case 3:
          if (handModel == null) {
            ModelCache2 cache = ModelCache2.getInstance();
            handModel = cache.load(0);
            if (!(player instanceof Job2) || player.isMovable()) {
              if (player.getWidth() >= 0xFFF) {
                AppState.accountStore.queueVolume((byte) 2, (short) 1646, false);
              } else {
                AppState.accountStore.queueVolume((byte) 2, (short) 1656, false);
              }
            }
          }
          break;
        case 4: case 5:
          handModel = ModelCache2.getInstance().load(1);
          break;
        case 6:
          handModel = ModelCache2.getInstance().load(2);
          break;
        case 7:
          handModel = ModelCache2.getInstance().load(3);
          break;
        default:
          if (handModel != null) handModel = null;
          break;
      }
    } else {
      handModel = null;
    }

    // resolve layer
    if (player.layerMode == EntityInfo.FOUR) {
      handModel = ModelCache2.getInstance().load(3);
    }
    if (player.layerMode == EntityInfo.SIX) {
      player.setLayer(EntityInfo.ZERO);
    }

    EntityTask moveData = player.listenerSet;
    // The queue runs after the hand model was picked. That choice therefore uses the pre-queue
    // pendingMove, while renderUseAnimation below reads the value left afterwards.
    moveData.processQueue();

    GlyphAttributes stateData = player.stateData;
    // With no level resource at the entity's kind and direction, the frame ends before handPos is
    // rebuilt, so handPos keeps last frame's value.
    if (AppState.levelInfo.findResource(stateData.kind, stateData.dirX, stateData.dirY) == null) {
      return;
    }

    // For kind 3 on a Job2 in town, the hand override of both the entity's cache and its parent's
    // cache is set from the facing rotated by the tile speed. Out of town, only the parent's
    // override is reset to -1.
    if (stateData.kind == 3 && player instanceof Job2) {
      if (stateData.inTown) {
        player.getCache2().overrideHand = TileDirection.rotateDirection(stateData.facing, stateData.getCurrentTile().getSpeed());
        BaseEntity2 possessor = player.parent;
        if (possessor != null) {
          ((BaseSprite) possessor.cache2).overrideHand = TileDirection.rotateDirection(
                  possessor.stateData.facing, possessor.stateData.getCurrentTile().getSpeed());
        }
      } else {
        BaseEntity2 possessor = player.parent;
        if (possessor != null && ((BaseSprite) possessor.cache2).overrideHand != -1) {
          ((BaseSprite) possessor.cache2).overrideHand = -1;
        }
      }
    }

    // Example for a kind other than 4: currentPos (8, 4, 2) scales to (2, 1, 0.5), the swap gives
    // (2, 0.5, 1), and the fixed lift below ends at (2, 0.725, 0.95).
    Vector32 modelPos = moveData.currentPos;
    Vector32 handPos = this.handPos;
    handPos.set(modelPos);
    handPos.scale(1 / 4f);

    // swap y and z components
    float tmp = handPos.y;
    handPos.y = handPos.z;
    handPos.z = tmp;

    // Kind 4 raises the anchor by width-dependent amounts; the removed 0x1A9 case stacks another
    // 0.05 on y and z.
    if (stateData.kind == 4) {
      if (player.getWidth() == 0xFB || player.getWidth() == 0xFC
              || (player.getKind() == 10 && player.getWidth() == 0xC9)) {
        handPos.z += 1 / 20f;
      } else {
        handPos.y += 3 / 100f;
        handPos.z += 0.09f;
        if (player.isRemoved() && player.getWidth() == 0x1A9) {
          handPos.y += 0.05f;
          handPos.z += 0.05f;
        }
      }
    }
    handPos.add(0f, 0.225f, -0.05f);

    // 1. use animation override
    if (renderUseAnimation(null, renderer, cam, context, moveData.pendingMove)) {
      return;
    }
    // 2. submerged
    if (player instanceof Npc && ((Npc) player).terrain.hidden) {
      return;
    }
    // 3. cooldown
    if (renderCooldownAnim(null)) {
      return;
    }
    // 4. idle swing
    if (renderIdleSwing(null, renderer, context)) {
      return;
    }
    // 5. normal animation
    byte type = getEffectiveType();
    if (type == 3) {
      type = 2;
    }
    player.getWidth();
    renderHand(renderer, context, type, false);
  }

  /**
   * Refreshes the same movement snapshot as the draw paths and runs the move queue, without
   * positioning or drawing anything.
   */
  public final void updateState() {
    EntityTask nextMove = player.listenerSet;
    animTime = nextMove.elapsedSinceMove;
    inLiquid = nextMove.hasteMode;
    onFire = nextMove.slowed;
    nextMove.processQueue();
  }

  /**
   * Turns the pending use type into a frame and draws it; a null renderer selects the sprite path
   * through renderHandWorld. It returns false only for a null type or an unmapped ordinal, and the
   * unmapped case also forgets lastAnim. Every mapped case returns true, most of them by falling
   * through to the common draw at the end.
   */
  public final boolean renderUseAnimation(FlippedSpriteBatch spriteBatch, ModelBatch renderer, PoseNode cam, Placeholder2 context, AnimationType useType) {
    if (useType == null) return false;

    BaseEntity2 entity = this.player;
    short entityWidth = entity.getWidth();
    long jitter;
    // 43 survives only for facing 1 in cases 12 and 13, which keep it as their base frame.
    int useFrame = 43;

    int pose = TypeCodeMap.enumOrdinalMap[useType.id];
    Vector32 handPos = this.handPos;
    Vector32 modelPos = this.modelPos;
    MatrixStack matrixStack = this.matrixStack;
    GlyphAttributes stateData = entity.stateData;
    Vector32 scaleConstants = TEMP_POS_A;

    switch (pose) {
      case 8:
        // The sweep effect is replayed on every frame within 100 of the task's last update.
        // Whenever a renderer is given, it is drawn at the facing-shifted model position.
        useFrame = computeAnimIndex();
        if (renderer != null) {
          if (sweepEffect == null) {
            sweepEffect = ModelCache2.getInstance().fxPool.copy();
          }
          long jitterSwing = Clock2.now;
          long since = jitterSwing - this.getPlayer().listenerSet.lastUpdateTime;
          if (since < 100) sweepEffect.play(0, false, null);

          matrixStack.idt();
          matrixStack.setFromAxis(Vector32.Y, 0F);
          MatrixStack worldBasis = matrixStack;
          sweepEffect.matrix.set(modelPos, worldBasis, scaleConstants.set(1f, 1f, 1f));
          Vector32 fxDelta = TileDirection.directionVector(stateData.facing);
          fxDelta.setOffset(0.25f, 0f, 0.25f);
          sweepEffect.matrix.translate(fxDelta.x, -0.15f, fxDelta.z + 0.1f);
          sweepEffect.advance(effectTime);
          renderer.prepareRenderable(sweepEffect, context);
        }
        break;
      case 9: case 10:
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        // Example: 300 since the last update gives frame 2, and the frame caps at 3. These types
        // draw with the alternate pose and return at once.
        useFrame = Math.min(3, (int) (jitter / 120));
        if (renderer != null) {
          renderHand(renderer, context, useFrame, true);
        } else {
          renderHandWorld(spriteBatch, entityWidth, useFrame, true);
        }
        lastAnim = useType;
        return true;
      case 11:
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        // Frames run 36, 37, 38 and then hold at 38. From step 5 on (700 since the update), or
        // while selected or linked, the case falls through to frame 0 in the common draw.
        int lmbFrame = (int) (jitter / 140);
        if (lmbFrame >= 5 || entity.isSelected() || entity.isLinked()) {
          useFrame = 0;
          break;
        }
        lmbFrame += 36;
        lmbFrame = Math.min(lmbFrame, 38);
        if (renderer != null) {
          renderHand(renderer, context, lmbFrame, true);
        } else {
          renderHandWorld(spriteBatch, entityWidth, lmbFrame, true);
        }
        return true;
      // Base frame by effective facing: 0 gives 47, 2 and 3 give 39, 1 keeps 43, and others give
      // 0. The elapsed time then adds 0 to 3; for facing 0 with 250 elapsed that is 47 + 2 = 49.
      // The charge effect appears only once animTime passes 300.
      case 12:
        switch (getEffectiveType()) {
          case 0: useFrame = 47; break;
          // facing 1 keeps the default frame
          case 1: break;
          case 2: case 3: useFrame = 39; break;
          default: useFrame = 0; break;
        }
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        useFrame += Math.min(3, (int) (jitter / 100));
        if (renderer != null && animTime > 300) {
          if (chargeEffect == null) {
            chargeEffect = ModelCache2.getInstance().chargeFactory.copy();
            chargeEffect.play(0, true, null);
          }
          matrixStack.idt();
          matrixStack.setFromAxis(Vector32.Y, 0F);
          MatrixStack worldBasis = matrixStack;
          chargeEffect.matrix.set(modelPos, worldBasis, scaleConstants.set(1f, 1f, 1f));
          Vector32 fxDelta = TileDirection.directionVector(stateData.facing);
          fxDelta.setOffset(0.25f, 0f, 0.25f);
          chargeEffect.matrix.translate(fxDelta.x, -0.15f, fxDelta.z + 0.10f);
          chargeEffect.advance(effectTime);
          renderer.prepareRenderable(chargeEffect, context);
        }
        break;
      case 13:
        switch (getEffectiveType()) {
          case 0: useFrame = 47; break;
          // facing 1 keeps the default frame
          case 1: break;
          case 2: case 3: useFrame = 39; break;
          default: useFrame = 0; break;
        }
        jitter = animTime;
        // Within each 750 of animTime, the windows below 100 and from 201 to 299 show the +2 frame
        // and lower the charge effect by 0.025; the rest show +3. Example: animTime 1000 gives
        // 250, so +2.
        long oscillation = jitter % 750;
        int bobOffset = 0;
        if (oscillation < 100 || (oscillation > 200 && oscillation < 300)) {
          useFrame += 2;
          bobOffset = 1;
        } else {
          useFrame += 3;
        }
        if (renderer != null) {
          if (chargeEffect == null) {
            chargeEffect = ModelCache2.getInstance().chargeFactory.copy();
            chargeEffect.play(0, true, null);
          }
          matrixStack.idt();
          matrixStack.setFromAxis(Vector32.Y, 0F);
          MatrixStack worldBasis = matrixStack;
          chargeEffect.matrix.set(modelPos, worldBasis, scaleConstants.set(1f, 1f, 1f));
          Vector32 fxDelta = TileDirection.directionVector(stateData.facing);
          fxDelta.setOffset(0.25f, 0f, 0.25f);
          chargeEffect.matrix.translate(fxDelta.x, -0.15f - (bobOffset * 0.025f), fxDelta.z + 0.1f);
          chargeEffect.advance(effectTime);
          renderer.prepareRenderable(chargeEffect, context);
        }
        break;
      case 14:
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        int rmbFrame = (int) (jitter / 140);
        // Steps 8 to 14 map to 36, 37 and then a held 38; other steps give frame 0.
        if (rmbFrame >= 8 && rmbFrame < 15 && !entity.isSelected() && !entity.isLinked()) {
          rmbFrame += 28;
          useFrame = Math.min(rmbFrame, 38);
        } else {
          useFrame = 0;
        }
        if (renderer != null && entity.isMovable()) {
          jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
          // The crossbow effect is created only within 500 of the last update, and renderable
          // stays false until the effect is prepared below. Once it exists, it is placed every
          // frame, overrides the body transform, and draws through the game loop's world renderer
          // rather than the one passed in.
          if (crossbowEffect == null && jitter < 500) {
            renderable = false;
            crossbowEffect = new HeroModel(ModelCache2.getInstance().fireFactory);
            crossbowEffect.play(0, false, new DelayedAction(this, 0)::onStart);
          }
          if (crossbowEffect != null) {
            matrixStack.idt();
            crossbowEffect.matrix.set(modelPos, matrixStack, scaleConstants.set(1f, 1f, 1f));
            crossbowEffect.matrix.translate(-0.05f, -0.25f, 0.10f);
            transformOverride = crossbowEffect.computeBodyTransform(handPos, weaponOffset, cam);
            crossbowEffect.speed = 1.0f;
            crossbowEffect.update(effectTime, null);
            AppState.gameLoop.worldRenderer.prepareRenderable(crossbowEffect, context);
            renderable = true;
            renderHand(AppState.gameLoop.worldRenderer, context, useFrame, false);
            return true;
          }
        }
        break;
      case 15:
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        int eFrame = (int) (jitter / 140);
        if (eFrame < 5 && !entity.isSelected() && !entity.isLinked()) {
          eFrame += 36;
          useFrame = Math.min(eFrame, 38);
        } else {
          useFrame = 0;
        }
        if (renderer != null && entity.isMovable()) {
          jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
          // Follows the crossbow pattern with a 100 window and speed 1.25, and sets
          // AppState.licenseState.enabled when the effect is created. renderable is left as it is.
          if (lightningEffect == null && jitter < 100) {
            AppState.licenseState.enabled = true;
            lightningEffect = new HeroModel(ModelCache2.getInstance().lightningFactory);
            lightningEffect.play(0, false, new DelayedAction(this, 1)::onStart);
          }
          if (lightningEffect != null) {
            matrixStack.idt();
            lightningEffect.matrix.set(modelPos, matrixStack, scaleConstants.set(1f, 1f, 1f));
            lightningEffect.matrix.translate(-0.05f, -0.25f, 0.10f);
            transformOverride = lightningEffect.computeBodyTransform(handPos, weaponOffset, cam);
            lightningEffect.speed = 1.25f;
            lightningEffect.update(effectTime, null);
            AppState.gameLoop.worldRenderer.prepareRenderable(lightningEffect, context);
            renderHand(AppState.gameLoop.worldRenderer, context, useFrame, false);
            return true;
          }
        }
        break;
      case 16: case 17: case 18: case 19:
        // The shield model is placed even on the sprite path but is prepared for drawing only with
        // a renderer. Group 1 turns 180, group 3 turns 90 and is counted as group 2, group 2 turns
        // -90, and other groups stay unrotated. The group then becomes the frame, so groups 2 and
        // 3 share frame 2.
        if (shieldModel == null) {
          shieldModel = ModelCache2.getInstance().handFactory.copy();
        }
        shieldModel.matrix.set(modelPos, matrixStack.idt(), scaleConstants.set(1f, 1f, 1f));
        int dirGroup = useType.group;
        if (dirGroup == 1) {
          shieldModel.matrix.rotate(Vector32.Y, 180F);
          shieldModel.matrix.translate(0f, -0.22f, 0f);
        } else if (dirGroup == 3) {
          shieldModel.matrix.rotate(Vector32.Y, 90F);
          shieldModel.matrix.translate(-0.1f, -0.20f, 0.15f);
          dirGroup--;
        } else if (dirGroup == 2) {
          shieldModel.matrix.rotate(Vector32.Y, -90F);
          shieldModel.matrix.translate(0.1f, -0.2f, 0.15f);
        } else {
          shieldModel.matrix.translate(0f, -0.22f, 0.225f);
        }
        if (renderer != null) {
          renderer.prepareRenderable(shieldModel, context);
        }
        useFrame = dirGroup;
        break;
      case 20: case 21:
        if (useType != lastAnim) {
          renderable = false;
        }
        useFrame = 0;
        break;
      case 22:
        renderable = true;
        // A hidden Npc gets terrain code 8, 7, 9 or 10 for facings 0 to 3.
        if (player instanceof Npc && ((Npc) player).terrain.hidden) {
          byte terrainCode;
          switch (stateData.facing) {
            case 0: terrainCode = 8; break;
            case 1: terrainCode = 7; break;
            case 2: terrainCode = 9; break;
            case 3: terrainCode = 10; break;
            default: terrainCode = -1; break;
          }
          // other facings leave the terrain unchanged
          if (terrainCode != -1) {
            ((Npc) player).setTerrain(terrainCode);
          }
        }
        useFrame = 0;
        break;
      case 23: case 24: case 25: case 26:
        // Clearing the pending move makes the effect fire once per trigger instead of every frame.
        this.getPlayer().listenerSet.pendingMove = null;
        if (AppState.levelInfo == null) {
          useFrame = 0;
          break;
        }
        // Skipped when there is no primary entity, or when this entity is not the primary and the
        // disabledOwParticles switch is on.
        if (AppState.levelInfo.primary == null
                || (!((TimeSpan) player.cache).equals((TimeSpan) AppState.levelInfo.primary.cache)
                    && DateFormats.disabledOwParticles)) {
          useFrame = 0;
          break;
        }
        EffectsLayer effectLayer = AppState.gameLoop.controller.createPlayerInfo();
        if (effectLayer != null) {
          // The effect number counts from 1 at TYPE_310's tag and selects which numbered effect
          // file loads. The effect spawns a quarter unit along z from handPos.
          int effectIndex = 1 + (useType.tag - AnimationType.TYPE_310.tag);
          ParticleEffectExt fx = effectLayer.loadEffect("custom/firework_0" + effectIndex);
          TargetType targetType = TargetType.ABSOLUTE;
          Vector32 tempPos = new Vector32();
          tempPos.set(handPos);
          tempPos.add(0f, 0f, 1 / 4f);
          fx.setPositionForAllControllers(targetType, tempPos);
          fx.init();
          fx.start();
          effectLayer.addEffect(fx);

          // Sounds play only at a positive volume factor. delayVariant both picks an array entry
          // and sets its delay: 500 when it is 4, 50 otherwise. Effects 1 and 3 add one more sound
          // at half volume.
          int soundIndex = RandomSource.nextIntInRange(0, 2);
          short[] fireworkSounds = new short[]{1475, 1682, 1683, 1746, 1816};
          float v = BaseConfig.computeVolumeFactor(entity);
          if (v > 0) {
            int delayVariant = RandomSource.nextIntInRange(3, 4);
            AppState.accountStore.queuePlayDefault((byte) 2, fireworkSounds[delayVariant], true, 0f, v, delayVariant == 4 ? 500 : 50);
            AppState.accountStore.queuePlayDefault((byte) 2, fireworkSounds[soundIndex], true, 0f, v, 800);
            if (effectIndex == 1 || effectIndex == 3) {
              AppState.accountStore.queuePlayDefault((byte) 2, (short) 1475, true, 0f, 0.5f * v, 1200);
            }
            AppState.accountStore.queuePlayDefault((byte) 2, (short) 1825, true, 0f, 0.25f * v, 1000);
          }
        }
        useFrame = 0;
        break;
      case 27:
        useFrame = (int) swayTimer.next();
        break;
      case 28:
        int pIdent = getPlayer().getWidth();
        if (pIdent == 203 || pIdent == 2030) {
          useFrame = 0;
        } else {
          // Example: 1300 since the update gives 8, which the check below turns into 0. The eight
          // frames play once and then rest at frame 0.
          useFrame = (int) ((Clock2.now - this.getPlayer().listenerSet.lastUpdateTime) / 150L);
        }
        if (useFrame >= 8) {
          useFrame = 0;
        }
        break;
      case 29:
        // Driven by the global clock rather than the entity's update time, so every entity in this
        // pose shows the same frame.
        useFrame = (int) ((Clock2.now / 150L) % 8);
        break;
      case 30:
        long swayTime = Clock2.now;
        useFrame = (int) ((swayTime / 250L) % 4);
        break;
      case 31:
        jitter = Clock2.now - this.getPlayer().listenerSet.lastUpdateTime;
        // Frames 0 to 3 play at 60 each with the alternate pose. After that, the case still
        // returns true without drawing, so no later branch draws the hand.
        useFrame = (int) (jitter / 60L);
        if (useFrame <= 3) {
          if (renderer != null) {
            renderHand(renderer, context, useFrame, true);
          } else {
            renderHandWorld(spriteBatch, entityWidth, useFrame, true);
          }
          return true;
        }
        return true;
      case 32:
        renderable = true;
        useFrame = 0;
        break;
      default:
        lastAnim = null;
        return false;
    }

    lastAnim = useType;
    if (renderer != null) {
      renderHand(renderer, context, useFrame, false);
    } else {
      renderHandWorld(spriteBatch, entityWidth, useFrame, false);
    }
    return true;
  }

  /**
   * Draws a shared atlas region under the hand on the sprite path. The fade follows shakeOffset.y:
   * at 0.001 or below alpha is 0.75, otherwise 0.75 minus a quarter of (y + 5) / 15, which gives
   * 0.65 for y = 1. deploy sets the brightness on a 0 to 255 scale.
   */
  public final void renderPlayerOverlay(int deploy, FlippedSpriteBatch spriteBatch) {
    BaseEntity2 entity = this.player;
    MapEntity mapEntity = entity.stateData.getCurrentTile();
    if (mapEntity == null) return;
    BaseHandler rules = mapEntity.getRules();
    if (!rules.isEnabled()) return;
    if (!renderable || entity.isSelected() || entity.isPinned()) return;

    short width = entity.getWidth();
    byte stateType = entity.stateData.kind;
    int baseY = 0;

    // exclusion checks + offset calc
    if (stateType == 0) {
      baseY = (width == 0x5C || width == 0x60) ? -2 : 0;
    } else if (stateType == 1) {
      switch (width) {
        case 0x29: return;
        case 0x3b: baseY = -2; break;
        case 0x5e: case 0x72: case 0xcf: case 0x8b: case 0x8c:
          return;
        default: baseY = 0; break;
      }
    } else {
      baseY = 0;
    }

    TextureRegion region = AssetBank.getInstance().region;

    Vector32 shakePos = shakeOffset;
    float shakeY = shakePos.y;
    float alpha = (shakeY <= 0.001) ? 0.75f : 0.75f - ((shakeY + 5f) / 15f) * 0.25f;
    region.setAlpha(alpha);
    region.setBrightness(deploy / 255f);
    Vector32 handPos = this.handPos;
    region.setX((handPos.x - 4f) + handOffset.x + shakePos.x + -0.5f);
    region.setY((handPos.y - 3f) + handOffset.y + shakePos.y + baseY);
    region.draw(spriteBatch);
  }

  /**
   * Finishes one 3D frame: it places the label and per-entity effects, tests visibility, then
   * shifts handPos in place and sets the frame fields for postRenderHook. Because handPos is
   * lowered in place, the caller must rebuild it before each call. With a null renderer, it stops
   * after the label work.
   */
  public final void renderHand(ModelBatch renderer, Placeholder2 context, int animIndex, boolean altFlag) {
    AbstractCamera camera = (PoseNode) AppState.gameLoop.controller.createHud();
    modelPos.set(handPos);
    modelPos.add(handOffset);
    // mp is a copy in TEMP_POS_A used only for the screen projection and labels; the moves below
    // leave handPos untouched.
    Vector32 mp = TEMP_POS_A.set(modelPos);
    BaseEntity2 ent = this.player;
    if (ent.isRemoved() && ent.getWidth() == 0x7da) {
      mp.x += 0.25f;
      mp.z -= 0.35f;
    }
    mp.z -= 0.125f;
    mp.y += 0.125f;
    if (ent.isLinked() && !ent.isSelected() && !ent.isPinned()
            && ent.getLinkedInfo() != null
            && TableUtil.isPivot(ent.getLinkedInfo().getLevel(AvatarPart.BIKE))) {
      mp.z -= 0.125f;
      mp.y += 0.125f;
    }
    if (MapScreen.hasInstance()) {
      Viewport vp = AppState.gameLoop.viewport;
      camera.projectToViewport(mp, vp.screenX, vp.screenY, vp.screenWidth, vp.screenHeight);
    } else {
      camera.projectToScreen(mp);
    }
    // Only non-primary entities are culled. A plane rejects the hand when its signed distance
    // falls below -0.5, which gives half a unit of margin; the test uses handPos, not the
    // projected copy.
    if (getPlayer() != AppState.levelInfo.primary) {
      // test the hand position against frustum planes 2..5
      boolean visible = true;
      for (int plane = 2; plane < 6; plane++) {
        Vector32 normal = camera.frustum.planes[plane].normal;
        if (normal.x * handPos.x + normal.y * handPos.y + normal.z * handPos.z
                < -0.5f - camera.frustum.planes[plane].distance) {
          visible = false;
          break;
        }
      }
      inView = visible;
    } else {
      inView = true;
    }
    if (inView) {
      if (ent.isLeaf()) AppState.inputHandler.applyLeafEffect(ent, mp);
      if (ent.isRemoved()) AppState.inputHandler.applyLinkEffect(ent, mp);
      if (!(ent instanceof PositionUtil)) AppState.renderer.drawLabel((TimeSpan) ent.cache, mp);
    } else {
      AppState.inputHandler.clearEffects((TimeSpan) ent.cache);
    }
    if (!renderable || renderer == null || !inView) return;
    // effectTime grows only on frames that pass this gate, so hidden or off-screen renderers
    // freeze their effects.
    effectTime += ServiceRegistry2.networkClient.deltaTime;
    weaponOffset.set(handPos).add(BaseGameController.sharedLock);
    Vector32 hand = this.handPos;
    MapEntity mapEntity = ent.stateData.getCurrentTile();
    // The tile's weight sinks the hand; removed entities sink by the weight divided by 1.33.
    if (mapEntity != null) {
      if (ent.isRemoved()) {
        hand.y -= mapEntity.getRules().getWeight() / 1.33F;
      } else {
        hand.y -= mapEntity.getRules().getWeight();
      }
    }
    int index = animIndex;
    AnimationType pendingMove = ent.listenerSet.pendingMove;
    boolean moving = false;
    if (pendingMove != null) {
      byte pendingTag = pendingMove.tag;
      // During TYPE_94 to TYPE_97, the frame cycles 0 to 3 every 35 of the clock, and step 3 is
      // shown as frame 2 with the flip. Example: now = 105 gives 3, so frame 2 with moving set.
      if (pendingTag >= AnimationType.TYPE_94.tag && pendingTag <= AnimationType.TYPE_97.tag) {
        index = (int) ((Clock2.now / 35L) % 4);
        if (index == 3) {
          moving = true;
          index--;
        }
      }
    }
    boolean pinned = (getEffectiveType() == 3 || moving) && !altFlag;
    this.animFrame = index;
    this.flipFront = (getEffectiveType() == 3 || moving) && !altFlag;
    this.useAltPose = altFlag;
    // Example: if idleSway returns 25 the bob is -0.125, which lifts the hand by 0.125; a return
    // of 0 or 50 lifts it by 0.1.
    if (ent.isSelected() || ent.isPinned()) {
      // idle bouncy bobbing
      float idleBob = Math.abs(25 - idleSway.next()) * 0.001f - 0.125f;
      hand.y -= idleBob;
      if (ent.isPinned() && mapEntity != null && !mapEntity.isTownObject()) {
        hand.z -= 0.075f;
      }
    }
    modelPos.set(hand);
    modelPos.add(handOffset);
    // post-animation hook for subclasses
    postRenderHook(context, index, pinned);
  }

  /**
   * Empty by default. Subclasses can draw here using animFrame, flipFront, useAltPose and
   * modelPos, which are already set for this frame.
   */
  public void postRenderHook(Placeholder2 context, int animIndex, boolean altFlag) {
  }

  /**
   * Plays the short idle swing after a move. speed is 140 while visible and not linked, otherwise
   * 160, and the swing lasts while animTime is at most twice that. Example with speed 140 and an
   * accumulator of 300: 300 / 140 = 2, so step 2.
   */
  public final boolean renderIdleSwing(FlippedSpriteBatch spriteBatch, ModelBatch renderer, Placeholder2 context) {
    BaseEntity2 ent = this.player;
    int speed = (ent.isVisible() && !ent.isLinked()) ? 140 : 160;
    if (animTime > speed * 2) {
      frameAccumulator = 0;
      walkPhase = 0;
      return false;
    }
    frameAccumulator += Clock2.delta;
    // Wrapping after four steps keeps walkPhase cycling from 0 to 3 and the accumulator bounded.
    if (frameAccumulator > speed * 4) {
      frameAccumulator = 0;
    }
    walkPhase = (int) (frameAccumulator / speed) % 4;
    int animIdx = computeAnimIndex();
    if (renderer != null) {
      ent.getWidth();
      renderHand(renderer, context, animIdx, false);
    } else {
      renderHandWorld(spriteBatch, ent.getWidth(), animIdx, false);
    }
    return true;
  }

  public boolean shouldSkipRender() {
    return false;
  }

  /**
   * Sprite counterpart of the end of renderHand. It forces the passive pose for certain widths
   * (0x446 also pins frame 0), applies the recoil lift while selected or pinned, and runs the same
   * moving cycle. It then sets the frame fields and calls postRenderHook without a context.
   */
  public final void renderHandWorld(FlippedSpriteBatch spriteBatch, int widthIndex, int animIndex, boolean usePassive) {
    if (!renderable || spriteBatch == null || !inView) return;
    if (AppState.prefs.sprites != null
            && (widthIndex == 0x61 || widthIndex == 0x6D)) {
      usePassive = true;
    }
    switch (widthIndex) {
      case 0x5C:
        usePassive = true;
        break;
      case 0x446:
        animIndex = 0;
        usePassive = true;
        break;
      case 0x474:
      case 0x4AF:
        usePassive = true;
        break;
    }
    BaseEntity2 ent = this.player;
    Vector32 hand = this.handPos;
    if (ent.isSelected() || ent.isPinned()) {
      hand.y += recoil.next();
    }
    int index = animIndex;
    AnimationType pendingMove = ent.listenerSet.pendingMove;
    boolean moving = false;
    if (pendingMove != null) {
      byte pendingTag = pendingMove.tag;
      if (pendingTag >= AnimationType.TYPE_94.tag && pendingTag <= AnimationType.TYPE_97.tag) {
        index = (int) ((Clock2.now / 35L) % 4);
        if (index == 3) {
          moving = true;
          index--;
        }
      }
    }
    this.animFrame = index;
    this.flipFront = (getEffectiveType() == 3 || moving) && !usePassive;
    this.useAltPose = usePassive;
    modelPos.set(hand);
    modelPos.add(handOffset);
    postRenderHook(null, index, flipFront);
  }

  /**
   * Places the lazily built swing effect at modelPos, rotated to the camera's spin. Nothing draws
   * while the tile is disabled, the renderer is not renderable, the entity is selected or pinned,
   * or a kind-3 entity is in town.
   */
  public final void renderSwingEffect(PoseNode cam, ModelBatch renderer, Placeholder2 context, boolean flipped, boolean advance) {
    MapEntity mapEntity = this.player.stateData.getCurrentTile();
    if (mapEntity == null || !mapEntity.getRules().isEnabled()) return;
    if (!renderable || player.isSelected() || player.isPinned()) return;
    GlyphAttributes data = player.stateData;
    if (data.inTown && data.kind == 3) return;
    if (swingEffect == null) {
      swingEffect = ModelCache2.getInstance().swingFactory.copy();
      // advance alters the tint only when the effect is first built; later calls with a different
      // value do not change it.
      if (advance) {
        swingEffect.nodes.get(0).tint.scale(3.0f);
        swingEffect.reset();
      }
    }
    MatrixStack matrixStack = this.matrixStack;
    matrixStack.idt();
    matrixStack.setFromAxis(Vector32.Y, cam.spin);
    byte stateType = data.kind;
    Vector32 scaleConstants = TEMP_POS_A;
    Vector32 modelPos = this.modelPos;
    if (stateType == 2 || stateType == 10) {
      // scaleConstants first holds the model's offset from the camera, which outside town pushes
      // the anchor by 0.02 of its x and 0.0075 of its z. Only after that is it overwritten with
      // unit scale.
      scaleConstants.set(modelPos).sub(cam.position);
      Vector32 adjusted = TEMP_POS_B.set(modelPos);
      if (!data.inTown) {
        // pivot compensation for skid
        adjusted.add(scaleConstants.x * 0.02f, 0.0f, scaleConstants.z * 0.0075f);
      }
      swingEffect.matrix.set(adjusted, matrixStack, scaleConstants.set(1f, 1f, 1f));
      swingEffect.matrix.translate(0f, -0.22f, 0.075f);
    } else if (stateType == 3 || stateType == 4) {
      swingEffect.matrix.set(modelPos, matrixStack, scaleConstants.set(1f, 1f, 1f));
      swingEffect.matrix.translate(0.0f, 0.0f, flipped ? 0.04f : 0.08f);
      if (player.isRemoved()) {
        swingEffect.matrix.translate(-0.005f, flipped ? -0.100f : -0.150f, 0.02f);
      } else {
        swingEffect.matrix.translate(0.0f, -0.20f, 0.0f);
      }
    }
    // The advance shift is applied after the kind-specific placement, on every call that passes
    // true.
    if (advance) {
      swingEffect.matrix.translate(0.25f, -0.10f, -0.25f);
    }
    renderer.prepareRenderable(swingEffect, context);
  }

  public abstract boolean renderItem(PoseNode cam, ModelBatch renderer, Placeholder2 context, int animIndex, boolean isAlt);

  public abstract void renderWorldItem(FlippedSpriteBatch spriteBatch, int animIndex, boolean isAlt);

  public void onReset() {}

  /**
   * Frees the effect models this renderer built on demand; each is built again the next time it
   * is drawn. Called for every entity when the controller disposes the level.
   */
  public void release() {
    AnimModel[] effects = {mainEffect, auxEffect, smokeEffect, blockEffect, swingEffect, sweepEffect, chargeEffect, shieldModel};
    for (AnimModel effect : effects) {
      if (effect != null) {
        effect.dispose();
      }
    }
    mainEffect = auxEffect = smokeEffect = blockEffect = swingEffect = sweepEffect = chargeEffect = shieldModel = null;
    crossbowEffect = lightningEffect = null;
  }

  public BaseEntity2 getPlayer() {
    return player;
  }

  /**
   * overrideHand wins whenever it is not -1; otherwise the facing from the entity's state data is
   * used.
   */
  public final byte getEffectiveType() {
    return (overrideHand != -1) ? overrideHand : player.stateData.facing;
  }

  /**
   * Sprite entry point for one frame and the counterpart of renderHeldItem. It snapshots the
   * movement task, forces inView, rebuilds handPos at 16 times the position plus the cooldown and
   * level offsets, and projects the label position. It then updates the layer and tries the same
   * branch order as the 3D path.
   */
  public final void renderHudHand(FlippedSpriteBatch spriteBatch, ViewportCamera worldView, BaseAnimationFrames entity) {
    BaseEntity2 player = this.player;
    EntityTask moveData = player.listenerSet;
    animTime = moveData.elapsedSinceMove;
    inLiquid = moveData.hasteMode;
    onFire = moveData.slowed;
    inView = true;
    Vector32 modelPos = moveData.currentPos;
    Vector32 handPos = this.handPos;
    handPos.set(modelPos);
    // Example: a currentPos x of 1.5 gives 24 plus the cooldown; a level of 2 adds nothing to y.
    handPos.scale(16f);
    handPos.x += entity.getCooldown();
    handPos.y += (float) (entity.getLevel() - 2);
    handPos.z = 0f;
    Vector32 modelPos2 = this.modelPos;
    modelPos2.set(handPos);
    modelPos2.add(handOffset);
    modelPos2.x += 8f;
    modelPos2.y -= 10f;
    if (player.isLinked() && !player.isSelected() && !player.isPinned()
            && player.getLinkedInfo() != null
            && TableUtil.isPivot(player.getLinkedInfo().getLevel(AvatarPart.BIKE))) {
      modelPos2.y -= 8f;
    }
    if (MapScreen.hasInstance()) {
      Viewport vp = AppState.gameLoop.viewport;
      worldView.projectToViewport(modelPos2, vp.screenX, vp.screenY, vp.screenWidth, vp.screenHeight);
    } else {
      worldView.projectToScreen(modelPos2);
    }
    AnimationType pendingMove = moveData.pendingMove;
    // These pending moves put the entity on layer SIX; otherwise a leftover SIX is reset to ZERO.
    // The queue runs afterwards, so the layer follows the pre-queue move.
    if (pendingMove == AnimationType.TYPE_87 || pendingMove == AnimationType.TYPE_88
            || pendingMove == AnimationType.TYPE_90
            || pendingMove == AnimationType.TYPE_186 || pendingMove == AnimationType.TYPE_214
            || pendingMove == AnimationType.TYPE_270 || pendingMove == AnimationType.TYPE_272) {
      player.setLayer(EntityInfo.SIX);
    } else if (player.layerMode == EntityInfo.SIX) {
      player.setLayer(EntityInfo.ZERO);
    }
    moveData.processQueue();
    Vector32 posRef = modelPos2;
    if (player.isLeaf()) AppState.inputHandler.applyLeafEffect(player, posRef);
    if (player.isRemoved()) AppState.inputHandler.applyLinkEffect(player, posRef);
    if (!(player instanceof PositionUtil)) AppState.renderer.drawLabel((TimeSpan) player.cache, posRef);
    // render use (spriteBatch path)
    if (renderUseAnimation(spriteBatch, null, null, null, moveData.pendingMove)) return;
    // submerged
    if (player instanceof Npc && ((Npc) player).terrain.hidden) return;
    // cooldown
    if (renderCooldownAnim(spriteBatch)) return;
    // idle swing
    if (renderIdleSwing(spriteBatch, null, null)) return;
    // normal
    byte typeNum = getEffectiveType();
    if (typeNum == 3) typeNum = 2;
    renderHandWorld(spriteBatch, player.getWidth(), typeNum, false);
  }

  /**
   * Plays the hop after a slowed or haste move. On the 3D path (null batch) it only lifts handPos
   * and shakeOffset and returns false, so a later branch draws. On the sprite path it lowers the
   * hand, draws, and returns true.
   */
  public final boolean renderCooldownAnim(FlippedSpriteBatch spriteBatch) {
    byte type = getEffectiveType();
    BaseEntity2 ent = this.player;
    int width = ent.getWidth();
    if (type == 3) type = 2;

    // hoist vectors out of blocks (they're referenced in all).
    Vector32 shakeOffset = this.shakeOffset;
    Vector32 hand = this.handPos;

    if (onFire && animTime < 300) {
      if (progressBar == null) {
        int cx = (int) hand.x;
        int cy = (int) hand.y;
        AtlasPanelBuilder pb = new AtlasPanelBuilder();
        pb.originX = cx;
        pb.originY = cy;
        pb.spacing = 280;
        pb.build();
        progressBar = pb;
      }
      // t runs from 0 to 9 while animTime is under 300. Up to 5 the lift grows by 0.02 per step,
      // then falls as 12 - t: t = 5 peaks at 0.1 and t = 9 ends at 0.06.
      int t = (int) (animTime / 30);
      if (spriteBatch == null) {
        if (t <= 5) {
          hand.y += t * 0.02f;
          shakeOffset.y = t * 0.02f;
        } else {
          hand.y += (12 - t) * 0.02f;
          shakeOffset.y = (12 - t) * 0.02f;
        }
        return false;
      } else {
        t = t > 5 ? 12 - t : t;
        hand.y -= t;
        shakeOffset.y = t;
        renderHandWorld(spriteBatch, width, type, false);
        return true;
      }
    } else if (inLiquid && animTime < 700) {
      // A PositionUtil whose source sprite index is 0 claims the frame without drawing.
      if (ent instanceof PositionUtil && ((PositionUtil) ent).source.getSpriteIndex() == 0) return true;
      // t runs from 0 to 46 while animTime is under 700. The 3D lift rises by 0.0125 per step
      // until t reaches 24, then follows 44 - t; for example, t = 30 lifts by 0.175.
      int t = (int) (animTime / 15);
      if (spriteBatch == null) {
        if (smokeEffect == null) {
          smokeEffect = ModelCache2.getInstance().liquidFactory.copy();
        }
        if (t < 20) {
          fireTriggered = true;
        }
        if (t >= 24) {
          hand.y += (44 - t) * 0.0125f;
          shakeOffset.y = (44 - t) * 0.0125f;
        } else {
          hand.y += t * 0.0125f;
          shakeOffset.y = t * 0.0125f;
        }
        if (animTime > 600 && fireTriggered) {
          MapEntity mapEntity = ent.stateData.getCurrentTile();
          mapEntity.addStatusEffect(new StatusEffect(mapEntity, smokeEffect));
          fireTriggered = false;
        }
        return false;
      } else {
        if (progressBar == null) {
          int cx = (int) hand.x;
          int cy = (int) hand.y;
          AtlasPanelBuilder pb2 = new AtlasPanelBuilder();
          pb2.originX = cx;
          pb2.originY = cy;
          pb2.spacing = 400;
          pb2.build();
          progressBar = pb2;
        }
        if (t < 20) {
          // Example for facing 1: rising steps draw frame 5, falling steps frame 6, and the steps
          // in between draw the plain facing frame.
          int sub = type * 2 + 3;
          hand.y -= t;
          shakeOffset.y = t;
          renderHandWorld(spriteBatch, width, sub, false);
        } else if (t >= 24) {
          int sub = type * 2 + 4;
          hand.y -= 44 - t;
          shakeOffset.y = 44 - t;
          renderHandWorld(spriteBatch, width, sub, false);
        } else {
          hand.y -= t;
          shakeOffset.y = t;
          renderHandWorld(spriteBatch, width, type, false);
        }
        return true;
      }
    } else {
      // Outside both hops, the shake offset is reset before the method declines.
      shakeOffset.reset();
      return false;
    }
  }

  /**
   * Frame for the current idle swing step. Visible, free entities with sprintBob start from
   * multiplyAndAddOffsets and add 1 or 2 on steps 1 and 3. Other unselected, unpinned entities use
   * 2 * type + 3 or + 4, and selected or pinned ones use type + 3 or + 6; in both of these modes,
   * steps 0 and 2 give the plain facing. Example for facing 2, not visible and unselected: steps
   * give 2, 7, 2, 8.
   */
  public final int computeAnimIndex() {
    int type = getEffectiveType();
    if (type == 3) type = 2;
    BaseEntity2 ent = this.player;
    int index;
    if (ent.isVisible() && sprintBob && !ent.isLinked() && !ent.isSelected() && !ent.isPinned()) {
      index = ConversionUtils.multiplyAndAddOffsets(type, 2, 9, type);
      switch (walkPhase) {
        case 1: index += 1; break;
        case 3: index += 2; break;
      }
    } else if (!ent.isSelected() && !ent.isPinned()) {
      switch (walkPhase) {
        case 1: index = type * 2 + 3; break;
        case 3: index = type * 2 + 4; break;
        default: index = type; break;
      }
    } else {
      switch (walkPhase) {
        case 1: index = type + 3; break;
        case 3: index = type + 6; break;
        default: index = type; break;
      }
    }
    return index;
  }

  public void handleStateChange(boolean forward, boolean fresh) {
    throw new RuntimeException();
  }

  public void onPause() {
    throw new RuntimeException();
  }

}
