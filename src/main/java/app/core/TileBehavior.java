/*
 * Implements tile behaviors chosen by an integer kind. Each hook switches on kind to allow or
 * refuse moves and actions, add timed status effects, call queueVolume on the account store, or
 * pick a destination tile. Global state comes from AppState: the level registry, the game loop's
 * pause flag, and the license session whose needsRefresh flag several paths set. Kind 8 posts
 * OccupancyRefreshTask to the sound pool with a code for each hook, and the static
 * refreshOccupancy recomputes a tile's depth from the entities standing on it.
 */
package app.core;

public class TileBehavior extends BaseHandler {

   /**
    * Set once and never changed; a value with no case in a switch falls to that method's default
    * branch.
    */
   public final int kind;

   /**
    * The value is stored as given, with no range check.
    */
   public TileBehavior(int flags) {
      this.kind = flags;
   }

   /** No kind: every method gives its default result. */
   public TileBehavior() {
      this(-1);
   }

   // Picks the occupied (7) or free (6) depth variant, depending on whether an entity stands on the tile at layer 3 or above.
   public static void refreshOccupancy(TileBehavior behavior, MapEntity tile) {
      EntityRegistry registry = AppState.levelInfo;
      boolean occupied = false;
      // Null entries are skipped. A match needs the same direction pair as the tile's effect
      // manager, the same tile coordinates and a layer of at least 3. The scan keeps going after a
      // match.
      for (BaseEntity2 actor : (Iterable<BaseEntity2>) registry) {
         if (actor != null) {
            GlyphAttributes attrs = actor.stateData;
            if (attrs.dirX == tile.getEffectManager().dirX && attrs.dirY == tile.getEffectManager().dirY && attrs.tileX == tile.getX()
                  && attrs.tileY == tile.getY() && attrs.layer >= 3) {
               occupied = true;
            }
         }
      }
      // The registry's primary entity gets the same test on its own.
      BaseEntity2 primary = registry.primary;
      if (primary != null) {
         GlyphAttributes attrs = primary.stateData;
         if (attrs.dirX == tile.getEffectManager().dirX && attrs.dirY == tile.getEffectManager().dirY && attrs.tileX == tile.getX()
               && attrs.tileY == tile.getY() && attrs.layer >= 3) {
            occupied = true;
         }
      }
      // The depth keeps its group of eight and only the low part is replaced: depth 100 gives 96 +
      // 7 = 103 when occupied and 102 when free. Integer division rounds negative depths toward
      // zero.
      short depth = (short) (tile.getDepth() / 8 * 8 + (occupied ? 7 : 6));
      // setDirection is called only when the value changes, and it keeps the tile's current team.
      if (tile.getDepth() != depth) {
         tile.setDirection(tile.getTeam(), depth);
      }
   }

   @Override
   public final boolean isActive() {
      return this.kind == 7;
   }

   @Override
   public final boolean isEnabled() {
      return this.kind == 6;
   }

   @Override
   public boolean isSolid() {
      // Kinds 12, 13 and 21 are never solid; every other kind takes the inherited answer.
      return switch (this.kind) {
         case 12, 13, 21 -> false;
         default -> super.isSolid();
      };
   }

   @Override
   public final boolean isLocked() {
      // Kind 1 is always locked. As a side effect of the query, it also switches the incubator
      // frame on when a session with a HUD exists.
      if (this.kind == 1) {
         GameSession handler = AppState.licenseState;
         if (handler != null) {
            MainHud hud = handler.session.hud;
            if (hud != null) {
               hud.toggleIncubatorFrame(true);
            }
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean onAction(MapEntity tile, BaseEntity2 actor, byte direction, byte flags) {
      // Only kinds 0 and 8 can return true. Kind 0 refuses a Job2 that has flag 4 when bit 64 of
      // flags is set.
      switch (this.kind) {
         case 0:
            if (actor instanceof Job2) {
               if (((Job2) actor).hasFlag((byte) 4) && (flags & 64) != 0) {
                  return false;
               }
            }
            break;
         case 8:
            // Only a linked actor at layer 3 or above passes. Any other actor queues an occupancy
            // refresh with code 1 and is refused.
            if (!actor.isLinked() || actor.stateData.layer < 3) {
               ServiceRegistry2.soundPool.post(new OccupancyRefreshTask(this, tile, 1));
               return false;
            }
            break;
         default:
            return false;
      }

      return true;
   }

   @Override
   public final boolean onSelect(MapEntity tile, BaseEntity2 actor, byte direction) {
      // This hook always returns false; for kind 8 it only queues a refresh with code 2.
      if (this.kind == 8) {
         ServiceRegistry2.soundPool.post(new OccupancyRefreshTask(this, tile, 2));
      }

      return false;
   }

   @Override
   public final boolean checkMove(MapEntity tile, BaseEntity2 actor, byte direction, byte flags) {
      int kind = this.kind;
      // Only kind 14 can set this to true, so every other case that breaks out of the switch
      // returns false.
      boolean allowed = false;
      switch (kind) {
         // Kinds 2 and 3 behave the same: a Job2 moving in direction 2 returns the result of a
         // scheduled TYPE_14 move, and every other case is refused.
         case 2:
            if (actor instanceof Job2) {
               if (direction == 2) {
                  return actor.listenerSet.scheduleMove(tile, true, AnimationType.TYPE_14);
               }
            }
            break;
         case 3:
            if (actor instanceof Job2) {
               if (direction == 2) {
                  return actor.listenerSet.scheduleMove(tile, true, AnimationType.TYPE_14);
               }
            }
            break;
         case 4:
            return actor.isLinked();
         case 5:
            if (actor instanceof Job2) {
                // Any Job2 switches depth 566 to 567 and every other depth to 518. This happens
                // even when flag 8 then skips the move and the method returns false.
                int depth = (tile.getDepth() == 566) ? 567 : 518;
                tile.setDirection(tile.getTeam(), (short) depth);
                if (!((Job2) actor).hasFlag((byte) 8)) {
                    // Linked actors use types 25 to 28 and others use 12 to 15. Direction 2 and
                    // any value other than 0, 1 or 3 take the default pair.
                    AnimationType type = switch (direction) {
                        case 0 -> actor.isLinked() ? AnimationType.TYPE_25 : AnimationType.TYPE_12;
                        case 1 -> actor.isLinked() ? AnimationType.TYPE_26 : AnimationType.TYPE_13;
                        case 3 -> actor.isLinked() ? AnimationType.TYPE_28 : AnimationType.TYPE_15;
                        default -> actor.isLinked() ? AnimationType.TYPE_27 : AnimationType.TYPE_14;
                    };
                    return actor.listenerSet.scheduleMove(tile, false, type);
                }
            }
            break;
         case 8:
            // This is the same test as in onAction, but with refresh code 0; a passing actor
            // returns true here.
            if (!actor.isLinked() || actor.stateData.layer < 3) {
               ServiceRegistry2.soundPool.post(new OccupancyRefreshTask(this, tile, 0));
               return false;
            }

            return true;
         case 12:
            return actor.isLinked();
         case 14:
            // A Job2 with flag 1 passes only when the tile that spread gives one step in the
            // direction exists, is not opaque, and the registry reports a match on that tile's
            // layer.
            if (actor instanceof Job2) {
               Job2 combatant = (Job2) actor;
               if (combatant.hasFlag((byte) 1)) {
                  EntityRegistry registry = AppState.levelInfo;
                  if (registry != null) {
                     GlyphAttributes attrs = combatant.stateData;
                     BaseAnimationFrames resource = registry.findResource(attrs.kind, attrs.dirX, attrs.dirY);
                     if (resource != null) {
                        MapEntity next = resource.spread(tile, direction, 1);
                        if (next != null && !next.isOpaque()) {
                           allowed = registry.anyMatch(next.getLayer(), next);
                           if (allowed) {
                              return true;
                           }

                           // When the step is refused and bit 1 of flags is clear, a primary actor
                           // marks the session for refresh; any other actor just gets false.
                           if ((flags & 1) == 0 && AppState.licenseState != null) {
                              EntityRegistry current = AppState.levelInfo;
                              if (current != null) {
                                 if (actor == current.primary) {
                                    AppState.licenseState.needsRefresh = true;
                                 }
                                 return false;
                              }
                           }
                        }
                     }
                  }
               }
            }
            break;
         case 15:
            return true;
         case 20:
            return !actor.isLinked();
         default:
            return false;
      }

      return allowed;
   }

   @Override
   public final boolean permits(BaseEntity2 actor, byte direction) {
      // Only kind 14 restricts: it admits a Job2 without flag 1 and refuses anything else.
      // checkMove for the same kind requires flag 1.
      return this.kind != 14 ? true : (!(actor instanceof Job2) ? false : !((Job2) actor).hasFlag((byte) 1));
   }

   @Override
   public final boolean tryApply(MapEntity tile, BaseEntity2 actor, boolean alternate) {
      int kind = this.kind;
      boolean matches;
      switch (kind) {
         // Kinds 2 and 3 both move the actor to the tile's layer and clear its cached tile. They
         // add a ScrollEffect only when pruneStatusEffects returns false, and both always return
         // true.
         case 2:
            GlyphAttributes attrs = actor.stateData;
            attrs.layer = tile.getLayer();
            attrs.cachedTile = null;
            if (tile.pruneStatusEffects()) {
               break;
            }

            // matches compares the tooltip's type id with 107 when alternate is set and with 106
            // otherwise.
            if (tile.getTooltip().typeId == (alternate ? 107 : 106)) {
               matches = true;
            } else {
               matches = false;
            }

            tile.addStatusEffect(new ScrollEffect(tile, actor, matches, alternate));
            return true;
         case 3:
            GlyphAttributes otherAttrs = actor.stateData;
            otherAttrs.layer = tile.getLayer();
            otherAttrs.cachedTile = null;
            if (!tile.pruneStatusEffects()) {
               if (tile.getTooltip().typeId == (alternate ? 107 : 106)) {
                  matches = true;
               } else {
                  matches = false;
               }

               tile.addStatusEffect(new ScrollEffect(tile, actor, matches, alternate));
            }
            break;
         default:
            return false;
      }

      return true;
   }

   /** Whether the tile blocks the entity for the event; a plain tile never does (GuardedInputHandler blocks off its path). */
   public boolean isBlocking(MapEntity tile, BaseEntity2 actor, byte event, byte eventType) {
      return false;
   }

   @Override
   public void onChange(MapEntity tile, MapEntity neighbor, BaseEntity2 actor, byte trigger) {
      switch (this.kind) {
         case 9:
            // A linked actor gets 75, a visible one 100, others 150, and last direction 1 adds 50:
            // a visible actor with last direction 1 gets 150. Haste passes 500 as the first
            // argument.
            int delay = 150;
            if (actor.isLinked()) {
               delay = 75;
            } else if (actor.isVisible()) {
               delay = 100;
            }
            if (actor.stateData.lastDirection == 1) {
               delay += 50;
            }
            int bonus = actor.listenerSet.hasteMode ? 500 : 0;
            if (actor.isEnabled() && !AppState.gameLoop.isPaused()) {
               tile.addStatusEffect(new TimedAction(bonus, delay, tile));
            }
            return;
         case 10:
            // Kind 10 uses id 1663 and kind 11 uses 1662, with the same other arguments. Both act
            // only for an enabled, movable actor.
            if (actor.isEnabled() && actor.isMovable()) {
               DefaultConfig store = AppState.accountStore;
               store.queueVolume((byte) 2, (short) 1663, true);
               return;
            }

            return;
         case 11:
            if (actor.isEnabled() && actor.isMovable()) {
               DefaultConfig store = AppState.accountStore;
               store.queueVolume((byte) 2, (short) 1662, true);
            }
            break;
         case 12:
            // The delays match kind 9's 75, 100 and 150, with no direction bonus. A movable actor
            // also queues id 1662, and nothing happens while paused.
            if (actor.isEnabled() && !AppState.gameLoop.isPaused()) {
                if (actor.isLinked()) {
                    tile.addStatusEffect(new TimedSpriteEffect(75));
                } else if (actor.isVisible()) {
                    tile.addStatusEffect(new TimedSpriteEffect(100));
                } else {
                    tile.addStatusEffect(new TimedSpriteEffect(150));
                }
                if (actor.isMovable()) {
                    DefaultConfig store = AppState.accountStore;
                    store.queueVolume((byte) 2, (short) 1662, true);
                }
            }

            return;
         case 13:
            if (actor.isEnabled() && !AppState.gameLoop.isPaused()) {
                if (actor.isLinked()) {
                    tile.addStatusEffect(new TimedOverlayEffect(75));
                } else if (actor.isVisible()) {
                    tile.addStatusEffect(new TimedOverlayEffect(100));
                } else {
                    tile.addStatusEffect(new TimedOverlayEffect(150));
                }
                if (actor.isMovable()) {
                    DefaultConfig store = AppState.accountStore;
                    store.queueVolume((byte) 2, (short) 1662, true);
                }
            }
            break;
         case 16:
            // Only the primary actor counts. It marks a refresh when it is linked, when trigger is
            // negative (masking the promoted byte with -128 is nonzero only then), or when the
            // tile's opacity is -1 or lower.
            if (AppState.licenseState != null) {
               EntityRegistry registry = AppState.levelInfo;
               if (registry != null && registry.primary == actor) {
                  if (actor.isLinked() || (trigger & -128) != 0 || tile.getOpacity() <= -1.0F) {
                     AppState.licenseState.needsRefresh = true;
                  }
               }
            }
            return;
         case 17:
            if (actor instanceof Job2) {
               actor.listenerSet.queueMoves(AnimationType.TYPE_109);
            }
            return;
         case 18:
            if (actor instanceof Job2) {
                // Depths 632 to 638 map to ids 62 to 68. Any other depth gives -1, which the next
                // step turns into 62, so both depth 632 and depth 700 use 62.
                short soundId = (tile.getDepth() >= 632 && tile.getDepth() <= 638)
                        ? (short) (tile.getDepth() - 570)
                        : (short) -1;
                soundId = (soundId == -1) ? (short) 62 : soundId;
               DefaultConfig store = AppState.accountStore;
               store.queueVolume((byte) 1, soundId, false);
            }
            return;
         case 19:
            if (actor instanceof Job2) {
               tile.addStatusEffect(new TimedAction(tile));
               return;
            }

            return;
         default:
            return;
      }
   }

   @Override
   public final void onEnter(MapEntity tile, BaseEntity2 actor) {
      switch (this.kind) {
         // Each hook that posts OccupancyRefreshTask passes its own code: 0 from checkMove, 1 from
         // onAction, 2 from onSelect and 3 from onEnter.
         case 8:
            ServiceRegistry2.soundPool.post(new OccupancyRefreshTask(this, tile, 3));
            return;
         case 10:
            // Builds the drawable from the actor's last direction, facing and linked state.
            // PositionUtil actors are skipped, and so is everything while paused.
            if (!(actor instanceof PositionUtil) && !AppState.gameLoop.isPaused()) {
               GlyphAttributes attrs = actor.stateData;
               tile.addStatusEffect(new TimeoutDrawable(attrs.lastDirection, attrs.facing, actor.isLinked()));
               return;
            }

            return;
         case 12:
            // Kinds 12, 13 and 21 add their effect only for an enabled actor, when
            // pruneStatusEffects returns false, and when not paused. Kinds 12 and 13 pass delay 0
            // here, unlike in onChange.
            if (actor.isEnabled() && !tile.pruneStatusEffects() && !AppState.gameLoop.isPaused()) {
               tile.addStatusEffect(new TimedSpriteEffect(0));
               return;
            }
            return;
         case 13:
            if (actor.isEnabled() && !tile.pruneStatusEffects() && !AppState.gameLoop.isPaused()) {
               tile.addStatusEffect(new TimedOverlayEffect(0));
               return;
            }
            return;
         case 21:
            if (actor.isEnabled() && !tile.pruneStatusEffects() && !AppState.gameLoop.isPaused()) {
               tile.addStatusEffect(new TimedOverlayEffect(tile));
               return;
            }
            return;
         default:
            return;
      }
   }

   @Override
   public final MapEntity resolve(BaseAnimationFrames entity, MapEntity source, MapEntity target, byte mode) {
      // Only kind 7 resolves; other kinds return null. The target is kept when it exists, is not
      // opaque, and its opacity is within 1.27 of the source's: with source 2.0, target 3.0 is
      // kept but target 3.5 is not.
      if (this.kind == 7) {
         Vector32 anim;
         if (target == null || target.isOpaque() || !(Math.abs(source.getOpacity() - target.getOpacity()) < 1.27F)) {
            // When the tile that spread gives from the source is also a town object, it replaces
            // the source. The base tile comes from the animation vector of whichever tile ends up
            // as the source.
            if (source.isTownObject()) {
               boolean shadowed = false;
               MapEntity variantTile = entity.spread(source, mode, 1);
               if (variantTile != null && variantTile.isTownObject()) {
                  shadowed = true;
                  source = variantTile;
               }
               anim = source.getAnimation();
               // The x and z components are cut to short, and y is passed as the third argument.
               MapEntity baseTile = entity.getTileAt((short) anim.x, (short) anim.z, anim.y);
               if (baseTile != null) {
                  // With a replacement, the base tile is returned as it is; without one, the tile
                  // one spread step from it is returned.
                  if (shadowed) {
                     return baseTile;
                  }
                  return entity.spread(baseTile, mode, 1);
               }
            } else if (target != null) {
               // A non-town source with an existing target gets an entity spawned at the centre of
               // the target's cell, with 0.5 added on each axis, at the source's opacity.
               return entity.spawnAt((float) target.getX() + 0.5F, (float) target.getY() + 0.5F, source.getOpacity());
            }
            return null;
         }
         return target;
      }
      return null;
   }

   @Override
   public void applyEffect(MapEntity tile, BaseEntity2 actor, FlippedSpriteBatch batch, int frame, int tick, int x, int y) {
      if (this.kind == 11) {
         // The slot index alternates between 0 and 1 every 100 units of Clock2.now, offset by the
         // actor's hash code: now 1234 plus hash 66 gives 1300 / 100 = 13, and 13 % 2 = 1.
         int idx = (int) ((Clock2.now + (long) actor.hashCode()) / 100L % 2L);
         TextureCache sprite = FrameCatalog.INSTANCE.lookup((byte) 0, 165, false).getSlot(idx);
         if (!(actor instanceof PositionUtil)) {
            // The sprite is drawn at y + 8, except for PositionUtil actors, which are not drawn.
            batch.drawTextureFlipped(sprite.getTexture(), x, y + 8);
         }
      } else {
         // Every kind other than 11 uses the inherited drawing.
         super.applyEffect(tile, actor, batch, frame, tick, x, y);
      }
   }
}
