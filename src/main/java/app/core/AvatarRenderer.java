/*
 * Renders layered avatar sprites from a memory-mapped sprite pack and keeps their textures cached,
 * covering body slots, hair cut by a hat mask, and animated bikes. loadAtlas maps
 * data/sprites/addons.pak, decodes each slot's base images into regionTable and registers the
 * renderer as the callback on every item entry. loadFrames then decodes an item's layers in two
 * stages; the second stage packs them into the shared atlas and sets regularFile on each entry.
 * The draw methods read regions through getFrameRegion or buildSpritePair, then set the batch
 * colour in drawRegion or drawSlot before each draw. Much of the working state is static and
 * shared, including resultCache, the scratch vectors and the returned transform, so each result
 * must be used before the next call.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.math.Matrix4;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Iterator;

public final class AvatarRenderer implements Marker18 {
    /**
     * RGBA8888 gives four bytes per pixel. The mask builder in buildSpritePair relies on this when
     * it writes the alpha byte at offset i * 4 + 3.
     */
    public static final PixelFormat pixelFormat = PixelFormat.RGBA8888;
    public static final IntervalTimer bufferPool = new IntervalTimer(60000);
    public static short lastIndex = 0;
    public static final AvatarPart[] layerSlots = new AvatarPart[]{AvatarPart.HAIR, AvatarPart.HAT};
    /**
     * Each row lists the three facings that drawSlotLayers draws for one frameSet, in draw order.
     * For frameSet 0 the layers 3, 5 and 4 are drawn in that order, so frameSet must be 0, 1 or 2.
     */
    public static final byte[][] frameOrder = new byte[][]{{3, 5, 4}, {0, 2, 1}, {6, 8, 7}};
    public static final Frame2[][] frameRegions = new Frame2[frameOrder.length][];
    /**
     * Indexed first by facing (0 to 8), then by [hair, hat, mask]. buildSpritePair returns the row
     * itself, so the array it hands out is overwritten by the next call with the same facing.
     */
    public static final Frame2[][] resultCache = new Frame2[9][3];
    public static final Frame2 blankRegion = new Frame2();
    /**
     * computeTransform returns this same instance on every call, so a caller that keeps the result
     * must copy it first.
     */
    public static final Matrix4 transform = new Matrix4();
    /**
     * Holds the orthonormal basis that computeTransform builds from the view direction and the
     * rotation vector.
     */
    public static final MatrixStack frustum = new MatrixStack();
    /**
     * Uniform scale passed to transform.set in computeTransform.
     */
    public static final Vector32 shadowScale = new Vector32(0.01171875f, 0.01171875f, 0.01171875f);
    /**
     * Scratch vectors reused by every computeTransform call; nothing in them survives from one
     * call to the next.
     */
    public static final Vector32 tempTarget = new Vector32();
    public static final Vector32 tempUp = new Vector32();
    public static final Vector32 tempEye = new Vector32();

    public static final Logger2 log = LoggerFactory.getLogger(AvatarRenderer.class);
    // Shared color whose alpha is set per draw for faded sprites
    public static final Color tintColor = Color.WHITE.cpy();
    public static boolean pending = false;
    public static float scale = 1.0f;
    /**
     * Animation time in seconds, used for item animations whenever no per-slot bucket supplies its
     * own elapsed time.
     */
    public float animTime;
    /**
     * Counts every region drawn through drawRegion; nothing here resets it.
     */
    public int drawCount;
    /**
     * Calls flushCallback(false) on the low-detail first entry of each listed bike item. Ids that
     * have no item are skipped.
     */
    public static void hideSprites(AvatarPart es, short[] ss) {
        var x = CodecLevel.LEVEL_LOW;
        for (short s : ss) {
            var item = es.touchItem(s);
            if (item != null) {
                item.getFirstEntry(x).flushCallback(false);
            }
        }
    }


    /**
     * Returns the bike frame id to show now, based on milliseconds since the ride started (l1) and
     * since the last move (l2). Returns 0 when the entity is not linked. It uses the same timing
     * as the id swaps in drawBikeSprite and drawSlotLayers, and computeTransform feeds its result
     * into the offset lookup.
     */
    public static short bikeFrame(BaseEntity2 bas) {
        if (!bas.isLinked()) return 0;
        short s = bas.getLinkedInfo().getLevel(AvatarPart.BIKE);
        var l = bas.listenerSet;
        var l1 = l.elapsedSinceStart;
        var l2 = l.elapsedSinceMove;
        return switch (s) {

            // Frame 21 plays for the first 200 ms. After that, while the last move is under 400 ms
            // old, frames cycle 18, 19, 20, 19 at 200 ms per step; for example, l1 = 700 gives
            // (700 - 200) / 200 % 4 = 2, which is frame 20. Between 400 and 600 ms frame 22 shows,
            // and after that the base id 17 remains.
            case 17: {
                if (l1 < 200) {
                    s = 21;
                } else if (l2 < 400) {
                    switch ((int) ((l1 - 200) / 200 % 4)) {
                        case 0 -> s = 18;
                        case 1 -> s = 19;
                        case 2 -> s = 20;
                        case 3 -> s = 19;
                    }
                } else if (l2 < 600) {
                    s = 22;
                }
                yield s;
            }
            // Ids 12 and 51 always follow the four-entry groupA table, advancing one entry every
            // 200 ms since the start, whether or not the entity is moving.
            case 12, 51:
                yield TableUtil.groupA[(int) ((l1 / 200) % 4)];
            // Same timing as 17 with its own ids: 53 at the start, then 54, 55, 56, 55 while
            // moving, then 53 again until 600 ms.
            case 52: {
                if (l1 < 200) {
                    s = 53;
                } else if (l2 < 400) {
                    switch ((int) ((l1 - 200) / 200 % 4)) {
                        case 1, 3 -> s = 55;
                        case 0 -> s = 54;
                        case 2 -> s = 56;
                    }
                } else if (l2 < 600) {
                    s = 53;
                }
                yield s;
            }

            // While the last move is under 250 ms old, the next id is used (29 for 28, 31 for 30);
            // otherwise the id is unchanged.
            case 28:
            case 30:
                yield l2 < 250 ? ++s : s;


            // Same timing pattern again: 44 at the start, then the cycle 41, 42, 43, 42, then 45.
            case 40: {
                if (l1 < 200) {
                    s = 44;
                } else if (l2 < 400) {
                    switch ((int) ((l1 - 200) / 200 % 4)) {
                        case 1, 3 -> s = 42;
                        case 0 -> s = 41;
                        case 2 -> s = 43;
                    }
                } else if (l2 < 600) {
                    s = 45;
                }
                yield s;

            }

            // Ids 67, 62 and 57 take their frame from the entity's walkPhase rather than from
            // elapsed time; for example, walkPhase 2 gives 70 here. Once the move is 400 ms old
            // the base id stays.
            case 67: {
                if (l2 < 400) {
                    switch (bas.getCache2().walkPhase) {
                        case 0 -> s = 68;
                        case 1 -> s = 69;
                        case 2 -> s = 70;
                        case 3 -> s = 71;
                    }
                }
                yield s;
            }

            case 62: {
                if (l2 < 400) {
                    switch (bas.getCache2().walkPhase) {
                        case 0 -> s = 63;
                        case 1 -> s = 64;
                        case 2 -> s = 65;
                        case 3 -> s = 66;
                    }
                }
                yield s;
            }

            case 57:
                if (l2 < 400) {
                    switch (bas.getCache2().walkPhase) {
                        case 0 -> s = 58;
                        case 1 -> s = 59;
                        case 2 -> s = 60;
                        case 3 -> s = 61;
                    }
                }
                yield s;

            // Any other level is returned unchanged.
            default:
                yield s;
        };
    }

    /**
     * Draws a slot's item to a {@link AvatarBatch} at a given position
     */
    public static void drawSlot(CodecLevel x, AvatarBatch spriteBatch, int position_x, int position_y, AvatarPart slot, byte index, SessionState2 level_info, int order) {
        // A level of -1 means the slot is empty and nothing is drawn. A missing item or entry also
        // ends the draw without output.
        var id = level_info.getLevel(slot);
        if (id == -1) {
            return;
        }
        var item = slot.touchItem(id);
        if (item == null) {
            return;
        }
        var cache = item.getFirstEntry(x);
        if (cache == null) {
            return;
        }
        // The entry is flushed with true before its regions are read, as getFrameRegion does when
        // asked for dirty sprites.
        cache.flushCallback(true);

        // Variants 0 and 2 are drawn and 1 is skipped. Only variant 0 may take the slot's primary
        // colour, and only when the item has the extra flag. Every other draw resets the batch to
        // opaque white so that an earlier tint does not carry over.
        for (byte i = 0; i < 3; i++) {
            if (i == 1) {
                continue;
            }
            var region = cache.getEntry(Variant.variantOf(i, order), index);
            if (region == null) {
                continue;
            }
            ColorSet color;
            if (i == 0 && (color = level_info.getOrCreate(slot)) != null) {
                if (item.hasExtraFlag()) {
                    spriteBatch.setColor(color.primary);
                } else {
                    spriteBatch.setPackedColor(Color.WHITE_FLOAT_BITS);
                }
            } else {
                spriteBatch.setPackedColor(Color.WHITE_FLOAT_BITS);
            }
            // Drawn at its native size with no scaling or rotation, with the origin at the
            // bottom-left corner.
            spriteBatch.drawRegionTransformed(region, position_x, position_y, 0, 0, region.regionWidth, region.regionHeight, 1, 1, 0);
        }
    }
    /**
     * Draws at full opacity. The hair argument becomes drawRegion's frontOnly flag.
     */
    public final void drawFrame(AvatarBatch sb, Placeholder2 ps, Frame2 tr, AvatarPart es, short id, ColorSet l, float x, float y, boolean flipX, boolean hair) {
        drawRegion(sb, ps, tr, es, id, l, x, y, flipX, hair, 1.0f);
    }

    /**
     * c.code selects the detail table filled by loadAtlas. An out-of-range level falls back to
     * level 0; for example, level 7 with five levels reads level 0. An out-of-range index returns
     * null instead.
     */
    public final Frame2 getRegion(CodecLevel c, int level, int index) {
        if (level < 0 || level >= regionTable[c.code].length) {
            level = 0;
        }
        if (index >= 0 && index < regionTable[c.code][level].length) {
            return regionTable[c.code][level][index];
        }
        return null;
    }

    /**
     * Draws a bike item's layers.
     */
    public final void drawBikeSprite(AvatarBatch to, Placeholder2 ps, BaseEntity2 entity, AvatarPart es, short id, byte index, float x, float y, boolean inner, boolean frontOnly) {
        // For indices 18, 20, 21, 22, 25 and 26 the trailing frame is drawn behind the bike, on
        // the pass with frontOnly false. All other indices draw it in front, on the frontOnly
        // pass.
        var useBikeDrawingModification = switch (index) {
            case 18, 20, 21, 22, 25, 26 -> false;
            default -> true;
        };
        short next_frame = 0;
        var l = entity.listenerSet;
        var ms2 = l.elapsedSinceStart;
        var ms3 = l.elapsedSinceMove;
        // d2 works out to moveDelay + 250 as a float. For example, moveDelay 500 gives 750 ms
        // during which the trailing frame is shown.
        var d2 = l.moveDelay / 1000f;
        d2 = d2 * 1000f + 250f;
        var x2 = AvatarPart.BIKE;
        var z = CodecLevel.LEVEL_LOW;
        switch (id) {

            // Ids 17 and 40 pick both the bike frame and a matching trailing frame with the same
            // timing as bikeFrame, after calling hideSprites on their group of frame items.
            case 17: {
                hideSprites(x2, TableUtil.groupB);
                if (ms2 < 200) {
                    id = 21;
                    next_frame = 27;
                } else if (ms3 < 400) {
                    switch ((int) ((ms2 - 200) / 200 % 4)) {
                        case 0 -> {
                            id = 18;
                            next_frame = 23;
                        }
                        case 1 -> {
                            id = 19;
                            next_frame = 24;
                        }
                        case 2 -> {
                            id = 20;
                            next_frame = 25;
                        }
                        case 3 -> {
                            id = 19;
                            next_frame = 24;
                        }
                    }
                } else if (ms3 < 600) {
                    id = 22;
                    next_frame = 26;
                }
                break;
            }
            case 40: {
                hideSprites(x2, TableUtil.groupC);
                if (ms2 < 200) {
                    id = 44;
                    next_frame = 50;
                } else if (ms3 < 400) {
                    switch ((int) ((ms2 - 200) / 200 % 4)) {
                        case 1, 3 -> {
                            id = 42;
                            next_frame = 47;
                        }
                        case 0 -> {
                            id = 41;
                            next_frame = 46;
                        }
                        case 2 -> {
                            id = 43;
                            next_frame = 48;
                        }
                    }
                } else if (ms3 < 600) {
                    id = 45;
                    next_frame = 49;
                }
                break;
            }

            // Other bikes keep their id and take the trailing frame from groupA, advancing every
            // 200 ms since the start.
            default:
                next_frame = TableUtil.groupA[(int) ((ms2 / 200) % 4)];
                break;
        }
        var white = ColorSet.DEFAULT;
        // On the back pass the trail fades as the move ages, with alpha min(1, (d2 - ms3) / 250);
        // for example, d2 750 and ms3 600 give 0.6.
        if (ms3 < d2 && !frontOnly) {
            if (useBikeDrawingModification == frontOnly) {
                var tr = getFrameRegion(CodecLevel.LEVEL_LOW, es, next_frame, index, (byte) 0, false, null);
                if (tr != null) {
                    drawRegion(to, ps, tr, es, next_frame, white, x, y, inner, false, Math.min(1, (d2 - ms3) / 250));
                }
            }
        }
        // The back pass draws facing 2. The front pass draws facing 0, then facing 1 on top of it.
        var facing = frontOnly ? (byte) 0 : (byte) 2;
        var tr = getFrameRegion(CodecLevel.LEVEL_LOW, es, id, index, facing, false, null);
        if (tr != null) {
            drawFrame(to, ps, tr, es, id, white, x, y, inner, true);
        }
        if (frontOnly) {
            tr = getFrameRegion(CodecLevel.LEVEL_LOW, es, id, index, (byte) 1, false, null);
            if (tr != null) {
                drawFrame(to, ps, tr, es, id, white, x, y, inner, false);
            }
        }
        // The front-pass trail is drawn over the bike for indices not listed above, with the same
        // fade.
        if (ms3 < d2 && frontOnly) {
            if (useBikeDrawingModification == frontOnly) {
                tr = getFrameRegion(CodecLevel.LEVEL_LOW, es, next_frame, index, (byte) 0, false, null);
                if (tr != null) {
                    drawRegion(to, ps, tr, es, next_frame, white, x, y, inner, false, Math.min(1, (d2 - ms3) / 250));
                }
            }
        }

    }

    /**
     * Returns [hair, hat, mask] for one facing, where mask is an optional texture marking the hair
     * pixels that the hat cuts away. top is the hair id and bottom is the hat id. The returned
     * array is the resultCache row for that facing.
     */
    public final Frame2[] buildSpritePair(CodecLevel x, short top, short bottom, byte index, byte facing, boolean dirty_sprites, SpriteBucket item) {
        // Both ids at -1 means nothing is worn. A hat or hair id without an item also yields null.
        if (bottom == -1 && top == -1) return null;
        var bell = AvatarPart.HAT;
        var item_a = bell.touchItem(bottom);
        if (item_a == null) return null;
        // If the hat's grid row for this level lists the hair id, hair 0 is drawn instead.
        // binarySearch assumes the row is sorted.
        if (x.code < item_a.grid.length) {
            var row = item_a.grid[x.code];
            if (row.length != 0) {
                if (Arrays.binarySearch(row, top) >= 0) top = 0;
            }
        }
        var hair = AvatarPart.HAIR;
        var item_b = hair.touchItem(top);
        if (item_b == null) return null;
        // When the bucket belongs to this hat, time comes from the bucket's own elapsed
        // milliseconds and from channel 1. Once that animation has finished, the bucket is reset
        // with apply(-1, 0).
        boolean use_dynamic_frame = item != null && item.slotId == bottom;
        var animTime = use_dynamic_frame ? item.elapsed / 1000f : this.animTime;
        if (use_dynamic_frame) {
            var channel = item_a.channels[1];
            var animation_a = channel == null ? null : (Animation) channel.animation;
            if (animation_a != null) {
                if (animation_a.isAnimationFinished(animTime)) {
                    item.apply((short) -1, 0);
                }
            }

        }
        byte entry_b = 0;
        // entry_b is the animation's current key frame, a byte that picks which hat entry, and so
        // which mask bits, apply. It stays 0 for a hat with no animation on that channel.
        var ar = item_a.channels[use_dynamic_frame ? 1 : 0];
        if (ar != null) {
            var channel = (Animation) ar.animation;
            var a2 = channel;
            entry_b = (Byte) a2.getKeyFrame(animTime);
        }
        if (dirty_sprites) {
            item_a.getFirstEntry(x).flushCallback(true);
            item_b.getFirstEntry(x).flushCallback(true);
        }
        // Both regions are read before the mask checks, so every early return can still hand out
        // hair and hat.
        var hair_region = getFrameRegion(x, hair, top, index, facing, dirty_sprites, null);
        var hat_region = getFrameRegion(x, bell, bottom, index, facing, dirty_sprites, item);

        // No mask is built until loadFrames has finished stage 1 (regularFile) for the hat, or
        // failing that for the hair. In that case dirty is cleared and the pair is returned
        // without a mask.
        var cache = item_a.getAnimatedEntry(x, use_dynamic_frame, animTime);
        var table = resultCache;
        if (cache.regularFile) {
            cache = item_b.getAnimatedEntry(x, false, animTime);
        }
        if (!cache.regularFile) {
            dirty = false;
            table[facing][0] = hair_region;
            table[facing][1] = hat_region;
            table[facing][2] = null;
            return table[facing];
        }
        cache = item_a.getEntry(x, entry_b);

        // The mask bits for this frame index come from the hat entry's aux array. A missing or too
        // short array means no mask.
        BitSet set_hx = null;
        if (cache.aux == null) {
        } else if (((BitSet[]) cache.aux).length <= index) {
        } else {
            set_hx = ((BitSet[]) cache.aux)[index];
        }
        if (set_hx == null) {
            table[facing][0] = hair_region;
            table[facing][1] = hat_region;
            table[facing][2] = null;
            return table[facing];
        }
        if(hair_region == null) {
            table[facing][0] = hair_region;
            table[facing][1] = hat_region;
            table[facing][2] = null;
            return table[facing];
        }
        // An enabled override at this index hides the hair completely instead of masking it.
        if(cache.enabledOverride != null) {
            if(((boolean[]) cache.enabledOverride).length > index && ((boolean[]) cache.enabledOverride)[index]) {
                table[facing][0] = null;
                table[facing][1] = hat_region;
                table[facing][2] = null;
                return table[facing];
            }
        }
        // Mask key packs the level, hat id, frame index and animation frame
        int key = (x.code & 0x7f) << 25 | (bottom & 0x3ff) << 15 | (index & 0x3f) << 5 | entry_b & 0b11111;
        Frame2 cached_region = (Frame2) spriteCache.children.get(key);
        // Mask textures are only created for facing 0. Other facings reuse a mask already cached
        // under the same key, or get none.
        if (cached_region == null && facing == 0) {
            // The mask covers the level's maxSize by minSize area; a zero area produces no
            // texture.
            int w_q = x.maxSize * x.minSize;
            if (w_q == 0) {
                cached_region = null;
            } else {
                Bitmap2 pm = new Bitmap2(x.maxSize, x.minSize, pixelFormat);
                var buf = pm.getPixels();
                ((Buffer) buf).rewind();
                // Set bits mean masked pixels. The branch loops over whichever group of bits is
                // smaller. For example, 100 set bits out of 4096 fill every pixel white and
                // opaque, then write alpha 0 at those 100 pixels. With more set than clear bits,
                // only alpha 255 is written at each clear bit.
                if (set_hx.cardinality() <= w_q / 2) {
                    for (int i = 0; i < w_q; i++) {
                        buf.put((byte) 0xFF);
                        buf.put((byte) 0xFF);
                        buf.put((byte) 0xFF);
                        buf.put((byte) 0xFF);
                    }

                    for (var i = set_hx.nextSetBit(0); i >= 0; i = set_hx.nextSetBit(i + 1)) {
                        buf.put(i * 4 + 3, (byte) 0);
                    }
                } else {
                    for (var i = set_hx.nextClearBit(0); i >= 0 && i < w_q; i = set_hx.nextClearBit(i + 1)) {
                        buf.put(i * 4 + 3, (byte) 0xFF);
                    }
                }

                ((Buffer) buf).flip();
                // Nearest filtering and edge clamping keep the mask hard-edged. The pixmap is
                // disposed once the texture holds its pixels.
                Texture newT = new Texture(pm, false);
                newT.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
                newT.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
                pm.dispose();
                cached_region = new Frame2(newT);
                cached_region.setRegion(0, 0, newT.getWidth(), newT.getHeight());
            }
            if (cached_region != null) {
                // The texture is cached under the key in spriteCache. The key is queued on the hat
                // item even when no texture was made.
                spriteCache.children.setItem(key, cached_region);
            }
            var entry = new IndexIterator();
            entry.position = key;
            item_a.queue.add(entry);

        }
        table[facing][0] = hair_region;
        table[facing][1] = hat_region;
        table[facing][2] = cached_region;
        return table[facing];
    }

    /**
     * Draws a fading frame when skipDelay matches whether index is in the listed set, and only
     * while the move is under d2 ms old. Frames cycle every 200 ms of Clock2.now through groupH
     * for id 68 and through groupI otherwise; for example, now = 1000 gives entry 5 modulo the
     * table length. The draw passes no Placeholder2, so drawRegion applies the fade alpha.
     */
    public final void drawSpeedEffect(AvatarBatch to, BaseEntity2 entity, AvatarPart es, short id, byte index, float x, float y, boolean inner, boolean skipDelay) {
        boolean useRedEye = false;
        switch (index) {
            case 12, 13, 14, 1, 19, 28, 31, 34, 45, 46, 43, 44, 23, 24, 5, 6:
                useRedEye = true;
        }
        if (skipDelay == useRedEye) {
            var white = ColorSet.DEFAULT;
            var l = entity.listenerSet;
            var ms3 = l.elapsedSinceMove;
            var d2 = l.moveDelay / 1000f;
            d2 = d2 * 1000f + 250f;
            if (ms3 < d2) {
                short next_frame = id == 68 ? TableUtil.groupH[(int) ((Clock2.now / 200) % TableUtil.groupH.length)] : TableUtil.groupI[(int) ((Clock2.now / 200) % TableUtil.groupI.length)];
                var tr = getFrameRegion(CodecLevel.LEVEL_LOW, es, next_frame, index, (byte) 0, false, null);
                if (tr != null) {
                    drawRegion(to, null, tr, es, next_frame, white, x, y, inner, false, Math.min(1, (d2 - ms3) / 250));
                }
            }
        }
    }

    /**
     * Draws an avatar's slot's layers to a {@link AvatarBatch} at a given position
     */
    public final void drawSlotLayers(AvatarBatch to, Placeholder2 facingDirection, BaseEntity2 character, AvatarPart slot, byte index, float x, float y, boolean flipX, int frameSet) {
        // -1 means nothing is worn in this slot.
        short item_id = character.getLinkedInfo().getLevel(slot);
        if (item_id == -1) {
            return;
        }
        // Bike ids are swapped for their current animation frame with the same timing as
        // bikeFrame. For 52, 67, 62 and 57 this happens after hideSprites on the matching group;
        // 28 and 30 only step to the next id while the move is under 250 ms old.
        if (slot == AvatarPart.BIKE) {
            var l = character.listenerSet;
            var ms2 = l.elapsedSinceStart;
            var ms3 = l.elapsedSinceMove;
            switch (item_id) {

                case 28, 30: {
                    if (ms3 < 250) {
                        ++item_id;

                    }
                    break;
                }

                case 52: {
                    var x2 = CodecLevel.LEVEL_LOW;
                    hideSprites(AvatarPart.BIKE, TableUtil.groupD);
                    if (ms2 >= 200) {
                        if (ms3 < 400) {
                            switch ((int) ((ms2 - 200) / 200 % 4)) {
                                case 0 -> item_id = 54;
                                case 1, 3 -> item_id = 55;
                                case 2 -> item_id = 56;
                            }
                        } else if (ms3 < 600) {
                            item_id = 53;
                        }
                    } else {
                        item_id = 53;
                    }
                    break;
                }

                case 67: {
                    var x2 = CodecLevel.LEVEL_LOW;
                    hideSprites(AvatarPart.BIKE, TableUtil.groupG);
                    if (ms3 < 400) {
                        switch (character.getCache2().walkPhase) {
                            case 0 -> item_id = 68;
                            case 1 -> item_id = 69;
                            case 2 -> item_id = 70;
                            case 3 -> item_id = 71;
                        }
                    }
                    break;
                }

                case 62: {
                    var x2 = CodecLevel.LEVEL_LOW;
                    hideSprites(AvatarPart.BIKE, TableUtil.groupF);
                    if (ms3 < 400) {
                        switch (character.getCache2().walkPhase) {
                            case 0 -> item_id = 63;
                            case 1 -> item_id = 64;
                            case 2 -> item_id = 65;
                            case 3 -> item_id = 66;
                        }
                    }
                    break;
                }

                case 57: {
                    var x2 = CodecLevel.LEVEL_LOW;
                    hideSprites(AvatarPart.BIKE, TableUtil.groupE);
                    if (ms3 < 400) {
                        switch (character.getCache2().walkPhase) {
                            case 0 -> item_id = 58;
                            case 1 -> item_id = 59;
                            case 2 -> item_id = 60;
                            case 3 -> item_id = 61;
                        }
                    }
                    break;
                }

                default:
                    break;

            }
        }

        var color = character.getLinkedInfo().getOrCreate(slot);
        var budle = character.getLinkedInfo();
        // The bucket for this slot supplies per-slot animation time to getFrameRegion whenever its
        // slotId matches the item id.
        var item = ((SpriteBucket[]) budle.buckets)[slot.id];
        var frame_resolver = frameOrder[frameSet];
        var orientation = facingDirection;
        var frame = index;
        var the_call = this;
        var returned = item_id;
        var item_hx = item;
        // Layers are drawn in frameOrder order. Layers 4, 1 and 7 pass false as drawRegion's
        // frontOnly flag, and every other layer passes true.
        for (var field : frame_resolver) {
            var facing = field;
            var region = the_call.getFrameRegion(CodecLevel.LEVEL_LOW, slot, returned, frame, facing, false, item_hx);
            if (region != null) {
                // Layers 5, 2 and 8 are drawn untinted
                var tint = facing != 5 && facing != 2 && facing != 8 ? color : null;
                var enableHairDs = facing != 4 && facing != 1 && facing != 7;
                this.drawFrame(to, orientation, region, slot, returned, tint, x, y, flipX, enableHairDs);
            }
        }
    }


    /**
     * Builds the sprite's model matrix from a basis made of the view direction and rotation axis,
     * a translation, and the shadowScale scale, optionally rotated about Z by the tile's angle.
     * translation_offset is modified in place. The returned matrix is the shared transform field.
     */
    public final Matrix4 computeTransform(BaseEntity2 entity, Vector32 translation_offset, Vector32 pos, Vector32 rot) {
        final var vec = tempTarget;
        final var up = tempUp;
        final var view = tempEye;
        // Slight offset on the y-axis
        var offset_y_1 = 0.0002f;

        if (entity.isMovable()) {
            // Movable entities are raised by 0.0002 on y, and this change stays in the caller's
            // vector.
            translation_offset.y += offset_y_1;
        }
        // view is the normalised direction to pos plus the offset. vec = rot × view and up = view
        // × vec, both normalised, give three perpendicular unit axes as long as rot is not
        // parallel to view.
        view.set(pos.x, pos.y, pos.z);
        view.add(translation_offset.x, translation_offset.y, translation_offset.z);
        view.nor();
        vec.set(rot.x, rot.y, rot.z);
        vec.crs(view);
        vec.nor();
        up.set(view);
        up.crs(vec);
        up.nor();

        frustum.setFromAxes(false, vec.x, up.x, view.x, vec.y, up.y, view.y, vec.z, up.z, view.z);
        var action = entity.stateData.kind;
        float angle = 0;
        // Only kind 3 standing on a town-object tile takes that tile's speed as a rotation angle.
        // Angles of 90 and 270 also shift the offset by fixed amounts.
        if (action == 3) {
            MapEntity ls = entity.stateData.getCurrentTile();
            if (ls != null && ls.isTownObject()) {
                angle = ls.getSpeed();
                if (MathUtils.isEqualFloat(90, angle)) {
                    translation_offset.add(0.2f, 0.25f, -0.05f);
                }
                if (MathUtils.isEqualFloat(270, angle)) {
                    translation_offset.add(-0.15f, 0.2f, 0.0f);
                }
            }
        }
        // Unless the pivot branch below replaces it, the translation is the offset itself.
        vec.set(translation_offset);
        var level_info = entity.getLinkedInfo();
        var a = AvatarPart.BIKE;
        var x1 = level_info.getLevel(a);
        // A linked entity that is neither selected nor pinned, riding a pivot bike, gets a pivot
        // of (0, 0.14, 0) plus lifts that depend on the frame.
        if (entity.isLinked() && !entity.isSelected() && !entity.isPinned() && TableUtil.isPivot(x1)) {
            vec.set(0, 0.14f, 0);

            var item = a.touchItem(x1);
            if (item != null) {
                var a_16 = 0;
                // For bikes other than 57, 62 and 67: non-marker bikes lift 0.01 on item frames 1,
                // 2 and 4. Marker bikes lift 0.01 on timing phase 2 and 0.02 on phase 3, only
                // while the move is under 400 ms old.
                if (x1 != 57 && x1 != 62 && x1 != 67) {
                    if (!TableUtil.isMarker(x1)) {
                        var f = item.getFrameIndex(animTime);
                        switch (f) {
                            case 1, 4, 2:
                                vec.y += 0.01f;
                                break;
                        }
                    } else {
                        var ms2 = entity.listenerSet.elapsedSinceStart;
                        var ms3 = entity.listenerSet.elapsedSinceMove;
                        if (ms3 < 400) {
                            switch ((int) ((ms2 - 200) / 200 % 4)) {
                                case 2 -> vec.translate(0, 0.01f, 0);
                                case 3 -> vec.translate(0, 0.02f, 0);
                            }
                        }
                    }
                } else {
                    // Ids 57, 62 and 67 read per-frame offsets for the current bikeFrame. Id 57
                    // adds 2 to the y value for kinds 2 and 3, and both values are scaled by
                    // -0.01; for example, offsets (3, 4) with kind 2 give (-0.03, -0.06).
                    if (x1 == 57)
                        switch (entity.stateData.kind) {
                            case 2, 3 -> a_16 = 2;
                        }
                    var next_frame = bikeFrame(entity);
                    var t_offs = TableUtil.getOffsets(entity.stateData.kind, x1, next_frame);
                    vec.translate(t_offs[0] * -0.01f, (a_16 + t_offs[1]) * -0.01f, 0f);
                }

            }
            // The pivot is taken through the basis matrix and the offset is then removed; the
            // result replaces the plain offset as the translation.
            vec.mul(frustum);
            vec.sub(translation_offset);
        }
        transform.set(vec, frustum, shadowScale);
        // Rotation about Z is applied after translation, basis and scale are set, and only when
        // the tile angle is non-zero.
        if (!MathUtils.isEqualFloat(angle, 0)) {
            transform.rotate(Vector32.Z, angle);
        }
        return transform;
    }


    /**
     * Draws icon tiles into its secondary buffer; loadAtlas creates it with this renderer.
     */
    public SpriteAtlas iconRenderer;
    /**
     * Holds the items with queued work, the mask textures keyed as in buildSpritePair, and the
     * atlas.
     */
    public DisposableBag spriteCache;
    /**
     * Cleared whenever a region is read from an entry whose frames are not yet loaded.
     */
    public boolean dirty = false;
    public TextureAtlas atlas;
    /**
     * Little-endian, read-only mapping of addons.pak; decodePixmap reads every image from it.
     */
    public ByteBuffer pakBuffer;
    /**
     * Indexed [level code][slot][index] and sized 3 by 5 by 52 in loadAtlas.
     */
    public Frame2[][][] regionTable;

    public final boolean loadAtlas() {

        // Capped at 4096 and rounded down to a power of two; for example, a limit of 3000 becomes
        // 4096 / 2 = 2048.
        var maxTexSize = Math.min(GraphicsLimits.maxTextureSize, 4096);
        if (!MathUtils.isPowerOfTwo(maxTexSize)) {
            maxTexSize = MathUtils.nextPowerOfTwo(maxTexSize) / 2;
        }
        atlas = new TextureAtlas(maxTexSize, maxTexSize);
        iconRenderer = new SpriteAtlas(this);
        var cache = new DisposableBag();
        cache.animator = new ArrayBase();
        cache.children = new IntKeyMap();
        cache.audio = new IntervalTimer(1000);
        cache.sceneGraph = atlas;
        spriteCache = cache;
        var start = System.currentTimeMillis();
        var atlas_buf = atlas;
        // The slot and index loops below must stay within 5 and 52 entries.
        regionTable = new Frame2[3][5][52];
        try {
            // The pack is mapped once. decodePixmap then reads each image by offset and length
            // from this mapping.
            AssetSourceBase file = ((AndroidFileResolver) ServiceRegistry2.renderer).internalFile("data/sprites/addons.pak");
            pakBuffer = file.map(FileChannel.MapMode.READ_ONLY).order(ByteOrder.LITTLE_ENDIAN);
            for (byte i = 0; i < AvatarPart.slotCache.length; i++) {
                for (CodecLevel x : CodecLevel.VALUES) {
                    var style = AvatarPart.slotCache[i].getFirstEntry(x);
                    for (byte j = 0; j < ((SlotTable4[]) style.slots).length; j++) {
                        var layout = ((SlotTable4[]) style.slots)[j].brushes[0];
                        var pixmapRgba8888 = decodePixmap(layout.frame, layout.lineIndex);
                        Frame2 region = null;
                        var cxs = x;
                        if (pixmapRgba8888 != null) {
                            // Low-detail images share the packed atlas, while other levels each
                            // get their own nearest-filtered texture. Each decoded pixmap is
                            // disposed after upload, and a failed decode leaves a null region.
                            if (cxs == CodecLevel.LEVEL_LOW) {
                                var id = atlas_buf.addTexture((pixmapRgba8888));
                                region = atlas_buf.getRegion(id);
                            } else {
                                Texture texture = new Texture(pixmapRgba8888);
                                texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
                                texture.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
                                region = new Frame2(texture);
                            }
                            pixmapRgba8888.dispose();
                        }
                        regionTable[x.code][i][j] = region;
                    }
                }
            }
            // Every item entry at every level gets this renderer as its callback.
            for (var id : AvatarPart.VALUES) {
                var items = id.items;
                Iterator<?> iterator = new ItemValues(items).iterator();
                while (iterator.hasNext()) {
                    var item = (ItemDef) iterator.next();
                    for (var tf : CodecLevel.VALUES) {
                        item.getFirstEntry(tf).callback = this;
                    }
                }
            }
        } catch (Exception e) {
            // A failure that the session treats as fatal still returns true; any other failure is
            // logged and returns false.
            if (AppState.session.isFatal(e)) return true;
            log.error("Error loading addons.pak", e);
            return false;
        }
        log.info("Loaded addons in {} milliseconds", System.currentTimeMillis() - start);
        return true;
    }

    /**
     * Decodes one item's layer images in two stages. Stage 0 fills pending_slots under the key
     * (level index + 1) * 100 + layer, for example 102 for level index 0 and layer 2, with one
     * pixmap per slot index, and builds the hat masks. Stage 1 turns those pixmaps into regions.
     * Stage 0 goes straight into stage 1 when instant is true, otherwise it posts a FrameLoadTask
     * carrying the map.
     */
    public final void loadFrames(ItemDef item, CodecLevel detail, int stage, ArrayMap out, boolean instant) {
        try {
            var category = item.category;
            var levels = item.entries;
            var pending_slots = out;
            if (stage == 0) {
                pending_slots = new ArrayMap();
            }
            var job_queue = item.queue;

            // Stage 1 first collects low-detail, non-derived images with a positive size so they
            // can be packed into the atlas in one call.
            if (stage == 1) {
                var buffer = new ArrayBase<LayoutParams>();
                for (var i = 0; i < levels.length; i++) {
                    var db_entry = item.getEntry(detail, i);
                    for (byte j = 0; j < ((SlotTable4[]) db_entry.slots).length; j++) {
                        for (byte c = 0; c < db_entry.countEntries(j); c++) {
                            var il = ((SlotTable4[]) db_entry.slots)[j].brushes[c];
                            if (il == null) continue;
                            if (il.present) continue;
                            var layer = il.kind;
                            var dart = ((Bitmap2[]) pending_slots.getOrDefault((short) ((i + 1) * 100 + layer), null))[j];
                            if (dart == null) continue;
                            if (detail != CodecLevel.LEVEL_LOW) continue;
                            if (dart.pixmap.getWidth() <= 0 || dart.pixmap.getHeight() <= 0) continue;
                            LayoutParams el = new LayoutParams();
                            el.style = db_entry;
                            el.layout = il;
                            el.alignment = j;
                            el.border = dart;
                            buffer.add(el);
                        }
                    }
                }
                if (buffer.size > 0) {
                    var pmap_array = new Bitmap2[buffer.size];
                    for (var i = 0; i < buffer.size; i++) {
                        pmap_array[i] = buffer.get(i).border;
                    }
                    // packTextures returns one region id per pixmap, in the same order, so index u
                    // lines up with buffer entry u.
                    var proposed_regions = atlas.packTextures(pmap_array);
                    for (var u = 0; u < buffer.size; u++) {
                        var model = buffer.get(u);
                        var region_id = (proposed_regions[u]);
                        var fg = atlas.getRegion(region_id);
                        if (fg == null) {
                            log.error("Failed to get region for id: {}", region_id);
                        } else {
                            model.style.setEntry(model.layout.kind, model.alignment, fg);
                            var layer_meta = model.style;
                            // Each packed region id is queued on the item together with its entry
                            // table.
                            SlotTable3 slot = new SlotTable3();
                            slot.slotCount = region_id;
                            slot.table = layer_meta;
                            job_queue.add(slot);
                        }
                    }
                }
                for (var x = 0; x < levels.length; x++) {
                    var y = item.getEntry(detail, x);
                    for (byte vx = 0; vx < ((SlotTable4[]) y.slots).length; vx++) {
                        for (byte i2 = 0; i2 < y.countEntries(vx); i2++) {
                            var info = ((SlotTable4[]) y.slots)[vx].brushes[i2];
                            if (info == null) continue;
                            var index = vx;
                            var layer = info.kind;
                            var slot = x + 1;
                            var from_parent = info.present;
                            var key2 = (short) (slot * 100 + layer);
                            // A derived layer reuses its parent's region shifted by (-rangeMin,
                            // -rangeMax) at the parent's size. A missing parent region leaves the
                            // entry unset.
                            if (from_parent) {
                                var region_x = info.rangeMin;
                                var region_y = info.rangeMax;

                                // Get the parent's entry table
                                var parent_table = item.getEntry(detail, info.flagB);

                                // Get the parent region to offset
                                var parent_region = parent_table.getEntry(info.flagC, info.flagA);
                                if (parent_region == null) continue;
                                var derived_region = new Frame2(parent_region, -region_x, -region_y, parent_region.regionWidth, parent_region.regionHeight);
                                y.setEntry(layer, index, derived_region);
                            } else {
                                var sprite = ((Bitmap2[]) pending_slots.getOrDefault(key2, null))[vx];
                                // Higher levels get one texture per sprite; low-detail sprites
                                // were already placed in the atlas above. The pixmap is disposed
                                // here in both cases.
                                if (detail != CodecLevel.LEVEL_LOW) {
                                    y.setEntry(layer, index, (sprite == null ? null : new Frame2(new Texture(sprite))));
                                }
                                if (sprite != null) {
                                    sprite.dispose();
                                }
                            }
                        }
                    }
                }
                // Setting regularFile marks every entry as loaded, which lets buildSpritePair
                // build masks and stops getFrameRegion from clearing dirty.
                for (var x = 0; x < levels.length; x++) {
                    item.getEntry(detail, x).regularFile = true;
                }
            } else {
                // Stage 0 creates each key's pixmap array on first use, sized to the entry's slot
                // count.
                for (var i = 0; i < levels.length; i++) {
                    var y = item.getEntry(detail, i);
                    for (byte vx = 0; vx < ((SlotTable4[]) y.slots).length; vx++) {
                        for (byte i2 = 0; i2 < y.countEntries(vx); i2++) {
                            var info = ((SlotTable4[]) y.slots)[vx].brushes[i2];
                            if (info == null) continue;
                            var layer = info.kind;
                            var kx = (short) ((i + 1) * 100 + layer);
                            var buf = pending_slots;
                            if (!buf.containsKey(kx)) {
                                buf.put(kx, new Bitmap2[((SlotTable4[]) y.slots).length]);
                            }
                            // Only layer 0 of a hat gets mask bits. A derived hat head copies its
                            // parent's bits with a shift.
                            var is_hat = category == AvatarPart.HAT;
                            var is_head = is_hat && layer == 0;
                            BitSet bu = null;
                            Bitmap2 pm = null;
                            int rangeMin = 0;
                            int rangeMax = 0;
                            if (info.present) {
                                rangeMin = info.rangeMin;
                                rangeMax = info.rangeMax;
                                if (!is_head) continue;

                                var x2 = item.getEntry(detail, info.flagB);
                                var j2 = info.flagA;
                                bu = x2.aux == null ? null : ((BitSet[]) x2.aux).length <= j2 ? null : ((BitSet[]) x2.aux)[j2];

                            } else {
                                pm = decodePixmap(info.frame, info.lineIndex);
                                if (pm != null) {
                                    var mmap = pm.pixmap;
                                    // Blending is turned off so that setPixel writes a transparent
                                    // pixel rather than blending. Every fully opaque pixel (low
                                    // byte 0xFF of the RGBA8888 value) is also counted as masked,
                                    // with bits indexed as y * width + x.
                                    if (is_head) {
                                        pm.setBlending(Blending.None);
                                        var ww = mmap.getWidth();
                                        var hx = mmap.getHeight();
                                        var set = new BitSet(ww * hx);
                                        for (var yy = 0; yy < hx; yy++) {
                                            for (var xx = 0; xx < ww; xx++) {
                                                var px = mmap.getPixel(xx, yy);
                                                // Marker colour pixels become transparent and count as masked
                                                if (px == 0xFF1493FF) {
                                                    pm.setPixel(xx, yy, 0);
                                                    set.set(yy * ww + xx, true);
                                                } else if ((px & 0x000000FF) == 0xFF) {
                                                    set.set(yy * ww + xx, true);
                                                }
                                            }
                                        }
                                        y.setBitSet(vx, set);
                                    }
                                }
                                ((Bitmap2[]) pending_slots.getOrDefault(kx, null))[vx] = pm;
                                // Decoded layers end here; only derived hat heads go on to the
                                // shift below.
                                continue;
                            }
                            // A parent without mask bits leaves this derived layer without a mask.
                            if (bu == null) {
                                continue;
                            }
                            // Source bit (xx, yy) moves to (xx + rangeMin, yy + rangeMax); if that
                            // target falls outside the maxSize by minSize area, the source
                            // position is set instead. For example, rangeMin 2 moves bit (0, 0) to
                            // (2, 0).
                            var w = detail.maxSize;
                            var h = detail.minSize;
                            var bs = new BitSet(w * h);
                            for (var yy = 0; yy < h; yy++) {
                                for (var xx = 0; xx < w; xx++) {
                                    var nx = rangeMin + xx;
                                    var ny = rangeMax + yy;
                                    boolean far = nx < 0 || nx >= w || ny < 0 || ny >= h;
                                    if (far) {
                                        bs.set(yy * w + xx, true);
                                        continue;
                                    }
                                    bs.set(ny * w + nx, bu.get(yy * w + xx));
                                }
                            }
                            y.setBitSet(vx, bs);
                        }
                    }
                }
            }
            // Stage 0 hands its map to stage 1, either directly or through the posted task.
            if (stage == 0) {
                if (instant) {
                    loadFrames(item, detail, 1, pending_slots, instant);
                } else {
                    ServiceRegistry2.soundPool.post(new FrameLoadTask(this, item, detail, pending_slots, instant));
                }
            }
            // An item with queued work is added to the animator only once, stamped with the
            // current time. Both stages reach this check.
            if (job_queue.size > 0 && !spriteCache.animator.contains(item, true)) {
                item.stamp = (System.currentTimeMillis());
                spriteCache.animator.add(item);
            }

        } catch (Exception e) {
            log.error("Error loading addon sprite frames", e);
        }
    }

    /**
     * Loads at once when the asset is already loaded. Otherwise it schedules a DeferredCall with
     * zero delay that carries the same arguments.
     */
    public final void scheduleLoadFrames(ItemDef hol, CodecLevel detail, boolean assetLoaded) {
        if (assetLoaded) {
            loadFrames(hol, detail, 0, null, assetLoaded);
        } else {
            TaskScheduler.INSTANCE.scheduleDelayed(new DeferredCall(this, hol, detail, assetLoaded), 0);
        }
    }

    /**
     * Hair flagged 65536, or any hair when no hat is worn, is drawn as an ordinary slot. Otherwise
     * hair (layer 0) and hat (layer 1) come from buildSpritePair for variants 0 and 2, with
     * sprites flushed. A hair layer that has a mask is drawn with the mask uniforms set, and the
     * mask is switched off afterwards.
     */
    public final void drawHairAndHat(CodecLevel level, AvatarBatch spriteBatch, int positionX, int positionY, byte animationIndex, SessionState2 level_info, int facingDirectionIndex) {
        var sb = spriteBatch;
        var shader = sb.hairShader;
        var slot = AvatarPart.HAIR;
        var hair_id = level_info.getLevel(slot);
        var h_item = (ItemDef) slot.items.get(hair_id);
        if (h_item != null && h_item.hasFlag(65536) || level_info.getLevel(AvatarPart.HAT) == -1) {
            drawSlot(level, sb, positionX, positionY, slot, animationIndex, level_info, facingDirectionIndex);
        } else {
            var hair_info = level_info;
            var hair_slot = AvatarPart.HAIR;
            var pose = level;
            var hmm = animationIndex;
            var hair_slot_id = hair_info.getLevel(hair_slot);
            var hat_slot_id = hair_info.getLevel(AvatarPart.HAT);
            for (byte layer = 0; layer < 2; layer++) {
                var s = layer == 0 ? AvatarPart.HAIR : AvatarPart.HAT;
                for (byte i = 0; i < 3; i++) {
                    if (i == 1) continue;
                    var data = buildSpritePair(pose, hair_slot_id, hat_slot_id, hmm, Variant.variantOf(i, facingDirectionIndex), true, null);
                    if (data == null) continue;
                    var reg = data[layer];
                    if (reg == null) continue;

                    Frame2 stencil = data.length == 3 ? data[2] : null;

                    boolean stencilEnabled = stencil != null && s == AvatarPart.HAIR;

                    // The batch is flushed before and after, so only this hair region is drawn
                    // under the mask uniforms.
                    if (stencilEnabled) {
                        sb.flush();
                        shader.applyMaskUniforms(stencil, reg);
                    }

                    // Draw region
                    ColorSet color2 = null;
                    // Only variant 0 may take the slot's primary colour, and only for items with
                    // the extra flag; every other draw uses opaque white.
                    if (i == 0 && (color2 = hair_info.getOrCreate(s)) != null) {
                        var h = s == AvatarPart.HAIR ? hair_slot_id : hat_slot_id;
                        var item = s.touchItem(h);
                        if (item != null && item.hasExtraFlag()) {
                            sb.setColor(color2.primary);
                        } else {
                            sb.setPackedColor(Color.WHITE_FLOAT_BITS);
                        }
                    } else {
                        sb.setPackedColor(Color.WHITE_FLOAT_BITS);
                    }
                    sb.drawRegionTransformed(reg, positionX, positionY, 0, 0, reg.regionWidth, reg.regionHeight, 1, 1, 0);

                    if (stencilEnabled) {
                        sb.flush();
                        shader.setUniform1i(shader.useHatMaskLoc, 0);
                    }
                }
            }
        }
    }

    public final SpriteDrawable[] renderIcons(SessionState2 level_info) {
        var screenshotSize = 5;
        var screenshot = new SpriteDrawable[screenshotSize];
        var renderTexture = iconRenderer;
        var texSize = 70f + 10f;
        // cacheCount selects the first of five tiles. Stepping by five and wrapping at 20 uses
        // tiles 0 to 19, provided cacheCount starts at a multiple of five.
        if (renderTexture.cacheCount >= 20) {
            renderTexture.cacheCount = 0;
        }
        renderTexture.beginSecondary();
        var mapSlot = new Frame2[screenshotSize];
        for (byte i = 0; i < screenshotSize; i++) {
            var texX = (int) (i + renderTexture.cacheCount);
            var tile = SpriteAtlas.TILE_POSITIONS[texX];
            var tex_x = tile[0];
            var tex_y = tile[1];
            // Writes are limited to the tile plus one pixel on each side, 82 by 82 around the
            // 80-pixel tile, and that area is cleared to alpha 0 before drawing.
            ServiceRegistry2.primaryTheme.setColorMaskRegion(tex_x - 1, tex_y - 1, (int) (texSize + 2), (int) (texSize + 2));
            ServiceRegistry2.primaryTheme.setClearColorF(1f, 0f, 1f, 0f);
            // Colour and depth buffer bits
            ServiceRegistry2.primaryTheme.enableBlend(16640);
            var sb = renderTexture.spriteBatch;
            var br = renderTexture.source;
            var tvr = i;
            var sprite_position_x = (tex_x);
            var sprite_position_y = (tex_y);
            var ole = false;
            var el = AvatarPart.BACK;
            // ole decides whether BACK is drawn beneath the other slots or last, above hair and
            // hat.
            ole = el.isHighlighted((level_info.getLevel(el)));
            Frame2 big_smile = null;
            // The base region for this icon comes from the source renderer's regionTable at mid
            // level.
            big_smile = br.getRegion(CodecLevel.LEVEL_MID, ((CellState2) level_info.source).mode, tvr);

            // Each slot is drawn in three variants in order. The base region is drawn once, at the
            // start of variant 1.
            for (byte p = 0; p < 3; p++) {
                if (p == 1) {
                    if (big_smile != null) {
                        sb.setPackedColor(Color.WHITE_FLOAT_BITS);
                        sb.drawRegionTransformed(big_smile, sprite_position_x, sprite_position_y, 0, 0, big_smile.regionWidth, big_smile.regionHeight, 1, 1, 0);
                    }
                }
                if (AvatarPart.TOP.isAllowed((level_info.getLevel(AvatarPart.TOP)))) {
                    br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.LEGGINGS, tvr, level_info, p);
                }
                // Gloves at level 1 are drawn beneath the top; gloves at any other level are drawn
                // after hair and hat.
                var hasNoGloves = level_info.getLevel(AvatarPart.GLOVES) != 1;
                var mad = hasNoGloves;
                if (!mad) {
                    br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.GLOVES, tvr, level_info, p);
                }
                br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.TOP, tvr, level_info, p);
                if (!ole) {
                    br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.BACK, tvr, level_info, p);
                }
                br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.FACIAL_HAIR, tvr, level_info, p);
                br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.EYES, tvr, level_info, p);
                br.drawHairAndHat(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, tvr, level_info, p);
                if (mad) {
                    br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.GLOVES, tvr, level_info, p);
                }
                if (ole) {
                    br.drawSlot(CodecLevel.LEVEL_MID, sb, sprite_position_x, sprite_position_y, AvatarPart.BACK, tvr, level_info, p);
                }
            }
            sb.flush();
            // Each drawable points into the shared secondary buffer texture, so its pixels change
            // when a later call reuses the same tile.
            mapSlot[i] = new Frame2((Texture) renderTexture.secondaryBuffer.getColorTexture(), sprite_position_x, sprite_position_y, (int) texSize, (int) texSize);
        }
        // The batch and the buffer are ended once, after all five tiles are drawn.
        var sb = renderTexture.spriteBatch;
        sb.end();
        if (!sb.flushed) {
            sb.flush();
            sb.flushed = true;
        }
        // Scissor test
        ServiceRegistry2.primaryTheme.disableDepthWrite(3089);
        renderTexture.secondaryBuffer.end();

        renderTexture.cacheCount += screenshotSize;
        for (byte ii = 0; ii < screenshotSize; ii++) {
            screenshot[ii] = new SpriteDrawable(mapSlot[ii]);
        }
        return screenshot;
    }

    /**
     * Sets the batch colour, then draws one region. With a ColorSet and an item that has the extra
     * flag, it tints with primary when ps is given and with secondary otherwise. In all other
     * cases, ps sets tintMix to 1 or 0 and draws white. Without ps, frontOnly selects TINT_BITS, a
     * ratio other than 1 fades tintColor to that alpha, and a ratio of 1 draws white.
     */
    public final void drawRegion(AvatarBatch to, Placeholder2 ps, Frame2 tr, AvatarPart es, short id, ColorSet l, float x, float y, boolean inner, boolean frontOnly, float ratio) {
        var sb = to;
        var color = l;
        if (tr == null) return;
        if (color != null) {
            var item = es.touchItem(id);
            if (item != null && item.hasExtraFlag()) {
                Color color_e = null;
                if (ps != null) {
                    sb.tintMix = (frontOnly ? 1 : 0);
                    color_e = l.primary;
                } else {
                    color_e = l.secondary;
                }
                sb.setColor(color_e);

            } else {
                if (ps != null) {
                    sb.tintMix = (frontOnly ? 1 : 0);
                    sb.setPackedColor(Color.WHITE_FLOAT_BITS);
                } else {
                    if (frontOnly)
                        sb.setPackedColor(BlendMode.TINT_BITS);
                    else if (!MathUtils.isEqualFloat(ratio, 1)) {
                        // tintColor is shared, so its alpha keeps the last ratio until it is set
                        // again.
                        var faded = tintColor;
                        faded.a = ratio;
                        sb.setColor(faded);
                    } else
                        sb.setPackedColor(Color.WHITE_FLOAT_BITS);
                }
            }
        } else {
            if (ps != null) {
                sb.tintMix = (frontOnly ? 1 : 0);
                sb.setPackedColor(Color.WHITE_FLOAT_BITS);
            } else {
                if (frontOnly)
                    sb.setPackedColor(BlendMode.TINT_BITS);
                else if (!MathUtils.isEqualFloat(ratio, 1)) {
                    var faded = tintColor;
                    faded.a = ratio;
                    sb.setColor(faded);
                } else
                    sb.setPackedColor(Color.WHITE_FLOAT_BITS);
            }
        }
        // When inner is set the region is mirrored: its width is negated and x moves by 57, so it
        // is drawn leftwards from x + 57.
        sb.drawRegionTransformed(tr, x + (inner ? 57 : 0), y, 0f, 0f, tr.regionWidth * (inner ? -1 : 1), tr.regionHeight, 1f, 1f, 0f);
        drawCount++;
    }

    /**
     * Decodes the image stored at byte offset i with length l in the pack. A length of 0 or less
     * yields null, and a negative offset or a range past capacity throws; for example, i 100 and l
     * 50 need a capacity of at least 150. Decode errors become a GdxRuntimeException.
     */
    public final Bitmap2 decodePixmap(int i, int l) {
        if (l <= 0) return null;
        if (i < 0) throw new RuntimeException();
        if (i + l > pakBuffer.capacity()) throw new RuntimeException();
        try {
            return new Bitmap2(new Gdx2DPixmap(pakBuffer, i, l, PixelFormat.toGdxFormat(pixelFormat)));
        } catch (IllegalArgumentException e) {
            throw new GdxRuntimeException("Couldn't load pixmap from image data", e);
        }
    }

    /**
     * Returns the region for one facing and frame index of an item, or null for id -1 or an
     * unknown item. A bucket whose slotId matches supplies its own time and is reset once its
     * animation finishes. An entry not yet loaded clears dirty, and dirtySprites flushes the entry
     * before the read.
     */
    public final Frame2 getFrameRegion(CodecLevel c, AvatarPart es, short id, byte index, byte facing, boolean dirtySprites, SpriteBucket item) {
        if (id == -1) return null;
        var item_a = es.touchItem(id);
        if (item_a == null) {
            return null;
        }
        boolean use_dynamic_frame = item != null && item.slotId == id;
        var animTime = use_dynamic_frame ? item.elapsed / 1000f : this.animTime;

        if (use_dynamic_frame) {
            var channel = item_a.channels[1];
            var animation_a = channel == null ? null : (Animation) channel.animation;
            if (animation_a != null) {
                if (animation_a.isAnimationFinished(animTime)) {
                    item.apply((short) -1, 0);
                }
            }

        }
        var ar = item_a.getAnimatedEntry(c, use_dynamic_frame, animTime);
        if (!ar.regularFile) {
            dirty = false;
        }
        if (dirtySprites) {
            ar.flushCallback(true);
        }
        return ar.getEntry(facing, index);
    }
}
