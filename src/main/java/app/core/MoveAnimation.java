/*
 * Builds and starts a timed animation for one battle unit's models: either a short in-place reveal
 * or one of three spawn sequences, chosen from the unit's species rules and id. buildAnimation
 * nests parallel and sequential blocks on a SceneBuilder21, keeps the root in currentAction, and
 * build() starts it on the scene context's timeline. Spawn paths make an effect sprite from the
 * tile atlas. Mirrored units fly it along a spline through keyframes shifted by the unit's row
 * offset. The models are then snapped, grown, faded and settled around positions mapped from them
 * at build time.
 */
package app.core;



import java.util.Arrays;
public final class MoveAnimation extends Scene {
   /**
    * Shared by every instance as the spline sample buffer; reusing it works because each sample's
    * x, y and z are copied into a tween target before the next sample overwrites it.
    */
   public static final Vector32 scratchVector = new Vector32();

   public final BattleUnit combatant;

   /**
    * Supplies the rules whose appliesTo check picks the kind of fade each model gets.
    */
   public final TileGameState battleContext;

   /**
    * Decides where the effect sprite starts, and whether the spline flight runs or, on two of the
    * spawn paths, a 0.5 s pause replaces it.
    */
   public final boolean mirrored;

   /**
    * IN_PLACE selects the short reveal path; any other value leads to a spawn path.
    */
   public final ActionType kind;

   /**
    * Control points for the mirrored flight; entries 2 to 4 are shifted along x while one path is
    * built and then reset to these same literals, so each build starts from identical values,
    * while entries 0 and 1 never change.
    */
   public final Vector32[] keyframes = new Vector32[]{new Vector32(0.5F, 2.0F, 6.0F), new Vector32(0.5F, 2.0F, 6.0F), new Vector32(1.5F, 4.5F, 4.0F), new Vector32(3.0F, 3.5F, 4.0F), new Vector32(3.0F, 3.5F, 3.5F)};

   /**
    * Assigned only by the spawn paths; the in-place path leaves it null.
    */
   public AnimatedSprite2 effectHandle;

   public boolean active = true;

   public MoveAnimation(TileGameState gameState, BattleUnit unit, boolean mirrored, ActionType kind) {
      super(unit);
      this.battleContext = gameState;
      this.combatant = unit;
      this.mirrored = mirrored;
      this.kind = kind;
   }

   /**
    * Queues every step on a fresh builder held in currentAction and returns it without starting
    * it. Targets are plain floats computed now, so the positions read here are where the models
    * end up even if they move before playback.
    */
   public final SceneBuilder21 buildAnimation() {
      ListenerFactory action;
      SceneBuilder21 builder;
      // In-place reveal: reset the unit's primary model, wait, then fade it in and bounce the
      // effect target.
      if (this.kind == ActionType.IN_PLACE) {
         BattleUnit unit = this.combatant;
         unit.refreshModels();
         Sprite3D model = unit.modelPool.modelInstance;
         Vector32 translation = model.translation;
         Vector32 startPosition = new Vector32(translation);
         builder = SceneBuilder21.create();
         // create() steps carry no duration, unlike the to() tweens below; they put channel 7 at
         // (0, 0) and channels 8 and 10 at all ones before anything animates.
         action = ListenerFactory.create(7, model);
         action.setTarget(0.0F, 0.0F);
         builder.push(action);
         action = ListenerFactory.create(8, model);
         action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
         builder.push(action);
         action = ListenerFactory.create(10, model);
         action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
         builder.push(action);
         this.currentAction = builder;
         builder.pushPause(0.5F);
         builder = this.currentAction;
         // One outer sequence holds the rest: completion code 3, a 0.4 s pause, then three
         // parallel blocks run one after another.
         builder.beginSequence();
         builder.push(ListenerFactory.wrap(new CompletionTask(this, 3)));
         builder.pushPause(0.4F);
         builder.beginParallel();
         // Channel 7 returns from (0, 0) to (1, 1) while channel 11 goes to 0, both over 0.25 s.
         action = ListenerFactory.to(0.25F, 7, model);
         action.setTarget(1.0F, 1.0F);
         builder.push(action);
         action = ListenerFactory.to(0.25F, 11, model);
         action.targetValues[0] = 0.0F;
         builder.push(action);
         builder.end();
         builder.beginParallel();
         // The effect target is raised 0.05 on channel 4 (localOffset) and channel 9
         // (basePosition) in 0.05 s, then brought back in 0.1 s to values read again from the same
         // fields, so a localOffset.y of 1.0 goes 1.0 to 1.05 to 1.0.
         PoseNode target = this.fxTarget;
         action = ListenerFactory.to(0.05F, 4, target);
         Vector32 offset = target.localOffset;
         action.setTarget(offset.x, offset.y + 0.05F, offset.z);
         builder.push(action);
         action = ListenerFactory.to(0.05F, 9, target);
         offset = target.basePosition;
         action.setTarget(offset.x, offset.y + 0.05F, offset.z);
         builder.push(action);
         builder.end();
         builder.beginParallel();
         action = ListenerFactory.to(0.1F, 4, target);
         offset = target.localOffset;
         action.setTarget(offset.x, offset.y, offset.z);
         builder.push(action);
         action = ListenerFactory.to(0.1F, 9, target);
         offset = target.basePosition;
         action.setTarget(offset.x, offset.y, offset.z);
         builder.push(action);
         builder.end();
         // Closes the outer sequence; the opening reset block stays outside it.
         builder.end();
         return this.currentAction;
      } else {
         TileGameState gameState = this.battleContext;
         BattleUnit unit = this.combatant;
         short unitId = unit.getUnitId();
         // The species rule on level and id picks the first spawn path; otherwise id 50 or 51
         // picks the rising path and any other id the standard one.
         boolean flagged = SpeciesRules.isBlocked(unit.getUnitLevel(), unitId);
         boolean isMirrored = this.mirrored;

         SceneContext sceneContext = this.context;
         AnimatedSprite2 sprite;
         TileAtlas atlas;
         Sprite3D[] models;
         Vector32[] basePositions;
         if (flagged) {
            atlas = AppState.prefs.tileAtlas;
            unit.refreshModels();
            models = unit.activeModels;
            // Base positions are mapped from the models in order, so index i belongs to models[i],
            // and every later move on this path is relative to them.
            basePositions = (Vector32[])DuelUtils.toArrayOfSize(4, Arrays.stream(models).map(new ValueConverter(20)));
            Vector32 translation = unit.modelPool.modelInstance.translation;
            Vector32 origin = ViewUtils3.cloneWith(translation, translation);
            // The sprite comes from atlas animation 4 for the unit's team and is registered in the
            // context's effects list.
            this.effectHandle = AnimatedSprite2.fromAnimation(atlas.createAnimation(4, unit.getTeamIndex()));
            sceneContext.effects.add(this.effectHandle);
            sprite = this.effectHandle;
            float x = origin.x;
            float y;
            // Mirrored units start the sprite half a unit left and down of the model, others half
            // a unit up: origin (2, 3, 1) gives (1.5, 2.5, 1) when mirrored and (2, 3.5, 1)
            // otherwise.
            if (isMirrored) {
               x -= 0.5F;
               y = origin.y - 0.5F;
            } else {
               y = origin.y + 0.5F;
            }

            sprite.setTranslation(x, y, origin.z);
            this.currentAction = SceneBuilder21.create();
            builder = this.currentAction;
            builder.beginParallel();

            // Each model is reset as on the in-place path, and one createEffectAction(1382) step
            // is queued per model in the same parallel block.
            for (Sprite3D model : models) {
               action = ListenerFactory.create(7, model);
               action.setTarget(0.0F, 0.0F);
               builder.push(action);
               action = ListenerFactory.create(8, model);
               action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
               builder.push(action);
               action = ListenerFactory.create(10, model);
               action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
               builder.push(action);
               builder.push(createEffectAction((short)1382, isMirrored));
            }

            builder.end();
            // Keyframes 2 to 4 move right by the row offset for the active controller, a spline is
            // built through all five, and each loop step queues a 0.01 s jump of the sprite to the
            // next sample.
            if (isMirrored) {
               Vector32[] points = this.keyframes;
               points[2].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
               points[3].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
               points[4].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
               CatmullRomSpline spline = new CatmullRomSpline(points, false);
               builder.beginSequence();

               // Stepping a float by 0.01 makes about a hundred steps, roughly one second in
               // total, and the sample at exactly 1.0 is never queued by this loop.
               for (float progress = 0.0F; progress < 1.0F; progress += 0.01F) {
                  spline.interpolate(scratchVector, progress);
                  action = ListenerFactory.to(0.01F, 4, this.effectHandle);
                  action.setTarget(scratchVector.x, scratchVector.y, scratchVector.z);
                  builder.push(action);
               }

               builder.end();
               spline.interpolate(scratchVector, 1.0F);
               // Restoring the literals keeps the row offset from piling up if buildAnimation runs
               // again on this instance.
               points[2].set(1.5F, 4.5F, 4.0F);
               points[3].set(3.0F, 3.5F, 4.0F);
               points[4].set(3.0F, 3.5F, 3.5F);
            }

            // The sprite fades on channel 9 over 0.2 s and is parked at the origin, then every
            // model jumps 0.55 above its base position.
            builder.beginSequence();
            action = ListenerFactory.to(0.2F, 9, this.effectHandle);
            action.targetValues[0] = 0.0F;
            builder.push(action);
            action = ListenerFactory.to(0.01F, 4, this.effectHandle);
            action.setTarget(0.0F, 0.0F, 0.0F);
            builder.push(action);
            builder.beginParallel();

            for (int index = 0; index < models.length; ++index) {
               action = ListenerFactory.to(0.01F, 4, models[index]);
               Vector32 position = basePositions[index];
               action.setTarget(position.x, position.y + 0.55F, position.z);
               builder.push(action);
            }

            builder.end();
            // Fixed steps follow: action config 1383, completion code 1, then the custom effect;
            // team index 15 picks spawn_cherish and also queues completion code 4.
            builder.push(ListenerFactory.wrap(new ShortActionConfig((short)1383)));
            builder.push(ListenerFactory.wrap(new CompletionTask(this, 1)));
            builder.push(loadCustomEffect(unit.getTeamIndex() == 15 ? "spawn_cherish" : "spawn"));
            ListenerFactory cherishAction = unit.getTeamIndex() == 15 ? ListenerFactory.wrap(new CompletionTask(this, 4)) : null;
            if (cherishAction != null) {
               builder.push(cherishAction);
            }

            builder.pushPause(0.4F);
            // On this path the battle code effect, keyed by the unit's error code and whether it
            // stands on a team tile, plays before the models move.
            builder.push(createEffectAction(unit.getBattleErrorCode(), unit.isOnTeamTile()));
            builder.beginParallel();

            // Over 0.8 s each model grows channel 7 to 1.1 and rises from 0.55 to 0.9 above base,
            // so a base y of 2.0 goes from 2.55 to 2.9.
            for (int index = 0; index < models.length; ++index) {
               action = ListenerFactory.to(0.8F, 7, models[index]);
               action.setTarget(1.1F, 1.1F);
               builder.push(action);
               action = ListenerFactory.to(0.8F, 4, models[index]);
               Vector32 position = basePositions[index];
               action.setTarget(position.x, position.y + 0.9F, position.z);
               builder.push(action);
            }

            builder.end();
            builder.beginParallel();

            // Channel 7 settles to 1.0 over 0.4 s while each model fades over 0.25 s: channel 11
            // to 0 when the rules apply to the unit's position, else channel 10 to (0, 0, 0, 0.6).
            // The test depends only on the unit, so all models get the same kind of fade.
            for (int index = 0; index < models.length; ++index) {
               ListenerFactory fade;
               if (gameState.rules.appliesTo(unit.positionIndex)) {
                  fade = ListenerFactory.to(0.25F, 11, models[index]);
                  fade.targetValues[0] = 0.0F;
               } else {
                  fade = ListenerFactory.to(0.25F, 10, models[index]);
                  fade.setTarget(0.0F, 0.0F, 0.0F, 0.6F);
               }

               action = ListenerFactory.to(0.4F, 7, models[index]);
               action.setTarget(1.0F, 1.0F);
               builder.push(action);
               builder.push(fade);
            }

            builder.end();
            builder.beginParallel();

            // Every model then drops back to its exact base position over 0.6 s.
            for (int index = 0; index < models.length; ++index) {
               action = ListenerFactory.to(0.6F, 4, models[index]);
               Vector32 position = basePositions[index];
               action.setTarget(position.x, position.y, position.z);
               builder.push(action);
            }

            builder.end();
            // Closes the sequence that follows the reset block and optional flight.
            builder.end();
            return this.currentAction;
         } else {
            short unitType = unit.getUnitId();
            unit.getUnitLevel();
            if (unitType != 50 && unitType != 51) {
               atlas = AppState.prefs.tileAtlas;
               unit.refreshModels();
               models = unit.activeModels;
               // This path maps positions with converter 19 and size 3, where the first spawn path
               // uses 20 and 4 and the id 50/51 path uses 21 and 5.
               basePositions = (Vector32[])DuelUtils.toArrayOfSize(3, Arrays.stream(models).map(new ValueConverter(19)));
               Vector32 translation = unit.modelPool.modelInstance.translation;
               Vector32 origin = ViewUtils3.cloneWith(translation, translation);
               this.effectHandle = AnimatedSprite2.fromAnimation(atlas.createAnimation(4, unit.getTeamIndex()));
               sceneContext.effects.add(this.effectHandle);
               sprite = this.effectHandle;
               float x = origin.x;
               float y;
               if (isMirrored) {
                  x -= 0.5F;
                  y = origin.y - 0.5F;
               } else {
                  y = origin.y + 0.5F;
               }

               sprite.setTranslation(x, y, origin.z);
               this.currentAction = SceneBuilder21.create();
               builder = this.currentAction;
               builder.beginParallel();

               for (Sprite3D model : models) {
                  action = ListenerFactory.create(7, model);
                  action.setTarget(0.0F, 0.0F);
                  builder.push(action);
                  action = ListenerFactory.create(8, model);
                  action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
                  builder.push(action);
                  action = ListenerFactory.create(10, model);
                  action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
                  builder.push(action);
                  builder.push(createEffectAction((short)1382, isMirrored));
               }

               builder.end();
               if (isMirrored) {
                  Vector32[] points = this.keyframes;
                  points[2].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  points[3].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  points[4].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  CatmullRomSpline spline = new CatmullRomSpline(points, false);
                  builder.beginSequence();

                  for (float progress = 0.0F; progress < 1.0F; progress += 0.01F) {
                     spline.interpolate(scratchVector, progress);
                     action = ListenerFactory.to(0.01F, 4, this.effectHandle);
                     action.setTarget(scratchVector.x, scratchVector.y, scratchVector.z);
                     builder.push(action);
                  }

                  builder.end();
                  spline.interpolate(scratchVector, 1.0F);
                  points[2].set(1.5F, 4.5F, 4.0F);
                  points[3].set(3.0F, 3.5F, 4.0F);
                  points[4].set(3.0F, 3.5F, 3.5F);
               } else {
                  // Non-mirrored units wait 0.5 s instead of flying the sprite.
                  builder.pushPause(0.5F);
               }

               // This parallel holds a single sequence, so its steps still run in order: fade and
               // park the sprite, lift the models 0.55, queue config 1383, completion code 0 and
               // the spawn effect, pause, grow, then settle.
               builder.beginParallel();
               builder.beginSequence();
               action = ListenerFactory.to(0.2F, 9, this.effectHandle);
               action.targetValues[0] = 0.0F;
               builder.push(action);
               action = ListenerFactory.to(0.01F, 4, this.effectHandle);
               action.setTarget(0.0F, 0.0F, 0.0F);
               builder.push(action);
               builder.beginParallel();

               for (int index = 0; index < models.length; ++index) {
                  action = ListenerFactory.to(0.01F, 4, models[index]);
                  Vector32 position = basePositions[index];
                  action.setTarget(position.x, position.y + 0.55F, position.z);
                  builder.push(action);
               }

               builder.end();
               builder.push(ListenerFactory.wrap(new ShortActionConfig((short)1383)));
               builder.push(ListenerFactory.wrap(new CompletionTask(this, 0)));
               builder.push(loadCustomEffect(unit.getTeamIndex() == 15 ? "spawn_cherish" : "spawn"));
               ListenerFactory cherishAction = unit.getTeamIndex() == 15 ? ListenerFactory.wrap(new CompletionTask(this, 4)) : null;
               if (cherishAction != null) {
                  builder.push(cherishAction);
               }

               builder.pushPause(0.4F);
               builder.beginParallel();

               // Models grow channel 7 to 1.1 over 1.0 s without moving, unlike the first spawn
               // path, which also raises them.
               for (Sprite3D model : models) {
                  action = ListenerFactory.to(1.0F, 7, model);
                  action.setTarget(1.1F, 1.1F);
                  builder.push(action);
               }

               builder.end();
               builder.beginSequence();
               builder.beginParallel();

               // Per model and in parallel, channel 7 returns to 1.0 in 0.4 s, the rule-based fade
               // runs in 0.25 s, and the model sinks from base + 0.55 to base in 0.5 s.
               for (int index = 0; index < models.length; ++index) {
                  ListenerFactory fade;
                  if (gameState.rules.appliesTo(unit.positionIndex)) {
                     fade = ListenerFactory.to(0.25F, 11, models[index]);
                     fade.targetValues[0] = 0.0F;
                  } else {
                     fade = ListenerFactory.to(0.25F, 10, models[index]);
                     fade.setTarget(0.0F, 0.0F, 0.0F, 0.6F);
                  }

                  action = ListenerFactory.to(0.4F, 7, models[index]);
                  action.setTarget(1.0F, 1.0F);
                  builder.push(action);
                  builder.push(fade);
                  action = ListenerFactory.to(0.5F, 4, models[index]);
                  Vector32 position = basePositions[index];
                  action.setTarget(position.x, position.y, position.z);
                  builder.push(action);
               }

               builder.end();
               // Here the battle code effect comes last, after the settle block finishes.
               builder.push(createEffectAction(unit.getBattleErrorCode(), unit.isOnTeamTile()));
               // These three ends close the settle sequence, the main sequence and the outer
               // parallel, in that order.
               builder.end();
               builder.end();
               builder.end();
               return this.currentAction;
            } else {
               // Id 50 or 51: the models start below their base and rise into place instead of
               // dropping onto it.
               atlas = AppState.prefs.tileAtlas;
               unit.refreshModels();
               models = unit.activeModels;
               basePositions = (Vector32[])DuelUtils.toArrayOfSize(5, Arrays.stream(models).map(new ValueConverter(21)));
               Vector32 translation = unit.modelPool.modelInstance.translation;
               Vector32 origin = ViewUtils3.cloneWith(translation, translation);
               this.effectHandle = AnimatedSprite2.fromAnimation(atlas.createAnimation(4, unit.getTeamIndex()));
               sceneContext.effects.add(this.effectHandle);
               float x;
               float y;
               if (isMirrored) {
                  sprite = this.effectHandle;
                  x = origin.x - 0.5F;
                  y = origin.y - 0.5F;
               } else {
                  sprite = this.effectHandle;
                  x = origin.x;
                  y = origin.y + 0.5F;
               }

               sprite.setTranslation(x, y, origin.z);
               this.currentAction = SceneBuilder21.create();
               builder = this.currentAction;
               builder.beginParallel();

               for (Sprite3D model : models) {
                  action = ListenerFactory.create(7, model);
                  action.setTarget(0.0F, 0.0F);
                  builder.push(action);
                  action = ListenerFactory.create(8, model);
                  action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
                  builder.push(action);
                  action = ListenerFactory.create(10, model);
                  action.setTarget(1.0F, 1.0F, 1.0F, 1.0F);
                  builder.push(action);
                  builder.push(createEffectAction((short)1382, isMirrored));
               }

               builder.end();
               if (isMirrored) {
                  Vector32[] points = this.keyframes;
                  points[2].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  points[3].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  points[4].add(unit.getRowOffset(AppState.activeController), 0.0F, 0.0F);
                  CatmullRomSpline spline = new CatmullRomSpline(points, false);
                  builder.beginSequence();

                  for (float progress = 0.0F; progress < 1.0F; progress += 0.01F) {
                     spline.interpolate(scratchVector, progress);
                     action = ListenerFactory.to(0.01F, 4, this.effectHandle);
                     action.setTarget(scratchVector.x, scratchVector.y, scratchVector.z);
                     builder.push(action);
                  }

                  builder.end();
                  spline.interpolate(scratchVector, 1.0F);
                  points[2].set(1.5F, 4.5F, 4.0F);
                  points[3].set(3.0F, 3.5F, 4.0F);
                  points[4].set(3.0F, 3.5F, 3.5F);
               } else {
                  builder.pushPause(0.5F);
               }

               builder.beginParallel();
               builder.beginSequence();
               action = ListenerFactory.to(0.2F, 9, this.effectHandle);
               action.targetValues[0] = 0.0F;
               builder.push(action);
               action = ListenerFactory.to(0.01F, 4, this.effectHandle);
               action.setTarget(0.0F, 0.0F, 0.0F);
               builder.push(action);
               builder.beginParallel();

               for (int index = 0; index < models.length; ++index) {
                  action = ListenerFactory.to(0.01F, 4, models[index]);
                  Vector32 position = basePositions[index];
                  // Models jump 0.4 below base, so a base y of 2.0 gives 1.6, and later rise back
                  // to 2.0.
                  action.setTarget(position.x, position.y - 0.4F, position.z);
                  builder.push(action);
               }

               builder.end();
               builder.push(ListenerFactory.wrap(new ShortActionConfig((short)1383)));
               // Completion code 2 marks this path; team 15 still adds the cherish effect and code
               // 4.
               builder.push(ListenerFactory.wrap(new CompletionTask(this, 2)));
               builder.push(loadCustomEffect(unit.getTeamIndex() == 15 ? "spawn_cherish" : "spawn"));
               ListenerFactory cherishAction = unit.getTeamIndex() == 15 ? ListenerFactory.wrap(new CompletionTask(this, 4)) : null;
               if (cherishAction != null) {
                  builder.push(cherishAction);
               }

               builder.pushPause(0.4F);
               builder.beginParallel();

               // Over 0.5 s each model grows channel 7 to 1.1 while rising back to its base
               // position.
               for (int index = 0; index < models.length; ++index) {
                  action = ListenerFactory.to(0.5F, 7, models[index]);
                  action.setTarget(1.1F, 1.1F);
                  builder.push(action);
                  action = ListenerFactory.to(0.5F, 4, models[index]);
                  Vector32 position = basePositions[index];
                  action.setTarget(position.x, position.y, position.z);
                  builder.push(action);
               }

               builder.end();
               builder.beginSequence();
               // The settle block only returns channel 7 to 1.0 and runs the rule-based fade;
               // unlike the other spawn paths, no battle code effect is queued here.
               builder.beginParallel();

               for (int index = 0; index < models.length; ++index) {
                  ListenerFactory fade;
                  if (gameState.rules.appliesTo(unit.positionIndex)) {
                     fade = ListenerFactory.to(0.25F, 11, models[index]);
                     fade.targetValues[0] = 0.0F;
                  } else {
                     fade = ListenerFactory.to(0.25F, 10, models[index]);
                     fade.setTarget(0.0F, 0.0F, 0.0F, 0.6F);
                  }

                  action = ListenerFactory.to(0.4F, 7, models[index]);
                  action.setTarget(1.0F, 1.0F);
                  builder.push(action);
                  builder.push(fade);
               }

               // These four ends close the settle parallel, the settle sequence, the main sequence
               // and the outer parallel.
               builder.end();
               builder.end();
               builder.end();
               builder.end();
               return this.currentAction;
            }
         }
      }
   }

   @Override
   public final boolean canSkip(boolean fastForward) {
      return false;
   }

   @Override
   public final Scene build() {
      this.buildAnimation().start(this.context.timeline);
      return this;
   }
}
