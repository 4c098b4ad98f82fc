/*
 * Draws a scaled, tinted avatar preview into a Widget viewport: a body sprite with equipped parts
 * layered over it. Each part's id and colour come from slotIdOf and tintOf, which check per-slot
 * overrides first and then the outfit, layerSource and appearance sources in that order.
 * drawAnimated, drawBody and drawFace fix the paint order. drawSlot, drawSlotVariant, drawVehicle
 * and drawLayer fetch the regions from the resolver and draw them, and hair and hat are combined
 * through sprite pairs and a mask shader. Several animations pick frames from Clock2.now. SCRATCH
 * and TINT_SCRATCH are static, so every instance overwrites them on each draw.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;
import java.util.Collection;

public final class Previewer {
   /**
    * Hair is painted in every variant order before the hat when drawSlot combines the two.
    */
   public static final AvatarPart[] BODY_SLOTS = new AvatarPart[]{AvatarPart.HAIR, AvatarPart.HAT};
   /**
    * Variant order used for every slot, 0 then 2 then 1. Each value also indexes cache.
    */
   public static final byte[] LAYER_ORDER = new byte[]{0, 2, 1};
   /**
    * Shared frame that drawBody repoints at the body texture to draw a trimmed body.
    */
   public static final Frame2 SCRATCH = new Frame2();
   /**
    * stackAxis is final and copied from this value, so drawAnimated always spreads its three
    * figures along x.
    */
   public static final byte STACK_AXIS;
   /**
    * Shared colour that drawLayer fills with tint times the part's shade before drawing.
    */
   public static final Color TINT_SCRATCH;
   /**
    * While false, drawFace and drawBody call refreshTint themselves before drawing.
    */
   public boolean resourcesLoaded;
   public final Color tint = new Color();
   public final byte stackAxis = Previewer.STACK_AXIS;
   public int scale = 3;
   /**
    * -1 draws the body and face in black and makes tintOf return 0 for every part. The value is
    * also passed to the resolver to pick the body region.
    */
   public byte skinTone = 0;
   public CodecLevel bodyType = CodecLevel.LEVEL_LOW;
   /**
    * Last slot given by setSlot or the equipping constructor. BIKE with animation 0 moves
    * drawAnimated to frames 6 to 8.
    */
   public AvatarPart currentSlot = null;
   /**
    * When true, drawSlot draws hair alone and never combines it with the hat.
    */
   public boolean hideHair = false;
   /**
    * Overrides indexed by AvatarPart.id. A value of -1 means no override.
    */
   public short[] slotIds;
   /**
    * Per-slot colour override indexed by AvatarPart.id. -1 means none, and -2 cycles through
    * ColorSet.VALUES.
    */
   public byte[] slotLayers;
   /**
    * Offset flag passed to TableUtil together with the override id in slotIds.
    */
   public byte[] slotFlags;
   public int offsetX;
   public int offsetY;
   /**
    * Chooses the pose table in drawAnimated. 3 and 4 use weightTableA and weightTableB, and every
    * other value uses codeTable row animation*3+frame.
    */
   public int animation;
   public long lastClock;
   /**
    * Pose numbers that keep gloves beneath the top and, for LEVEL_LOW, let a highlighted back or
    * bike item be painted after the other parts.
    */
   public final SparseIntSet blinkRules;
   /**
    * One SpriteBucket per slot, indexed by id. refreshTint advances their elapsed time, and the
    * hat's bucket is passed to buildSpritePair.
    */
   public final SpriteBucket[] slotStates;
   /**
    * Sprite pairs for the three variant orders. drawSlot clears it at the start of each combined
    * hair and hat draw.
    */
   public final Frame2[][] cache;
   public Widget viewport;
   public final AvatarRenderer resolver;
   public AppearanceSource appearance;
   public ByteBundle layerSource;
   public Job2 outfit;

   static {
      STACK_AXIS = 1;
      TINT_SCRATCH = new Color();
   }

   /**
    * Resolves the item id shown in a slot. An override in slotIds wins first, then the outfit,
    * then layerSource, then appearance, and -1 results when none of them is set.
    */
   public final short slotIdOf(AvatarPart slot) {
      short id = this.slotIds[slot.id];
      if (id != -1) {
         byte flag = this.slotFlags[slot.id];
         // If TableUtil reports an offset for this flag, slot and id, the id is swapped for
         // TableUtil's offset value.
         return (short)(TableUtil.hasOffset(flag, slot, id) ? TableUtil.offsetFor(flag, slot, id) : id);
      }
      if (this.outfit != null) {
         return this.outfit.particles.getLevel(slot);
      }
      if (this.layerSource != null) {
         short result = -1;
         byte layer = slot.layer;
         // Slots with a negative layer have no entry in layerSource and stay at -1.
         if (layer > -1) {
            result = this.layerSource.shortValues[layer];
            byte extra = this.layerSource.extraBytes[layer];
            if (extra != 0 && TableUtil.hasOffset(extra, slot, result)) {
               result = TableUtil.offsetFor(extra, slot, result);
            }
         }
         return result;
      }
      if (this.appearance != null) {
         CellState2 meta = this.appearance.meta;
         short value = meta.values[slot.id];
         byte flag = meta.ranks[slot.id];
         // Only a positive rank applies the offset, so 0 and negative ranks return the stored
         // value unchanged.
         if (flag > 0 && TableUtil.hasOffset(flag, slot, value)) {
            return TableUtil.offsetFor(flag, slot, value);
         }
         return value;
      }
      return -1;
   }

   /**
    * Returns the ColorSet index for a part. It returns 0 for a black figure or for an item without
    * the extra flag. After that it uses the colour override, then the sources in the same order as
    * slotIdOf.
    */
   public final byte tintOf(AvatarPart slot) {
      if (this.skinTone == -1) {
         return 0;
      }
      ItemDef item = slot.touchItem(this.slotIdOf(slot));
      if (item == null || !item.hasExtraFlag()) {
         return 0;
      }
      byte v = this.slotLayers[slot.id];
      if (v == -2) {
         // cycles through all colours over time
         ColorSet[] cycle = ColorSet.VALUES;
         // The index steps every 150 ms. For example, with 4 colours at 1,050 ms it is 1050/150 =
         // 7, and 7 mod 4 = 3.
         return cycle[(int)(System.currentTimeMillis() / 150L % (long)cycle.length)].index;
      }
      if (v != -1) {
         return v;
      }
      if (this.outfit != null) {
         return this.outfit.particles.getOrCreate(slot).index;
      }
      if (this.layerSource != null) {
         byte layer = slot.layer;
         // Slots with a negative layer get -1 here and not 0.
         return layer > -1 ? this.layerSource.rawBytes[layer] : -1;
      }
      if (this.appearance != null) {
         return this.appearance.meta.kinds[slot.id];
      }
      return 0;
   }

   /**
    * Stores an override that slotIdOf and tintOf check before any source, and marks the slot as
    * current. A segment of -1 clears only the id override.
    */
   public final void setSlot(byte layer, byte flag, AvatarPart slot, short segment) {
      this.slotIds[slot.id] = segment;
      this.slotLayers[slot.id] = layer;
      this.slotFlags[slot.id] = flag;
      this.currentSlot = slot;
   }

   /**
    * The tint refreshes on every call, but slot timers advance at most once per distinct
    * Clock2.now value, so several draws in one tick don't speed up animations. lastClock starts
    * at -1, so the first call always advances. The tint is white as the GUI's canvas draws it
    * now (its window fade and tints), as the canvas's other sprites take theirs.
    */
   public final void refreshTint() {
      Color color = AppState.gameLoop.canvas.resolveColor(ColorValue.WHITE);
      this.tint.set(color);
      long last = this.lastClock;
      long ticks = Clock2.now;
      if (last == ticks) {
         return;
      }
      this.lastClock = ticks;

      for (SpriteBucket state : this.slotStates) {
         state.elapsed = (int)(state.elapsed + Clock2.delta);
      }
   }

   /**
    * Draws only the head at the offset: the back half of hair and hat, then the face region, then
    * facial hair, eyes and the front half of hair and hat.
    */
   public final void drawFace(AvatarBatch batch, int offsetX, int offsetY) {
      if (!this.resourcesLoaded) {
         this.refreshTint();
      }

      AvatarPart hat = AvatarPart.HAT;
      this.drawSlot(batch, hat, (byte)0, offsetX, offsetY, 0);
      // Region 51 is always taken at LEVEL_LOW, whatever bodyType is.
      Frame2 face = this.resolver.getRegion(CodecLevel.LEVEL_LOW, this.skinTone, 51);
      if (face != null) {
         batch.setColor(this.skinTone == -1 ? Color.BLACK : this.tint);
         Widget viewport = this.viewport;
         float dstX = viewport.left + (float)offsetX;
         float dstY = viewport.top + (float)offsetY;
         batch.drawRegionSized(face, dstX, dstY, (float)(face.regionWidth * this.scale), (float)(face.regionHeight * this.scale));
      }

      this.drawSlot(batch, AvatarPart.FACIAL_HAIR, (byte)0, offsetX, offsetY, 1);
      this.drawSlot(batch, AvatarPart.EYES, (byte)0, offsetX, offsetY, 1);
      this.drawSlot(batch, hat, (byte)0, offsetX, offsetY, 1);
   }

   /**
    * Draws one figure at (x, y) relative to the viewport. It first shifts the position and remaps
    * poses for the bike id. It then runs three layer passes that paint parts around the body
    * sprite, and finally any edge vehicle's front.
    */
   public final void drawBody(AvatarBatch batch, byte pose, int x, int y) {
      if (!this.resourcesLoaded) {
         this.refreshTint();
      }

      AvatarPart bike = AvatarPart.BIKE;
      short bikeId = this.slotIdOf(bike);
      // Bike ids 57, 62 and 67 cycle through id+1 to id+4 every 160 ms. For example, id 57 at 500
      // ms gives 500/160 = 3, so the frame is 61.
      if (bikeId == 57 || bikeId == 62 || bikeId == 67) {
         short frameId = (short)(int)(Clock2.now / 160L % 4L + (long)(bikeId + 1));
         int direction;
         switch(pose) {
            case 18:
            case 21:
            case 22:
               direction = 0;
               break;
            case 19:
            case 23:
            case 24:
               direction = 1;
               break;
            case 20:
            case 25:
            case 26:
               direction = 2;
               break;
            default:
               direction = -1;
               break;
         }

         if (direction > -1) {
            // Riding poses map to direction 0 (18, 21, 22), 1 (19, 23, 24) or 2 (20, 25, 26). The
            // looked-up x and y offsets are multiplied by scale. Other poses move nothing.
            byte[] offsets = TableUtil.getOffsets((byte)direction, bikeId, frameId);
            y = offsets[1] * this.scale + y;
            x = offsets[0] * this.scale + x;
         }
      }

      AvatarPart back = AvatarPart.BACK;
      short backId = this.slotIdOf(back);
      short bikeSlotId = this.slotIdOf(bike);
      short topId = this.slotIdOf(AvatarPart.TOP);
      // Back and bike go on top only for LEVEL_LOW, a set id that the slot marks as highlighted,
      // and a pose in blinkRules.
      boolean backOnTop = this.bodyType == CodecLevel.LEVEL_LOW && backId != -1 && back.isHighlighted(backId) && this.blinkRules.hasKey(pose);
      boolean bikeOnTop = this.bodyType == CodecLevel.LEVEL_LOW && bikeSlotId != -1 && bike.isHighlighted(bikeSlotId) && this.blinkRules.hasKey(pose);

      // Default for poses 19, 23 and 24.
      int targetPose = 19;
      byte bodyPose;
      // Trigger bikes collapse riding poses 18 to 26 onto body poses 18, 19 or 20. Only ids 17,
      // 40, 57, 62 and 67 also give the vehicle that pose, and edge ids draw the vehicle's back
      // before the body.
      if (TableUtil.isTrigger(bikeSlotId) && pose >= 18 && pose <= 26) {
         switch(pose) {
            case 18:
            case 21:
            case 22:
               targetPose = 18;
               break;
            case 19:
            case 23:
            case 24:
               break;
            default:
               targetPose = 20;
               break;
         }

         if (bikeSlotId == 17 || bikeSlotId == 40 || bikeSlotId == 57 || bikeSlotId == 62 || bikeSlotId == 67) {
            pose = (byte)targetPose;
         }

         if (TableUtil.isEdge(bikeSlotId)) {
            this.drawVehicle(batch, bike, bikeSlotId, pose, x, y, false);
         }
         bodyPose = (byte)targetPose;
      } else if (TableUtil.isMarker(bikeSlotId) && pose >= 18 && pose <= 26) {
         // Bobs every 200 ms: phases 0 and 1 keep y, phase 2 lowers it by 1 and phase 3 by 2.
         int bob = (int)(Clock2.now / 200L % 4L);
         if (bob != 2) {
            if (bob == 3) {
               y -= 2;
            }
         } else {
            y--;
         }

         // The body switches to poses 27 to 29 while the bike is drawn with poses 18 to 20.
         switch(pose) {
            case 18:
            case 21:
            case 22:
               bodyPose = 27;
               pose = 18;
               break;
            case 19:
            case 23:
            case 24:
               bodyPose = 28;
               pose = 19;
               break;
            default:
               bodyPose = 29;
               pose = 20;
               break;
         }
      } else {
         bodyPose = pose;
      }

      // The body is painted only in pass 1. Parts' layer-0 variants therefore go before it, and
      // layer-2 variants go after every part of pass 1.
      for (int layerIndex = 0; layerIndex < 3; layerIndex++) {
         if (layerIndex == 1) {
            Frame2 body = this.resolver.getRegion(this.bodyType, this.skinTone, bodyPose);
            if (body != null) {
               batch.setColor(this.skinTone == -1 ? Color.BLACK : this.tint);
               // this top hides the lower part of the body sprite
               int trim;
               // For example, under LEVEL_HIGH a 40-row body region is drawn with only its top 12
               // rows.
               if (topId == 182) {
                  CodecLevel type = this.bodyType;
                  if (type == CodecLevel.LEVEL_HIGH) {
                     trim = 28;
                  } else if (type == CodecLevel.LEVEL_LOW && bodyPose == 17) {
                     trim = 18;
                  } else {
                     trim = 0;
                  }
               } else {
                  trim = 0;
               }

               Frame2 region;
               if (trim > 0) {
                  // SCRATCH is shared, so its region is overwritten on every trimmed draw.
                  region = SCRATCH;
                  region.texture = body.texture;
                  region.setRegion(body.getRegionX(), body.getRegionY(), body.regionWidth, body.regionHeight - trim);
               } else {
                  region = body;
               }

               Widget viewport = this.viewport;
               float dstX = viewport.left + (float)x;
               float dstY = viewport.top + (float)y;
               batch.drawRegionSized(region, dstX, dstY, (float)(region.regionWidth * this.scale), (float)(region.regionHeight * this.scale));
            }
         }

         this.drawSlot(batch, AvatarPart.FISHING_ROD, bodyPose, x, y, layerIndex);
         // The bike is painted here unless it belongs on top or is an edge vehicle that
         // drawVehicle handles.
         if (!bikeOnTop && !TableUtil.isEdge(bikeSlotId)) {
            this.drawSlot(batch, AvatarPart.BIKE, pose, x, y, layerIndex);
         }

         AvatarPart top = AvatarPart.TOP;
         // Whether footwear and leggings show depends on the top currently worn.
         if (top.isVisibleTo(this.slotIdOf(top))) {
            this.drawSlot(batch, AvatarPart.FOOTWEAR, bodyPose, x, y, layerIndex);
         }

         if (top.isAllowed(this.slotIdOf(top))) {
            this.drawSlot(batch, AvatarPart.LEGGINGS, bodyPose, x, y, layerIndex);
         }

         AvatarPart gloves = AvatarPart.GLOVES;
         // When the gloves id is not 1 and bodyPose is not in blinkRules, the gloves move from
         // before the top to after the hat.
         boolean glovesOnTop = this.slotIdOf(gloves) != 1 && !this.blinkRules.hasKey(bodyPose);
         if (!glovesOnTop) {
            this.drawSlot(batch, gloves, bodyPose, x, y, layerIndex);
         }

         this.drawSlot(batch, top, bodyPose, x, y, layerIndex);
         if (!backOnTop) {
            this.drawSlot(batch, AvatarPart.BACK, bodyPose, x, y, layerIndex);
         }

         this.drawSlot(batch, AvatarPart.FACIAL_HAIR, bodyPose, x, y, layerIndex);
         this.drawSlot(batch, AvatarPart.EYES, bodyPose, x, y, layerIndex);
         this.drawSlot(batch, AvatarPart.HAT, bodyPose, x, y, layerIndex);
         if (glovesOnTop) {
            this.drawSlot(batch, gloves, bodyPose, x, y, layerIndex);
         }

         if (backOnTop) {
            this.drawSlot(batch, AvatarPart.BACK, bodyPose, x, y, layerIndex);
         }

         if (bikeOnTop && !TableUtil.isEdge(bikeSlotId)) {
            this.drawSlot(batch, AvatarPart.BIKE, pose, x, y, layerIndex);
         }
      }

      // bodyPose lies in 18 to 26 here only when it was collapsed to 18 to 20 or passed through
      // unchanged.
      if (TableUtil.isEdge(bikeSlotId) && bodyPose >= 18 && bodyPose <= 26) {
         this.drawVehicle(batch, AvatarPart.BIKE, bikeSlotId, pose, x, y, true);
      }
   }

   /**
    * LEVEL_MID draws a single figure whose pose comes from shiftTable. Otherwise it draws three
    * figures 84 units apart. Each pose is read from a table row by frame, with the column taken
    * from that table's pool.next(). For example, animation 2 with row 1 uses codeTable[7].
    */
   public final void drawAnimated(AvatarBatch batch) {
      int x = this.offsetX;
      int y = this.offsetY;
      if (this.bodyType == CodecLevel.LEVEL_MID) {
         this.drawBody(batch, CompatHelpers.shiftTable[CompatHelpers.bufferPoolLarge.next()], x, y);
         return;
      }

      for (int row = 0; row < 3; row++) {
         if (this.stackAxis == STACK_AXIS) {
            x = row * 84 + this.offsetX;
         } else {
            y = row * 84 + this.offsetY;
         }

         int frame;
         if (this.currentSlot == AvatarPart.BIKE && this.animation == 0) {
            frame = row + 6;
         } else {
            frame = row;
         }

         int animation = this.animation;
         this.drawBody(batch, animation == 3 ? CompatHelpers.weightTableA[frame][CompatHelpers.bufferPoolMedium.next()]
               : animation == 4 ? CompatHelpers.weightTableB[frame][CompatHelpers.bufferPoolTiny.next()]
               : CompatHelpers.codeTable[animation * 3 + frame][CompatHelpers.bufferPoolSmall.next()], x, y);
      }
   }

   /**
    * Any slot but the hat is drawn in its three variants in order 0, 2, 1. The hat falls back to
    * drawing the hair alone when hair is hidden, the hair item has flag 65536, or no hat is set.
    * Otherwise hair and hat come from shared sprite pairs.
    */
   public final void drawSlot(AvatarBatch batch, AvatarPart slot, byte pose, int x, int y, int layer) {
      AvatarPart hat = AvatarPart.HAT;
      if (slot != hat) {
         this.drawSlotVariant(batch, slot, pose, x, y, Variant.variantOf((byte)0, layer));
         this.drawSlotVariant(batch, slot, pose, x, y, Variant.variantOf((byte)2, layer));
         this.drawSlotVariant(batch, slot, pose, x, y, Variant.variantOf((byte)1, layer));
      } else {
         AvatarPart hair = AvatarPart.HAIR;
         short hairId = this.slotIdOf(hair);
         short hatId = this.slotIdOf(hat);
         ItemDef hairItem = hair.touchItem(hairId);
         if (this.hideHair || hairItem != null && hairItem.hasFlag(65536) || hatId == -1) {
            this.drawSlot(batch, hair, pose, x, y, layer);
            return;
         }

         HairShader shader = batch.hairShader;
         Frame2[][] cache = this.cache;
         // cache persists on the instance, so it is cleared to stop pairs built for an earlier
         // pose or layer from being reused.
         Arrays.fill(cache, null);

         for (AvatarPart part : BODY_SLOTS) {
            for (byte order : LAYER_ORDER) {
               // Each pair holds hair at 0 and hat at 1. An optional third frame is a hat mask.
               int pairIndex = part == AvatarPart.HAIR ? 0 : 1;
               byte variant = Variant.variantOf(order, layer);
               if (cache[order] == null) {
                  // Each order's pair is built once per call and reused for the hat. A null result
                  // is rebuilt on the next lookup.
                  cache[order] = this.resolver.buildSpritePair(this.bodyType, hairId, hatId, pose, variant, true, this.slotStates[AvatarPart.HAT.id]);
               }

               Frame2[] pair = cache[order];
               if (pair != null && pair[pairIndex] != null) {
                  Frame2 mask = pair.length == 3 ? pair[2] : null;
                  boolean masked = mask != null && part == AvatarPart.HAIR;
                  if (masked) {
                     // The batch is flushed so that sprites already queued are drawn before the
                     // mask uniforms change.
                     batch.flush();
                     shader.applyMaskUniforms(mask, cache[order][pairIndex]);
                     // GL_TEXTURE0
                     ServiceRegistry2.primaryTheme.activateTextureUnit(33984);
                  }

                  this.drawLayer(batch, part, cache[order][pairIndex], x, y, variant);
                  if (masked) {
                     // The batch is flushed again and the mask is switched off, so later sprites
                     // draw unmasked.
                     batch.flush();
                     shader.setUniform1i(shader.useHatMaskLoc, 0);
                  }
               }
            }
         }
      }
   }

   public final void drawLayer(AvatarBatch batch, AvatarPart slot, Frame2 region, int x, int y, byte variant) {
      if (region != null) {
         Widget viewport = this.viewport;
         // Variants 2, 5 and 8 use the plain tint. All others are multiplied by the part's
         // ColorSet shade.
         if (variant != 2 && variant != 5 && variant != 8) {
            ColorSet shade = ColorSet.of(this.tintOf(slot));
            TINT_SCRATCH.set(this.tint);
            TINT_SCRATCH.mul(shade.shade);
            batch.setColor(TINT_SCRATCH);
            float dstX = viewport.left + (float)x;
            float dstY = viewport.top + (float)y;
            batch.drawRegionSized(region, dstX, dstY, (float)(region.regionWidth * this.scale), (float)(region.regionHeight * this.scale));
         } else {
            batch.setColor(this.tint);
            float dstX = viewport.left + (float)x;
            float dstY = viewport.top + (float)y;
            batch.drawRegionSized(region, dstX, dstY, (float)(region.regionWidth * this.scale), (float)(region.regionHeight * this.scale));
         }
      }
   }

   public final void drawSlotVariant(AvatarBatch batch, AvatarPart slot, byte pose, int x, int y, byte variant) {
      int slotId = this.slotIdOf(slot);
      // Bike id 52 cycles 54, 55, 56, 55 every 200 ms. Ids 57, 62 and 67 step through id+1 to id+4
      // every 160 ms. For example, id 62 at 330 ms gives 62+1+2 = 65.
      if (slot == AvatarPart.BIKE) {
         if (slotId != 52) {
            if (slotId == 57 || slotId == 62 || slotId == 67) {
               slotId = (short)(int)(Clock2.now / 160L % 4L + (long)(slotId + 1));
            }
         } else {
            int frame = (int)(Clock2.now / 200L % 4L);
            if (frame != 0) {
               if (frame != 1) {
                  if (frame == 2) {
                     slotId = 56;
                  } else if (frame == 3) {
                     slotId = 55;
                  }
               } else {
                  slotId = 55;
               }
            } else {
               slotId = 54;
            }
         }
      }

      this.drawLayer(batch, slot, this.resolver.getFrameRegion(this.bodyType, slot, (short)slotId, pose, variant, true, null), x, y, variant);
   }

   /**
    * Draws an edge vehicle in two calls around the rider. With beneath false it paints the overlay
    * (non-front poses only) and then variant 2. With beneath true it paints variant 0 and then the
    * overlay (front poses only).
    */
   public final void drawVehicle(AvatarBatch batch, AvatarPart slot, short slotId, byte pose, int x, int y, boolean beneath) {
      boolean frontView;
      // Poses 19, 23, 24 and any pose outside 18 to 26 count as a front view.
      switch(pose) {
         case 18:
         case 20:
         case 21:
         case 22:
         case 25:
         case 26:
            frontView = false;
            break;
         default:
            frontView = true;
            break;
      }

      short overlayId;
      int frameId;
      // Every 200 ms, id 17 cycles body and overlay through 18/23, 19/24, 20/25, 19/24. Id 40
      // cycles through 41/46, 42/47, 43/48, 42/47. Other ids keep their body id and take the
      // overlay from TableUtil.groupA.
      if (slotId != 17) {
         if (slotId != 40) {
            overlayId = TableUtil.groupA[(int)(Clock2.now / 200L % 4L)];
         } else {
            int frame = (int)(Clock2.now / 200L % 4L);
            if (frame != 0) {
               frameId = 47;
               if (frame != 1) {
                  if (frame == 2) {
                     slotId = 43;
                     frameId = 48;
                  } else if (frame != 3) {
                     frameId = 0;
                  } else {
                     slotId = 42;
                  }
               } else {
                  slotId = 42;
               }
            } else {
               slotId = 41;
               frameId = 46;
            }
            overlayId = (short)frameId;
         }
      } else {
         int frame = (int)(Clock2.now / 200L % 4L);
         if (frame != 0) {
            frameId = 24;
            if (frame != 1) {
               if (frame == 2) {
                  slotId = 20;
                  frameId = 25;
               } else if (frame != 3) {
                  frameId = 0;
               } else {
                  slotId = 19;
               }
            } else {
               slotId = 19;
            }
         } else {
            slotId = 18;
            frameId = 23;
         }
         overlayId = (short)frameId;
      }

      // Holds only when beneath is false and the pose is not a front view.
      if (!beneath && frontView == beneath) {
         this.drawLayer(batch, slot, this.resolver.getFrameRegion(this.bodyType, slot, overlayId, pose, (byte)0, true, null), x, y, (byte)0);
      }

      this.drawLayer(batch, slot, this.resolver.getFrameRegion(this.bodyType, slot, slotId, pose, beneath ? (byte)0 : (byte)2, true, null), x, y, !beneath ? (byte)2 : (byte)0);
      if (beneath && frontView == beneath) {
         this.drawLayer(batch, slot, this.resolver.getFrameRegion(this.bodyType, slot, overlayId, pose, (byte)0, true, null), x, y, (byte)0);
      }
   }

   /**
    * Seeds an id override for the equipped slot. Its colour override stays -1, so the tint still
    * comes from the outfit.
    */
   public Previewer(Widget viewport, Job2 outfit, AvatarPart equippedSlot, short slotId) {
      this(viewport, outfit);
      this.currentSlot = equippedSlot;
      if (equippedSlot != null) {
         this.slotIds[equippedSlot.id] = slotId;
      }
   }

   /**
    * outfit and layerSource stay null, so slotIdOf and tintOf read the appearance meta.
    */
   public Previewer(Widget viewport, AppearanceSource sprite) {
      this(viewport);
      this.appearance = sprite;
      this.skinTone = sprite.meta.mode;
   }

   /**
    * A null source falls back to the level's primary outfit, with skinTone 0 if there is none.
    * Otherwise the cast keeps only the low byte of flags as skinTone.
    */
   public Previewer(Widget viewport, ByteBundle source) {
      this(viewport);
      this.layerSource = source;
      if (source == null) {
         Job2 primary = AppState.levelInfo.primary;
         this.outfit = primary;
         this.skinTone = primary == null ? 0 : ((CellState2)primary.particles.source).mode;
      } else {
         this.skinTone = (byte) source.flags;
         this.outfit = null;
      }
   }

   /**
    * A null outfit is replaced by the level's primary when level info exists. If it is still null,
    * skinTone stays 0 and slotIdOf falls through to -1.
    */
   public Previewer(Widget viewport, Job2 outfit) {
      this(viewport);
      if (outfit == null) {
         EntityRegistry data = AppState.levelInfo;
         if (data != null) {
            outfit = data.primary;
         }
      }

      this.viewport = viewport;
      this.outfit = outfit;
      if (outfit == null) {
         return;
      }
      this.skinTone = ((CellState2)outfit.particles.source).mode;
   }

   /**
    * The arrays are sized by AvatarPart.VALUES and indexed by id, so every id must be below that
    * length. Each override starts as none (-1, -1, 0).
    */
   public Previewer(Widget viewport) {
      AvatarPart[] values = AvatarPart.VALUES;
      this.slotIds = new short[values.length];
      this.slotLayers = new byte[values.length];
      this.slotFlags = new byte[values.length];
      this.offsetX = 0;
      this.offsetY = 0;
      this.animation = 0;
      this.lastClock = -1L;

      // Default poses in blinkRules. The capacity is at least 10.
      Collection<Integer> defaults = Arrays.asList(1, 5, 6, 12, 13, 14, 19, 23, 24);
      SparseIntSet rules = new SparseIntSet(Math.max(defaults.size(), 10));
      for (Integer value : defaults) {
         rules.add(value);
      }
      this.blinkRules = rules;

      AvatarPart[] slots = AvatarPart.VALUES;
      SpriteBucket[] states = new SpriteBucket[slots.length];
      for (AvatarPart slot : slots) {
         states[slot.id] = new SpriteBucket(slot);
      }

      this.slotStates = states;
      this.cache = new Frame2[3][];
      this.viewport = viewport;
      this.resolver = AppState.downloader;

      for (AvatarPart slot : AvatarPart.VALUES) {
         byte id = slot.id;
         this.slotIds[id] = -1;
         this.slotLayers[id] = -1;
         this.slotFlags[id] = 0;
      }
   }
}
