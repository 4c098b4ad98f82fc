/*
 * Renders a player avatar as one cached picture. postRenderHook paints body, clothing, hair, hat,
 * bike and mount layers into a 59 × 58 tile of a shared atlas, and both draw methods then show
 * that tile. region is set only by postRenderHook, so until it has run renderItem returns false
 * and renderWorldItem draws nothing. The tile is repainted only when a packed frame key, a part's
 * animation frame, direction, shade, mirroring or the loadout flag changes, after onPause, or when
 * the previous paint drew nothing; otherwise the tile is reused. renderItem puts the tile on a 3D
 * sprite whose transform comes from the avatar renderer or an override, and renderWorldItem draws
 * it in 2D with offsets for bikes, moves and selection. handleStateChange drives a silhouette
 * state in which both paths draw the tile dark at 0.33 alpha.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

import java.util.Objects;

import java.util.Arrays;
import java.util.HashMap;

public final class PlayerOverlay extends HeldItemRenderer {
   /**
    * Global switch shared by every instance. When false, renderItem returns false and
    * postRenderHook returns before painting; renderWorldItem does not read it and still draws the
    * last region.
    */
   public static boolean enabled = true;

   public final BaseEntity2 player2;
   /**
    * Atlas region of the tile this player was last painted into, taken from slot.owner at the end
    * of postRenderHook; null before the first paint or when no tile was free, and both draw
    * methods then draw nothing.
    */
   public Frame2 region;
   /**
    * Created by renderItem from the first region it sees and reused afterwards.
    */
   public Sprite3D sprite;
   /**
    * Set by handleStateChange; together with highlightUntil it decides shouldSkipRender.
    */
   public boolean highlighted = false;
   public long highlightUntil = 0L;
   /**
    * Holds the shouldSkipRender result used for the last paint, not the highlighted flag, so
    * entering or leaving the silhouette state forces a repaint.
    */
   public boolean lastHighlighted = false;
   /**
    * Set by onPause and cleared by the next postRenderHook, which then repaints the tile.
    */
   public boolean dirty;
   /**
    * Last animation frame index per AvatarPart, indexed by part.id; a change in any part that has
    * an item definition marks the tile for repainting.
    */
   public final int[] lastFrames = new int[AvatarPart.values().length];

   /**
    * Change-detection keys of the last paint: packed body/bike frame key, BlendMode.defaultColor,
    * packed dirX/dirY, bike frame, and the flipped flag (kept in lastZoomed). Any difference
    * repaints the tile.
    */
   public int lastSpriteKey;
   public float lastScale;
   public short lastMapKey;
   public short lastSkinKey;
   public boolean lastZoomed;

   public PlayerOverlay(final BaseEntity2 player) {
      super(player);
      this.player2 = player;
   }

   /**
    * Shows the painted tile as a 3D sprite. Returns false when disabled or before any tile has
    * been painted; otherwise it queues the sprite with prepareRenderable and returns true. The
    * swing effect is drawn only outside the silhouette state and only when no transform override
    * is set.
    */
   @Override
   public final boolean renderItem(PoseNode battlefield, ModelBatch renderer, Placeholder2 placeholder, int pass, boolean flipped) {
      if (!enabled) {
         return false;
      }
      boolean skip = this.shouldSkipRender();
      if (!skip && this.transformOverride == null) {
         this.renderSwingEffect(battlefield, renderer, placeholder, false, false);
      }

      Frame2 current = this.region;
      if (current == null) {
         return false;
      }

      Sprite3D node = this.sprite;
      if (node == null) {
         // On the first call the sprite is sized from the region's width and height. Later calls
         // reuse it and call setFrame only when the texture bound to the sprite differs from the
         // region's texture.
         this.sprite = new Sprite3D(current.regionWidth, current.regionHeight, current, true);
         this.sprite.setFrame(this.region);
         this.sprite.setMirrored(false);
      } else if (!Objects.equals((Texture) node.renderer.binding.texture, current.texture)) {
         this.sprite.setFrame(this.region);
      }

      // Tint is written only on a transition. Entering the silhouette state (alpha above 0.5)
      // switches to black at 0.33 alpha, and leaving it (alpha below 1) restores opaque white;
      // while already in either state nothing is set.
      float alpha = this.sprite.getTint().a;
      if (skip) {
         if (alpha > 0.5F) {
            this.sprite.setTint(0.0F, 0.0F, 0.0F, 0.33F);
         }
      } else if (alpha < 1.0F) {
         this.sprite.setTint(1.0F, 1.0F, 1.0F, 1.0F);
      }

      // An override matrix is copied as is. Otherwise the avatar renderer computes the transform
      // from the player, model position, weapon offset and the Y vector.
      Matrix4 override = this.transformOverride;
      if (override != null) {
         this.sprite.transform.set(override.val);
      } else {
         AvatarRenderer avatarRenderer = AppState.downloader;
         Vector32 origin = Vector32.Y;
         Matrix4 matrix = avatarRenderer.computeTransform(this.player2, this.modelPos, this.weaponOffset, origin);
         this.sprite.transform.set(matrix.val);
      }

      renderer.prepareRenderable(this.sprite, placeholder);
      return true;
   }

   /**
    * Draws the painted tile in 2D at modelPos, shifted by the bike, move and selection rules
    * below; nothing is drawn while region is null.
    */
   @Override
   public final void renderWorldItem(FlippedSpriteBatch batch, int pass, boolean flipped) {
      Vector32 pos = this.modelPos;
      float x = pos.x;
      float y = pos.y;
      BaseEntity2 player = this.player2;
      SessionState2 info = player.getLinkedInfo();
      AvatarPart bikePart = AvatarPart.BIKE;
      short bike = info.getLevel(bikePart);
      boolean linked = player.isLinked();
      GlyphAttributes state = player.stateData;
      // Bike offsets apply only to linked players that are neither selected nor pinned and only to
      // pivot bikes. y first drops by 8. Bikes 57, 62 and 67 then use a facing-based table, while
      // other non-marker bikes drop 1 more on animation frames 1, 2 and 4.
      if (linked && !player.isSelected() && !player.isPinned() && TableUtil.isPivot(bike)) {
         y -= 8.0F;
         ItemDef flags = bikePart.touchItem(bike);
         if (bike != 57 && bike != 62 && bike != 67) {
            if (flags != null && !TableUtil.isMarker(bike)) {
               int frame = flags.getFrameIndex(AppState.downloader.animTime);
               if (frame == 1 || frame == 2 || frame == 4) {
                  y -= 1.0F;
               }
            }
         } else {
            if (bike == 57) {
               byte heading = state.facing;
               if (heading == 2 || heading == 3) {
                  y += 1.0F;
               }
            }

            short bikeFrame = AvatarRenderer.bikeFrame(player);
            // Per-facing offsets for the special bikes, looked up with the bike's current frame;
            // element 0 adds to x and element 1 adds to y.
            byte[] offsets = TableUtil.getOffsets(state.facing, bike, bikeFrame);
            x += (float) offsets[0];
            y += (float) offsets[1];
         }
      }

      EntityTask listeners = player.listenerSet;
      AnimationType move = listeners.pendingMove;
      // During a pending TYPE_98 or TYPE_99 move the picture shifts by facing: x + 2 for facing 3,
      // x − 2 for facing 2, and no shift otherwise.
      if (move == AnimationType.TYPE_98 || move == AnimationType.TYPE_99) {
         byte heading = state.facing;
         if (heading == 3) {
            x += 2.0F;
         } else if (heading == 2) {
            x -= 2.0F;
         }
      }

      // Marker bikes bob only while elapsedSinceMove is under 400 ms, and the phase advances every
      // 200 ms of elapsedSinceStart.
      if (player.isLinked() && !player.isSelected() && !player.isPinned() && TableUtil.isMarker(bike)) {
         long elapsed = listeners.elapsedSinceStart;
         if (listeners.elapsedSinceMove < 400L) {
            // bobbing phase of the ride animation
            int phase = (int) ((elapsed - 200L) / 200L % 4L);
            // Example: elapsedSinceStart 700 gives (700 − 200) / 200 = 2, phase 2, so y drops 1.
            // At 900 the phase is 3 and y drops 2. Values from 0 to 399 truncate to phase 0, and
            // phases 0 and 1 add nothing.
            if (phase == 2) {
               y -= 1.0F;
            } else if (phase == 3) {
               y -= 2.0F;
            }
         }
      }

      // Selected players shift y by 2 when facing 0 or 1, and by 1 otherwise.
      if (player.isSelected()) {
         byte heading = state.facing;
         y += heading == 1 || heading == 0 ? 2.0F : 1.0F;
      }

      if (this.region != null) {
         if (this.shouldSkipRender()) {
            batch.setColor(0.0F, 0.0F, 0.0F, 0.33F);
         } else {
            batch.setPackedColor(Color.WHITE_FLOAT_BITS);
         }

         // Draws with origin 0,0 and scale 0.75, placed 13.5 left of and 18 below the adjusted
         // point in y. The 57 × 56 size is the 59 × 58 tile less one pixel on each side, since
         // painting starts one pixel inside the tile.
         batch.drawRegionTransformed(this.region, x - 13.5F, y - 18.0F, 0.0F, 0.0F, 57.0F, 56.0F, 0.75F, 0.75F, 0.0F);
      }
   }

   /**
    * Paints the player into an atlas tile when something relevant changed, then points region at
    * that tile. It updates per-part animation frames, derives a packed frame key, compares it with
    * the cached keys, finds or claims a tile, and only if needed clears the tile and draws the
    * layers back to front. If no tile can be claimed, region becomes null and nothing is painted.
    */
   @Override
   public final void postRenderHook(Placeholder2 placeholder, int pass, boolean flipped) {
      if (!enabled) {
         return;
      }
      AvatarRenderer avatarRenderer = AppState.downloader;
      boolean skip = this.shouldSkipRender();
      SpriteAtlas atlas = avatarRenderer.iconRenderer;
      boolean changed = false;
      BaseEntity2 player = this.player2;

      // Records each part's current frame index. Parts with no item definition keep their previous
      // entry and cannot trigger a change.
      for (AvatarPart part : AvatarPart.VALUES) {
         player.getLinkedInfo().getLevel(AvatarPart.BIKE);
         ItemDef flags = part.touchItem(player.getLinkedInfo().getLevel(part));
         if (flags != null) {
            int[] frames = this.lastFrames;
            byte id = part.id;
            int previous = frames[id];
            if ((frames[id] = flags.getFrameIndex(avatarRenderer.animTime)) != previous) {
               changed = true;
            }
         }
      }

      // The frame starts from the pass value. Unless a TYPE_98/TYPE_99 move is pending, selected
      // or pinned players add 27 and other linked players add 18. Example: pass 3 for a linked
      // player gives 21.
      int frame = (byte) pass;
      AnimationType move = player.listenerSet.pendingMove;
      if (move != AnimationType.TYPE_98 && move != AnimationType.TYPE_99) {
         if (player.isSelected() || player.isPinned()) {
            frame = (byte) (frame + 27);
         } else if (player.isLinked()) {
            frame = (byte) (frame + 18);
         }
      }

      // low byte: body frame, high byte: bike frame
      int key;
      // Only linked, unselected, unpinned players get separate body and bike frames; every other
      // case stores the same frame in both bytes.
      if (player.isLinked() && !player.isSelected() && !player.isPinned()) {
         short mount = player.isLinked() && !player.isSelected() && !player.isPinned() ? AvatarRenderer.lastIndex : (short) 0;
         short bike = player.getLinkedInfo().getLevel(AvatarPart.BIKE);
         // Without a trigger bike and without a mount, one frame fills both bytes. Marker bikes
         // collapse the groups {18, 21, 22}, {19, 23, 24} and all other frames onto 27, 28 and 29.
         if (!TableUtil.isTrigger(bike) && mount <= 0) {
            if (TableUtil.isMarker(bike)) {
               switch (frame) {
                  case 18:
                  case 21:
                  case 22:
                     frame = 27;
                     break;
                  case 19:
                  case 23:
                  case 24:
                     frame = 28;
                     break;
                  default:
                     frame = 29;
                     break;
               }
            }

            key = frame & 0xff | frame << 8;
         } else {
            // With a trigger bike or a mount, the body frame collapses to 18, 19 or 20 by the same
            // groups and the high byte keeps the uncollapsed frame. Bikes 17, 40, 57, 62 and 67
            // use the collapsed frame in both bytes instead. Example: frame 21 with another bike
            // gives body 18 and key (21 << 8) | 18 = 5394.
            int riderFrame;
            switch (frame) {
               case 18:
               case 21:
               case 22:
                  riderFrame = 18;
                  break;
               case 19:
               case 23:
               case 24:
                  riderFrame = 19;
                  break;
               default:
                  riderFrame = 20;
                  break;
            }

            if (bike != 17 && bike != 40 && bike != 57 && bike != 62 && bike != 67) {
               key = frame << 8 | riderFrame & 0xff;
            } else {
               frame = riderFrame;
               key = frame & 0xff | frame << 8;
            }
         }
      } else {
         key = frame & 0xff | frame << 8;
      }

      // Truncated to 16 bits; the low and high bytes are read back below as bodyFrame and
      // bikeFrame.
      short spriteKey = (short) key;
      GlyphAttributes state = player.stateData;
      short mapKey = GameDataKt.packShort(state.dirX, state.dirY);
      short skinKey = AvatarRenderer.bikeFrame(player);
      // When there is no region yet, or any cached key differs, all keys are stored and a repaint
      // is forced.
      if (this.region == null
         || this.lastSpriteKey != spriteKey
         || this.lastHighlighted != skip
         || this.lastZoomed != flipped
         || this.lastScale != BlendMode.defaultColor
         || this.lastMapKey != mapKey
         || this.lastSkinKey != skinKey) {
         this.lastSpriteKey = spriteKey;
         this.lastHighlighted = skip;
         this.lastZoomed = flipped;
         this.lastScale = BlendMode.defaultColor;
         this.lastMapKey = mapKey;
         this.lastSkinKey = skinKey;
         changed = true;
      }

      // A repaint is also forced once after onPause set dirty, or once when the loadout's hasValue
      // flag is set; that flag is cleared here so it fires only once.
      if (!this.dirty) {
         SessionState2 linkedInfo = player.getLinkedInfo();
         if (linkedInfo.hasValue) {
            linkedInfo.hasValue = false;
            this.dirty = false;
            changed = true;
         }
      } else {
         this.dirty = false;
         changed = true;
      }

      short packedKey = spriteKey;
      // Tiles are looked up by the player's cache object; a tile already in the map is reused
      // without a search.
      TimeSpan spanKey = (TimeSpan) player.cache;
      HashMap tileCache = atlas.tileCache;
      TaskSlot slot = (TaskSlot) tileCache.get(spanKey);
      if (slot == null) {
         // The level's own key always takes tile [0][0]. Every other key scans the 17 × 17 grid
         // row by row, skips [0][0] through the count check, and claims the first inactive tile.
         boolean isLevel = spanKey.equals(AppState.levelInfo.primaryKey);
         TaskSlot[][] tiles = atlas.tiles;
         search: {
            if (isLevel) {
               TaskSlot levelSlot = tiles[0][0];
               levelSlot.active = true;
               levelSlot.cancelled = false;
               levelSlot.deadline = Long.MAX_VALUE;
               tileCache.put(spanKey, levelSlot);
               slot = tiles[0][0];
            } else {
               // slot [0][0] is reserved for the level itself
               int count = 0;
               for (int row = 0; row < 17; row++) {
                  for (int col = 0; col < 17; col++) {
                     if (count != 0) {
                        slot = tiles[row][col];
                        if (!slot.active) {
                           slot.active = true;
                           slot.cancelled = false;
                           tileCache.put(spanKey, slot);
                           break search;
                        }
                     }

                     count++;
                  }
               }

               slot = null;
            }
         }

         // All 288 other tiles are active: region is cleared so neither draw method shows
         // anything, and the lookup runs again on the next call.
         if (slot == null) {
            this.region = null;
            return;
         }

         // A newly claimed tile has not been painted for this key, so it is always repainted.
         changed = true;
      }

      // The tile's deadline is set to the current time on every call that reaches here, whether it
      // is painted or not.
      slot.deadline = System.currentTimeMillis();
      // cancelled holds source.dirty from the previous paint, so it is false when that paint drew
      // nothing; such a tile is repainted even without a change.
      if (changed || !slot.cancelled) {
         // Pixel origin of the tile: index counts 59-pixel columns and priority counts 58-pixel
         // rows. Example: index 2 and priority 1 give (118, 58).
         int tileX = slot.index * 59;
         int tileY = slot.priority * 58;
         // The tile rectangle and a clear color of (0, 0, 1, 0) are set on the primary theme
         // before any layer is drawn; painting then starts one pixel inside, at originX and
         // originY.
         ServiceRegistry2.primaryTheme.setColorMaskRegion(tileX, tileY, 59, 58);
         ServiceRegistry2.primaryTheme.setClearColorF(0.0F, 0.0F, 1.0F, 0.0F);
         ServiceRegistry2.primaryTheme.enableBlend(16640);
         float originX = tileX + 1;
         float originY = tileY + 1;
         AvatarRenderer source = atlas.source;
         // Reset before painting so that drawCount counts only this tile's draws, which the check
         // after the layers relies on.
         source.dirty = true;
         source.drawCount = 0;
         AvatarBatch spriteBatch = atlas.spriteBatch;
         HairShader shader = spriteBatch.hairShader;
         // tintMix is 1 when a placeholder is given and 0 otherwise; the body draws below override
         // it.
         spriteBatch.tintMix = placeholder == null ? 0 : 1;
         AvatarPart backPart = AvatarPart.BACK;
         short back = player.getLinkedInfo().getLevel(backPart);
         AvatarPart bikePart = AvatarPart.BIKE;
         short bike = player.getLinkedInfo().getLevel(bikePart);
         short top = player.getLinkedInfo().getLevel(AvatarPart.TOP);
         // Back and bike items that report isHighlighted are drawn after the body only when facing
         // is 1; bikes 28 and 30 are always drawn in front.
         boolean backInFront = state.facing == 1 && backPart.isHighlighted(back);
         boolean bikeInFront = state.facing == 1 && bikePart.isHighlighted(bike);
         // Edge bikes are drawn with drawBikeSprite, before and after the layers, in place of the
         // drawSlotLayers bike pass.
         boolean edgeBike = TableUtil.isEdge(bike);
         if (bike == 28 || bike == 30) {
            bikeInFront = true;
         }

         short mount;
         // A mount index applies only to linked, unselected, unpinned players; 0 means no mount
         // sprite.
         if (player.isLinked() && !player.isSelected() && !player.isPinned()) {
            mount = AvatarRenderer.lastIndex;
         } else {
            mount = 0;
         }

         MountSpriteCache mounts = MountSpriteCache.INSTANCE;
         float[][] mountOffsets = mounts.getMountOffsets(mount);
         // Unpacks the key built above: low byte is the body frame, high byte is the bike frame.
         byte bodyFrame = (byte) (packedKey & 0xff);
         byte bikeFrame = (byte) (packedKey >> 8 & 0xff);
         boolean linked = player.isLinked();
         int offsetIndex;
         int mountFrame;
         if (linked && !player.isSelected() && !player.isPinned()) {
            if (bike != 57 && bike != 62 && bike != 67) {
               // With no trigger bike and no mount, marker bikes map the collapsed body frames 27,
               // 28 and any other value back to bike frames 18, 19 and 20.
               if (!TableUtil.isTrigger(bike) && mount <= 0) {
                  mountFrame = 0;
                  offsetIndex = 0;
                  if (TableUtil.isMarker(bike)) {
                     if (bodyFrame == 27) {
                        bikeFrame = 18;
                     } else if (bodyFrame == 28) {
                        bikeFrame = 19;
                     } else {
                        bikeFrame = 20;
                     }
                  }
               } else {
                  // With a trigger bike or a mount, the collapsed body frame selects the offset
                  // row and the base mount frame: 18 gives (0, 2), 19 gives (1, 0), and any other
                  // frame gives (3, 6) when flipped or (2, 4) when not.
                  int baseFrame;
                  if (bodyFrame == 18) {
                     offsetIndex = 0;
                     baseFrame = 2;
                  } else if (bodyFrame == 19) {
                     offsetIndex = 1;
                     baseFrame = 0;
                  } else if (flipped) {
                     offsetIndex = 3;
                     baseFrame = 6;
                  } else {
                     offsetIndex = 2;
                     baseFrame = 4;
                  }

                  // Edge bikes draw their rear sprite here with the last flag false, before the
                  // mount and body; the call with true comes after the layers.
                  if (edgeBike && !skip) {
                     source.drawBikeSprite(spriteBatch, placeholder, player, bikePart, bike, bikeFrame, originX, originY, flipped, false);
                  }

                  // two-frame mount animation
                  mountFrame = (int) (Clock2.now % 444L) / 222 + baseFrame;
                  // mountFrame alternates between baseFrame and baseFrame + 1 every 222 ms; for
                  // example now % 444 = 300 gives 300 / 222 = 1. The mount's layer 0 is drawn here
                  // at 24 × 24 at the row's offset, and its layer 1 after the body.
                  TextureCache mountSprite = mounts.getMountSprite(mountFrame, 0, mount);
                  if (mountSprite != null) {
                     Texture texture = mountSprite.getTexture();
                     float[] offset = mountOffsets[offsetIndex];
                     spriteBatch.drawTextureSized(texture, originX + offset[0], originY + offset[1], 24.0F, 24.0F);
                  }
               }
            } else {
               // Bikes 57, 62 and 67 map the body frame groups straight to bike frames 18, 19 and
               // 20 and use no mount frame.
               mountFrame = 0;
               offsetIndex = 0;
               switch (bodyFrame) {
                  case 18:
                  case 21:
                  case 22:
                     bikeFrame = 18;
                     break;
                  case 19:
                  case 23:
                  case 24:
                     bikeFrame = 19;
                     break;
                  default:
                     bikeFrame = 20;
                     break;
               }
            }
         } else {
            mountFrame = 0;
            offsetIndex = 0;
         }

         // In the silhouette state skin 0 is used, so the body region does not depend on the
         // loadout's skin mode.
         CodecLevel level = CodecLevel.LEVEL_LOW;
         byte skin;
         if (skip) {
            skin = 0;
         } else {
            skin = ((CellState2) player.getLinkedInfo().source).mode;
         }

         Frame2 body = source.getRegion(level, skin, bodyFrame);
         if (skip) {
            // A missing body region in the silhouette path clears dirty, so the tile is repainted
            // on the next call. Only the body is drawn in this state.
            if (body == null) {
               source.dirty = false;
            } else {
               float color;
               if (placeholder != null) {
                  color = Color.WHITE_FLOAT_BITS;
               } else {
                  color = BlendMode.defaultColor;
               }

               spriteBatch.setPackedColor(color);
               spriteBatch.tintMix = 0;
               // When flipped, the region is drawn from its right edge with a negative width.
               // Example: width 16 draws from originX + 16 with width −16, covering the same 16
               // pixels mirrored.
               float drawX = originX + (flipped ? body.regionWidth : 0);
               float drawWidth = body.regionWidth * (flipped ? -1 : 1);
               spriteBatch.drawRegionTransformed(body, drawX, originY, 0.0F, 0.0F, drawWidth, body.regionHeight, 1.0F, 1.0F, 0.0F);
            }
         } else {
            // Back items 68 and 73 add a speed effect behind the avatar here and in front after
            // the layers.
            if (back == 68 || back == 73) {
               source.drawSpeedEffect(spriteBatch, player, backPart, back, bodyFrame, originX, originY, flipped, false);
            }

            // Each slot is drawn once per layer in three passes. The body is drawn only on layer
            // 1, so layer 0 items land behind it and layer 2 items in front of it.
            for (int layer = 0; layer < 3; layer++) {
               if (layer == 1 && body != null) {
                  spriteBatch.setPackedColor(placeholder != null ? Color.WHITE_FLOAT_BITS : BlendMode.defaultColor);
                  spriteBatch.tintMix = 1;
                  int cropTop;
                  // With top 182 and body frame 17, the body region is shortened by 18 rows and
                  // drawn 18 units further along y.
                  if (bodyFrame == 17 && top == 182) {
                     cropTop = 18;
                  } else {
                     cropTop = 0;
                  }

                  Frame2 bodyRegion;
                  float drawX;
                  float drawY;
                  float drawWidth;
                  float drawHeight;
                  if (cropTop > 0) {
                     // blankRegion is a shared scratch region on AvatarRenderer; this call points
                     // it at the body's texture and a shortened copy of its rectangle.
                     bodyRegion = AvatarRenderer.blankRegion;
                     bodyRegion.texture = body.texture;
                     bodyRegion.setRegion(body.getRegionX(), body.getRegionY(), body.regionWidth, body.regionHeight - cropTop);
                     drawX = originX + (flipped ? bodyRegion.regionWidth : 0);
                     drawY = originY + cropTop;
                     drawWidth = bodyRegion.regionWidth * (flipped ? -1 : 1);
                     drawHeight = bodyRegion.regionHeight;
                  } else {
                     drawX = originX + (flipped ? body.regionWidth : 0);
                     drawWidth = body.regionWidth * (flipped ? -1 : 1);
                     drawHeight = body.regionHeight;
                     bodyRegion = body;
                     drawY = originY;
                  }

                  spriteBatch.drawRegionTransformed(bodyRegion, drawX, drawY, 0.0F, 0.0F, drawWidth, drawHeight, 1.0F, 1.0F, 0.0F);
               }

               source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.FISHING_ROD, bodyFrame, originX, originY, flipped, layer);
               // The bike goes behind the body only when it is not drawn in front, is not an edge
               // bike, and no mount takes its place.
               if (!bikeInFront && player.isLinked() && !edgeBike && mount < 1) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.BIKE, bikeFrame, originX, originY, flipped, layer);
               }

               AvatarPart topPart = AvatarPart.TOP;
               // FOOTWEAR is drawn only if the top reports isVisibleTo, and LEGGINGS only if it
               // reports isAllowed, so the worn top can suppress both.
               if (topPart.isVisibleTo(top)) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.FOOTWEAR, bodyFrame, originX, originY, flipped, layer);
               }

               if (topPart.isAllowed(top)) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.LEGGINGS, bodyFrame, originX, originY, flipped, layer);
               }

               AvatarPart glovesPart = AvatarPart.GLOVES;
               // Gloves are drawn after the top and hair (glovesOnTop) unless the gloves level is
               // 1 or facing is 1; in those cases they are drawn before the top.
               boolean glovesOnTop = player.getLinkedInfo().getLevel(glovesPart) != 1 && state.facing != 1;
               if (!glovesOnTop) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, glovesPart, bodyFrame, originX, originY, flipped, layer);
               }

               source.drawSlotLayers(spriteBatch, placeholder, player, topPart, bodyFrame, originX, originY, flipped, layer);
               if (!backInFront) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.BACK, bodyFrame, originX, originY, flipped, layer);
               }

               source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.FACIAL_HAIR, bodyFrame, originX, originY, flipped, layer);
               source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.EYES, bodyFrame, originX, originY, flipped, layer);
               AvatarPart hairPart = AvatarPart.HAIR;
               short hair = player.getLinkedInfo().getLevel(hairPart);
               ItemDef hairFlags = hairPart.touchItem(hair);
               short hairLevel = player.getLinkedInfo().getLevel(hairPart);
               ItemDef hairItem = (ItemDef) hairPart.items.get(hairLevel);
               hairDrawn: {
                  // Combined hair and hat drawing runs on layers 0 and 1 when a hat is worn (level
                  // not -1) and the hair item lacks flag 65536; otherwise the plain hair path
                  // below is used.
                  if ((hairItem == null || !hairItem.hasFlag(65536)) && layer != 2) {
                     AvatarPart hatPart = AvatarPart.HAT;
                     if (player.getLinkedInfo().getLevel(hatPart) != -1) {
                        // hair and hat are drawn together so the hat can mask the hair
                        short hat = player.getLinkedInfo().getLevel(hatPart);
                        ItemDef hatFlags = hatPart.touchItem(hat);
                        SpriteBucket bucket = ((SpriteBucket[]) player.getLinkedInfo().buckets)[hatPart.id];
                        // frameRegions is a shared scratch array, cleared before each use; its
                        // length must cover every frameOrder row. Entry k caches the pair built
                        // for order[k], so buildSpritePair runs once per order frame and the
                        // result is reused for every slot in layerSlots.
                        Frame2[][] pairs = AvatarRenderer.frameRegions;
                        Arrays.fill(pairs, null);
                        byte[] order = AvatarRenderer.frameOrder[layer];
                        for (int slotIndex = 0; slotIndex < AvatarRenderer.layerSlots.length; slotIndex++) {
                           AvatarPart slotPart = AvatarRenderer.layerSlots[slotIndex];
                           for (int k = 0; k < order.length; k++) {
                              byte orderFrame = order[k];
                              if (pairs[k] == null) {
                                 pairs[k] = source.buildSpritePair(CodecLevel.LEVEL_LOW, hair, hat, bodyFrame, orderFrame, false, bucket);
                              }

                              // Combined frames are used only when the hair and hat entries both
                              // are loaded or are absent. Otherwise level-0 hair is drawn, and
                              // only on layer 1.
                              if ((hair < 0 || hairFlags == null || hairFlags.getEntry(CodecLevel.LEVEL_LOW, 0).regularFile)
                                 && (hatFlags == null || hatFlags.getEntry(CodecLevel.LEVEL_LOW, 0).regularFile)) {
                                 Frame2[] pair = pairs[k];
                                 if (pair != null) {
                                    Frame2 frameRegion = pair[slotIndex];
                                    if (frameRegion != null) {
                                       Frame2 mask;
                                       if (pair.length == 3) {
                                          mask = pair[2];
                                       } else {
                                          mask = null;
                                       }

                                       // Only the hair slot uses the mask, and only when the pair
                                       // has a third region. The batch is flushed before the mask
                                       // uniforms are set and again before useHatMaskLoc is reset,
                                       // because queued sprites are drawn with the uniforms
                                       // current at flush time; without the flushes, earlier
                                       // sprites would be masked or the hair would draw unmasked.
                                       boolean masked = mask != null && slotPart == AvatarPart.HAIR;
                                       if (masked) {
                                          spriteBatch.flush();
                                          shader.applyMaskUniforms(mask, frameRegion);
                                       }

                                       // slotIndex picks the hair or hat region from the pair,
                                       // with the matching level. Colors are passed except for
                                       // order frames 5, 2 and 8, and the final flag is false only
                                       // for order frames 4, 1 and 7.
                                       source.drawFrame(spriteBatch, placeholder, pair[slotIndex], slotPart, slotPart == AvatarPart.HAIR ? hair : hat,
                                          orderFrame != 5 && orderFrame != 2 && orderFrame != 8 ? player.getLinkedInfo().getOrCreate(slotPart) : null,
                                          originX, originY, flipped, !(orderFrame == 4 || orderFrame == 1 || orderFrame == 7));
                                       if (masked) {
                                          spriteBatch.flush();
                                          shader.setUniform1i(shader.useHatMaskLoc, 0);
                                       }
                                    }
                                 }
                              } else {
                                 AvatarPart hairSlot = AvatarPart.HAIR;
                                 ColorSet colors = player.getLinkedInfo().getOrCreate(hairSlot);
                                 Frame2 fallback = source.getFrameRegion(CodecLevel.LEVEL_LOW, hairSlot, (short) 0, bodyFrame, orderFrame, false, null);
                                 if (fallback != null && layer == 1) {
                                    source.drawFrame(spriteBatch, placeholder, fallback, hairSlot, (short) 0, colors, originX, originY, flipped, true);
                                 }
                              }
                           }
                        }

                        // Skips the plain hair path below once the combined path has handled this
                        // layer.
                        break hairDrawn;
                     }
                  }

                  // Plain hair path: on layer 1, hair whose low-level entry is not a regular file
                  // is replaced by level-0 hair in the loadout's hair colors; every other case
                  // draws the hair slot normally.
                  if (layer == 1 && hair >= 0 && hairFlags != null) {
                     CodecLevel low = CodecLevel.LEVEL_LOW;
                     if (!hairFlags.getEntry(low, 0).regularFile) {
                        ColorSet colors = player.getLinkedInfo().getOrCreate(hairPart);
                        Frame2 fallback = source.getFrameRegion(low, hairPart, (short) 0, bodyFrame, (byte) 0, false, null);
                        if (fallback == null) {
                           continue;
                        }

                        source.drawFrame(spriteBatch, placeholder, fallback, hairPart, (short) 0, colors, originX, originY, flipped, true);
                     } else {
                        source.drawSlotLayers(spriteBatch, placeholder, player, hairPart, bodyFrame, originX, originY, flipped, layer);
                     }
                  } else {
                     source.drawSlotLayers(spriteBatch, placeholder, player, hairPart, bodyFrame, originX, originY, flipped, layer);
                  }
               }

               if (glovesOnTop) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.GLOVES, bodyFrame, originX, originY, flipped, layer);
               }

               if (backInFront) {
                  source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.BACK, bodyFrame, originX, originY, flipped, layer);
               }

               // Front pieces: the mount's layer-1 sprite if there is a mount; otherwise, for
               // linked players, the edge bike's front sprite or a bike marked to be in front.
               if (mount > 0) {
                  TextureCache mountSprite = MountSpriteCache.INSTANCE.getMountSprite(mountFrame, 1, mount);
                  if (mountSprite != null) {
                     Texture texture = mountSprite.getTexture();
                     float[] offset = mountOffsets[offsetIndex];
                     spriteBatch.drawTextureSized(texture, originX + offset[0], originY + offset[1], 24.0F, 24.0F);
                  }
               } else if (player.isLinked()) {
                  if (edgeBike) {
                     source.drawBikeSprite(spriteBatch, placeholder, player, AvatarPart.BIKE, bike, bikeFrame, originX, originY, flipped, true);
                  } else if (bikeInFront) {
                     source.drawSlotLayers(spriteBatch, placeholder, player, AvatarPart.BIKE, bikeFrame, originX, originY, flipped, layer);
                  }
               }
            }

            if (back == 68 || back == 73) {
               source.drawSpeedEffect(spriteBatch, player, AvatarPart.BACK, back, bodyFrame, originX, originY, flipped, true);
            }

            // A paint was attempted but nothing was drawn. At most once a minute (bufferPool), the
            // loadout is logged with unknown item levels marked (MISSING). Clearing dirty then
            // leaves the tile to be retried.
            if (source.dirty && source.drawCount < 1) {
               if (AvatarRenderer.bufferPool.tryFire()) {
                  SessionState2 loadout = player.getLinkedInfo();
                  // The line lists skin, gender, heading, packed map key, region, position and
                  // each worn part, e.g. addons=[TOP=3 HAIR=12(MISSING)]; parts at level -1 are
                  // left out.
                  StringBuilder builder = new StringBuilder("skin=");
                  builder.append(((CellState2) loadout.source).mode);
                  builder.append(" gender=");
                  builder.append(loadout.minValue);
                  builder.append(" heading=");
                  builder.append(state.facing);
                  builder.append(" map=");
                  builder.append(GameDataKt.packShort(state.dirX, state.dirY));
                  builder.append(" region=");
                  builder.append(state.inTown);
                  builder.append(" posx=");
                  builder.append(state.tileX);
                  builder.append(" posy=");
                  builder.append(state.tileY);
                  builder.append(" posz=");
                  builder.append(state.layer);
                  builder.append(" addons=[");
                  boolean first = true;

                  for (AvatarPart part : AvatarPart.VALUES) {
                     short partLevel = loadout.getLevel(part);
                     if (partLevel != -1) {
                        if (!first) {
                           builder.append(' ');
                        }

                        boolean known = part.items.get(partLevel) != null;
                        builder.append(part.name());
                        builder.append('=');
                        builder.append(partLevel);
                        if (!known) {
                           builder.append("(MISSING)");
                        }

                        first = false;
                     }
                  }

                  String description = builder.append(']').toString();
                  Integer drawCalls = source.drawCount;
                  AvatarRenderer.log.error("Error with sprite rendering \n{} draw_calls={}", description, drawCalls);
               }

               source.dirty = false;
            }
         }

         // Stores whether this paint counted as drawn; false makes the next call repaint even if
         // nothing changed.
         slot.cancelled = source.dirty;
         spriteBatch.flush();
         // Registers the tile under the player's current cache key after painting.
         tileCache.put((TimeSpan) player.cache, slot);
      }

      // Set on every path that reaches here, whether the tile was repainted or reused.
      this.region = slot.owner;
   }

   /**
    * True only while highlighted and after highlightUntil has passed; a highlightUntil of 0 makes
    * it take effect at once.
    */
   @Override
   public final boolean shouldSkipRender() {
      return this.highlighted && Clock2.now > this.highlightUntil;
   }

   /**
    * Sets highlighted and decides when the silhouette begins: (false, true) sets a 2500 ms window,
    * (true, true) keeps the existing highlightUntil, and any call with delayed false sets it to 0.
    * Example: (false, true) at now 1000 sets 3500; a later (true, true) at 2000 leaves
    * shouldSkipRender false until now passes 3500.
    */
   @Override
   public final void handleStateChange(boolean highlighted, boolean delayed) {
      this.highlighted = highlighted;
      long until;
      if (!highlighted && delayed) {
         until = Clock2.now + 2500L;
      } else {
         if (delayed) {
            return;
         }

         until = 0L;
      }

      this.highlightUntil = until;
   }

   /**
    * Forces the next postRenderHook to repaint the tile.
    */
   @Override
   public final void onPause() {
      this.dirty = true;
   }
}
