/*
 * Draws one Npc's item each frame, either into a 3D ModelBatch through renderItem or onto a
 * FlippedSpriteBatch through renderWorldItem, choosing the way by the Npc's kind and itemId. Both
 * entry points first call AppState.inputHandler.prepareEntity and hand off to the base class when
 * spriteIndex is positive. The 3D path edits the inherited modelPos in place, then positions the
 * cached sprites or model from it; drawOverlay adds the animated lock frame, and computeTint gives
 * an alpha that depends on distance and time of day to both paths. onReset recomputes sprintBob
 * from the frame catalog and, for kind 3 item 230, starts the handOffset.y countdown that
 * renderItem then drains.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Draws an Npc's item in two ways: as 3D billboards or models through renderItem, and flat
 * through a sprite batch in renderWorldItem. mainSprite, overlaySprite and modelInstance are
 * cached across frames and rebuilt only on the conditions noted below.
 */
public class ItemSprite extends BaseSprite {

    /**
     * Loaded lazily from one of four sources depending on the branch (ItemRules.loadModel,
     * ModelCache2.loadById, loadItem or loadTm); it is disposed only in the ItemRules branch, on
     * the isFrozen flag or the dev key combination.
     */
    public AnimModel modelInstance;

    /**
     * Grows by deltaTime in the category 2, 3 and 4 model branches and is applied with setTime
     * just before queuing; the ItemRules branch ignores it and calls animate with the frame delta
     * instead.
     */
    public float animTime;
    /**
     * Allocated once by computeTint and overwritten on every call, so callers share the same
     * instance.
     */
    public Color tintColor;
    /**
     * Fixed white at alpha 0.8, created on first use by either path for item 301.
     */
    public Color ghostColor;

    /**
     * mainSprite is rebuilt only when its grid size no longer matches, so scale changes made later
     * in renderItem persist into the next frame; overlaySprite is shared by the category 10
     * overlay layer, the category 2 lock frame and drawOverlay.
     */
    public Sprite3D mainSprite, overlaySprite;
    /**
     * Same object passed to the base constructor, kept typed as Npc so its item fields can be read
     * directly.
     */
    public final Npc entity;

    public ItemSprite(Npc npc) {
        super(npc);
        this.entity = npc;
    }

    // frame index by facing and walk phase, chosen by the number of frames in the set
    public static final int[][] DIR_FRAMES_16 = {{11, 12, 13, 14}, {0, 8, 9, 10}, {15, 1, 2, 3}, {4, 5, 6, 7}};
    /**
     * Eight-frame sets alternate two frames per row, e.g. row 0 walks 2,3,2,3. Rows are indexed by
     * getEffectiveType() and columns by walkPhase, so a 16-frame set with type 1 and phase 2 shows
     * frame 9.
     */
    public static final int[][] DIR_FRAMES_8 = {{2, 3, 2, 3}, {0, 1, 0, 1}, {4, 5, 4, 5}, {6, 7, 6, 7}};
    public static final int[][] DIR_FRAMES_17 = {{12, 13, 14, 15}, {0, 9, 10, 11}, {16, 1, 2, 3}, {4, 5, 6, 7}};
    public static final int[][] DIR_FRAMES_32 = {{27, 28, 29, 30}, {0, 11, 0, 26}, {2, 1, 2, 3}, {4, 5, 6, 7}};

    /**
     * Returns true on every path, including the ones that draw nothing, so the return value does
     * not report whether anything was queued.
     */
    @Override
    public boolean renderItem(PoseNode node, ModelBatch renderer, Placeholder2 systemT253, int type, boolean flipX) {
        Npc target = entity;
        short itemId = target.itemId;
        byte categoryType = target.kind;
        AssetContext tileMap = AppState.prefs.archive;
        // Nothing can be looked up without the archive, so the frame is skipped.
        if (tileMap == null) {
            return true;
        }
        // An item id of 0 means no item, except for kinds 3 and 4, which can remap ids below (101
        // becomes 0 or 97).
        if (itemId == 0 && categoryType != 3 && categoryType != 4) {
            return true;
        }
        EntityOverlays actionDispatcher2 = AppState.inputHandler;
        // prepareEntity runs before the spriteIndex test so that it can set spriteIndex for this
        // frame.
        actionDispatcher2.prepareEntity(target);
        if (target.spriteIndex > 0) {
            super.renderItem(node, renderer, systemT253, type, flipX);
            return true;
        }
        // Shared static scratch vector, reset to unit scale right before each use below.
        Vector32 scaleVec = HeldItemRenderer.TEMP_POS_A;
        if (ItemRules.getInstance().hasModel(target.stateData.kind, itemId)) {
            // Dev-only reload: with the flag on, holding key 59 while key 46 is newly pressed
            // disposes the model so that the next step reloads it.
            if (ItemRules.devMode && modelInstance != null && ServiceRegistry2.dataStore.isKeyPressed(59) && ServiceRegistry2.dataStore.isKeyJustPressed(46)) {
                modelInstance.dispose();
                modelInstance = null;
            }
            // isFrozen is consumed here: the model is dropped and the flag cleared, which forces
            // one reload.
            if (target.isFrozen) {
                if (modelInstance != null) {
                    modelInstance.dispose();
                    modelInstance = null;
                }
                target.isFrozen = false;
            }

            if (modelInstance == null) {
                modelInstance = ItemRules.getInstance().loadModel(itemId);
            }

            if (modelInstance == null) {
                return true;
            }

            // Per-item nudges to modelPos, applied before it becomes the model translation.
            if (itemId == 2800) {
                modelPos.y -= 0.04f;
                modelPos.z += 0.12f;
            } else if (itemId == 2810) {
                modelPos.y -= 0.02f;
                modelPos.z -= 0.29f;
                modelPos.x -= 0.01f;
            }

            modelInstance.matrix.setTranslation(modelPos);

            modelInstance.animate(0, ServiceRegistry2.networkClient.deltaTime);

            renderer.prepareRenderable(modelInstance, systemT253);

            // The main model is queued even while loading, but the attachment and swing effect
            // wait until isLoaded is true.
            if (!modelInstance.isLoaded()) {
                return true;
            }
            // Items 2010 and 2050 draw their attachment model instead of a swing effect; the six
            // ids listed next get neither.
            if (itemId == 2010 || itemId == 2050) {
                AnimModel jack = modelInstance.attachment;
                if (jack != null) {
                    renderer.prepareRenderable(jack, systemT253);
                }

            } else if (itemId != 2400 && itemId != 2800 && itemId != 2810 && itemId != 2820 && itemId != 2860 && itemId != 2890) {
                renderSwingEffect(node, renderer, systemT253, false, false);
            }
            return true;
        }

        boolean frame0;

        Vector32 lookPos = weaponOffset;

        TextureCache spriteFrame;

        RenderableProvider node3 = null;

        if (categoryType == 10) {

            if (itemId >= 2000) {
                // Four-digit ids are folded to their prefix, e.g. 2050 becomes 205, before any
                // table lookup.
                itemId = (short) (itemId / 10);
            }

            // Sprite grid defaults to 32x32; item 201 uses 64x64 and the listed ids use 32x48,
            // which later moves them back 0.1 on z.
            int gridWidth = 32;
            int gridHeight = 32;
            if (itemId == 201) {
                gridWidth = 64;
                gridHeight = 64;
            } else if (itemId == 211 || itemId == 301 ||
                    itemId == 306 || itemId == 311 || itemId == 320 || itemId == 322) {
                gridWidth = 32;
                gridHeight = 48;
            }

            // frame0 decides whether the swing effect is drawn after the sprite; the 500-999 range
            // clears it.
            frame0 = FrameCatalog.hasSwingEffect(itemId);

            // item 1210 picks its sprite from the item table
            TextureCache spriteOverride = null;

            // Item 1210 reads synced value 1044 and entry 1504 to choose a spec id of
            // resolveFrame(120 or 121) plus 4095, then picks sprite 1 when the synced value is 0
            // and sprite 0 otherwise.
            if (itemId == 1210) {
                short sex = AppState.licenseState.activityHolder.lookupSynced((short) 1044);

                boolean witness = AppState.licenseState.activityHolder.isEntryPresent((short) 1504);
                short sr = (short) (Clock2.resolveFrame(witness ? (short) 120 : (short) 121, false, true, 0) + 4095);

                int type2 = sex == 0 ? 1 : 0;

                spriteOverride = AppState.prefs.archive
                        .findSpec(sr)
                        .pickSprite((byte) type2, 0);
            }

            if (spriteOverride != null) {
                spriteFrame = spriteOverride;

            } else {
                // EMPTY is the catalog's no-entry result; nothing is drawn then, not even the
                // swing effect.
                Cell sprite = FrameCatalog.INSTANCE.lookup(categoryType, itemId, false);
                if (sprite == FrameCatalog.EMPTY) {
                    return true;
                }

                spriteFrame = sprite.getSlot(type);
                // Even with no frame for this slot, the swing effect can still be drawn on its
                // own.
                if (spriteFrame == null) {
                    if (frame0) {
                        renderSwingEffect(node, renderer, systemT253, false, false);
                    }
                    return true;
                }
            }

            // The lookup with the flag set gives the optional second layer drawn over mainSprite.
            Cell textureBar2 = FrameCatalog.INSTANCE.lookup(categoryType, itemId, true);
            TextureCache spriteFrame2 = null;

            if (textureBar2 != FrameCatalog.EMPTY) {
                spriteFrame2 = textureBar2.getSlot(type);
            }

            // The sprite is reused across frames, and only its texture is swapped below, unless
            // the grid size changed since it was built.
            if (mainSprite == null || mainSprite.gridWidth != gridWidth || mainSprite.gridHeight != gridHeight) {
                mainSprite = Sprite3D.ofRegion(gridWidth, gridHeight, new Frame2(spriteFrame.getTexture()));
                mainSprite.setMirrored(BaseGameController.isDebugEnabled);
                // Items 284 and 277-279 use 0.0173 per grid unit and all others 0.0115, so a
                // 32-wide grid spans about 0.37 units.
                mainSprite.setUniformScale(itemId == 284 ? 0.0173f : itemId == 277 || itemId == 278 || itemId == 279 ? 0.0173f : 0.0115f);
                mainSprite.updateMatrix();
            }

            // The overlay is built on its first appearance and dropped when the item has no
            // overlay frame; it is not rebuilt when the grid size changes.
            if (overlaySprite == null && spriteFrame2 != null) {
                overlaySprite = Sprite3D.ofRegion(gridWidth, gridHeight, new Frame2(spriteFrame2.getTexture()));
                overlaySprite.setMirrored(false);
                overlaySprite.setUniformScale(itemId == 284 ? 0.0173f : itemId == 277 || itemId == 278 || itemId == 279 ? 0.0173f : 0.0115f);
                overlaySprite.updateMatrix();
            } else if (overlaySprite != null && spriteFrame2 == null) {
                overlaySprite = null;
            }

            // Stamps the frame with the current Clock2.now.
            spriteFrame.timestamp = Clock2.now;

            mainSprite.translate(modelPos);

            if (gridHeight == 48) {
                mainSprite.translation.add(0.0f, 0.0f, -0.1f);
            }

            // Item 301 (grid 48) with kind 3 ends at y +0.25 and z -0.03: +0.04/-0.14 here,
            // +0.21/+0.21 next, and the -0.1 for 48-tall grids above.
            if (itemId == 301) {
                byte aType = target.stateData.kind;

                if (aType == 2) {
                    mainSprite.translation.add(0.0f, 0.0f, -0.05f);

                } else if (aType == 3 || aType == 4) {
                    mainSprite.translation.add(0.0f, 0.04f, -0.14f);
                }
                mainSprite.translation.add(0.0f, 0.21f, 0.21f);

            } else if (itemId >= 500 && itemId < 1000) {
                // Ids 500-999 are stretched unevenly, e.g. 2.2 x 0.0115 = 0.0253 wide and 2.75 x
                // 0.0115 = 0.0316 tall, and they never get the swing effect.
                mainSprite.setScale(2.2f * (itemId == 284 ? 0.0173f : itemId == 277 || itemId == 278 || itemId == 279 ? 0.0173f : 0.0115f),
                        2.75f * (itemId == 284 ? 0.0173f : itemId == 277 || itemId == 278 || itemId == 279 ? 0.0173f : 0.0115f));
                mainSprite.translation.add(0.25f, 0.1f, -0.25f);
                mainSprite.updateMatrix();
                frame0 = false;
            } else if (itemId == 1210) {
                short sex = AppState.licenseState.activityHolder.lookupSynced((short) 1044);

                // Unless the synced value is 0 or 50, the sprite is raised and pulled forward and
                // shrunk to 0.01; that scale stays until the sprite is rebuilt.
                if (sex != 50 && sex != 0) {
                    mainSprite.translation.add(0.0f, 0.16f, -0.28f);
                    mainSprite.setUniformScale(0.01f);
                } else {
                    mainSprite.translation.add(0.0f, 0.0f, 0.1f);
                }
            }

            // lookPos is the inherited weaponOffset, so the billboard faces that point with Y up.
            mainSprite.lookAtFrom(lookPos, Vector32.UNIT_Y);
            mainSprite.setTexture(spriteFrame.getTexture());
            // Region swapping is tied to facing type 3 for both layers.
            mainSprite.swapRegion(getEffectiveType() == 3);

            if (spriteFrame2 != null) {
                spriteFrame2.timestamp = Clock2.now;
                overlaySprite.setTexture(spriteFrame2.getTexture());
                overlaySprite.swapRegion(getEffectiveType() == 3);
                // The overlay copies modelPos with set and clears dirty, instead of calling
                // translate as mainSprite does, so it ignores the per-item offsets added to
                // mainSprite.
                overlaySprite.translation.set(modelPos);
                overlaySprite.dirty = false;

                if (gridHeight == 48) {
                    overlaySprite.translation.add(0.0f, 0.0f, -0.1f);
                }

                overlaySprite.lookAtFrom(lookPos, Vector32.UNIT_Y);
            }

            switch (itemId) {
                case 294:
                case 295:
                case 296:
                    // Items 294-296 get the alpha from computeTint and, like 301, are queued with
                    // a null second argument instead of systemT253.
                    mainSprite.tint.color.set(computeTint(target.stateData.kind, itemId));
                    renderer.prepareRenderable(mainSprite, null);
                    break;

                default:
                    if (itemId == 301) {
                        if (ghostColor == null)
                            ghostColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);

                        mainSprite.tint.color.set(ghostColor);
                        renderer.prepareRenderable(mainSprite, null);

                    } else {
                        renderer.prepareRenderable(mainSprite, systemT253);
                    }
                    break;
            }

            if (overlaySprite != null) {
                renderer.prepareRenderable(overlaySprite, systemT253);
            }

            if (frame0)
                renderSwingEffect(node, renderer, systemT253, false, false);

            return true;

        } else if (categoryType == 2) {
            // Category 2 reads the TileSpec; an extraKind other than 0 draws the swing effect
            // first, then category 1 draws a billboard, category 2 a model, and anything else
            // nothing.
            float scaleX = 1.0f * target.scale;

            TileSpec sprite = AppState.prefs.archive.findSpec(itemId);

            if (sprite.extraKind != 0) {
                renderSwingEffect(node, renderer, systemT253, false, false);
            }

            if (sprite.category == 1) {
                spriteFrame = sprite.pickSprite(getEffectiveType(), walkPhase);
                if (spriteFrame == null) {
                    return true;
                }

                // The 32x32 grid here is fixed, so a sprite built at another size by a different
                // branch is replaced.
                if (mainSprite == null || mainSprite.gridWidth != 32 || mainSprite.gridHeight != 32) {
                    mainSprite = Sprite3D.ofRegion(32, 32, new Frame2(spriteFrame.getTexture()));
                }

                spriteFrame.timestamp = Clock2.now;
                mainSprite.setMirrored(BaseGameController.isDebugEnabled);

                // flagB equal to 2 doubles the scale and lifts the sprite by 0.16.
                if (sprite.flagB != 2) {
                    mainSprite.setUniformScale(0.011f * scaleX);
                    mainSprite.updateMatrix();
                } else {
                    mainSprite.setUniformScale(0.011f * scaleX * 2);
                    mainSprite.updateMatrix();
                    modelPos.y += 0.16f;
                }

                mainSprite.setTexture(spriteFrame.getTexture());

                // Larger Npcs lift the sprite and push it back, e.g. scale 1.5 on a 32 grid gives
                // (48-32)/32 = 0.5, so y rises 0.04 and z drops 0.08.
                if (scaleX > 1) {
                    modelPos.y += ((mainSprite.gridHeight * scaleX - 32) / 32) * 0.08f;
                    modelPos.z -= ((mainSprite.gridHeight * scaleX - 32) / 32) * 0.16f;
                }

                // Swapping happens only for spec kinds 5, 12 and 13 when facing type 3.
                mainSprite.swapRegion((sprite.kind == 5 || sprite.kind == 12 || sprite.kind == 13) && getEffectiveType() == 3);
                mainSprite.translate(modelPos);
                mainSprite.lookAtFrom(lookPos, Vector32.UNIT_Y);

                renderer.prepareRenderable(mainSprite, systemT253);

                // Locked Npcs get an animated overlay from catalog entry (10, 299); drawOverlay
                // and renderWorldItem use entry 298 instead.
                if (!target.isLocked) {
                    return true;
                }

                Cell textureBar = FrameCatalog.INSTANCE.lookup((byte) 10, 299, true);

                // The slot advances every 200 units of Clock2.now and wraps after 9, so it cycles
                // slots 0 through 8.
                TextureCache spriteFrame2 = textureBar.getSlot((int) (Clock2.now / 200L) % 9);
                if (spriteFrame2 == null) {
                    return true;
                }

                if (overlaySprite == null) {
                    Texture utexture = spriteFrame2.getTexture();
                    overlaySprite = Sprite3D.ofRegion(32, 32, new Frame2(utexture));
                    overlaySprite.setUniformScale(scaleX * 0.011f);
                    overlaySprite.updateMatrix();
                }

                overlaySprite.setMirrored(false);
                overlaySprite.setTexture(spriteFrame2.getTexture());

                overlaySprite.translation.set(modelPos);
                overlaySprite.dirty = false;
                overlaySprite.lookAtFrom(lookPos, Vector32.UNIT_Y);

                renderer.prepareRenderable(overlaySprite, systemT253);

                return true;

            } else if (sprite.category == 2) {
                // The model id comes from the spec's size field, and the flagC, flag and extra
                // fields give an offset in 1/64 units, e.g. 32 moves it 0.5.
                if (modelInstance == null) {
                    modelInstance = ModelCache2.getInstance().loadById(sprite.size);
                }

                if (modelInstance == null)
                    return true;

                animTime += ServiceRegistry2.networkClient.deltaTime;
                scaleVec.set(1, 1, 1);
                modelInstance.matrix.set(modelPos, tmpMatrixStack, scaleVec);
                modelInstance.matrix.translate(sprite.flagC / 64.0f,
                        sprite.flag / 64.0f,
                        sprite.extra / 64.0f);
                node3 = modelInstance;

            } else {
                return true;
            }

        } else if (categoryType == 3) {

            // 8192 draws nothing for kind 3, so the 8192 test in the next condition only matters
            // for kind 4.
            if (itemId == 8192)
                return true;

            // Item 101 becomes 0 when the primary Job2 exists and has a nonzero team, else 97.
            if (itemId == 101) {
                Job2 player = AppState.levelInfo.primary;

                if (player != null && player.team != 0) {
                    itemId = 0;
                } else {
                    itemId = 97;
                }
            }

            // Sprite frames are used for ids 4095-5094 or ids found in the tileSprites index; any
            // other id is loaded as a model below.
            if ((itemId >= 4095 && itemId <= 5094) || itemId == 8192 || AppState.prefs.tileSprites.index.contains(itemId)) {

                TextureCache[] chyyranSpriteData = AppState.prefs.tileSprites.getFrames(itemId);

                int num = 0;
                // Missing or one- or two-frame sets always show frame 0; an unknown length is
                // logged and also falls back to frame 0.
                if ((chyyranSpriteData == null || chyyranSpriteData.length == 1 || chyyranSpriteData.length == 2)) {
                    num = 0;

                } else if (chyyranSpriteData.length == 16) {
                    num = DIR_FRAMES_16[getEffectiveType()][walkPhase];

                } else if (chyyranSpriteData.length == 17) {
                    num = DIR_FRAMES_17[getEffectiveType()][walkPhase];

                } else if (chyyranSpriteData.length == 32) {
                    num = DIR_FRAMES_32[getEffectiveType()][walkPhase];

                } else {
                    System.out.println(itemId + " UNK sprite tex len = " + chyyranSpriteData.length);
                }

                if (itemId == 230) {
                    // Item 230 alternates frames 0 and 1 every 500 units of Clock2.now, whatever
                    // the set length.
                    num = (int) ((Clock2.now / 500) % 2);

                    modelPos.y += 0.08f;
                    modelPos.z -= 0.25f;

                    // onReset sets handOffset.y to 2; draining 0.5 per delta keeps the sprite
                    // black for 4 units of delta, after which the red, green and blue fade back at
                    // the same rate.
                    if (handOffset.y > 0) {
                        if (mainSprite != null) {
                            mainSprite.tint.color.set(0, 0, 0, 1);
                        }
                        handOffset.y -= 0.5f * ServiceRegistry2.networkClient.deltaTime;

                    } else if (mainSprite != null) {
                        // fade the tint back from black
                        Color px = mainSprite.getTint();
                        if (px.r < 1) {
                            float delta = 0.5f * ServiceRegistry2.networkClient.deltaTime;
                            float px2 = Math.min(1, delta);

                            px.r += px2;
                            px.g += Math.min(1, px2);
                            px.b += Math.min(1, px2);
                        }
                    }
                }

                // A null set leaves spriteFrame null, which ends the frame here.
                spriteFrame = chyyranSpriteData != null ? chyyranSpriteData[num] : null;

                if (spriteFrame == null) {
                    return true;
                }

                // This branch builds mainSprite only once, sized from the first texture, and never
                // rebuilds it here.
                if (mainSprite == null) {
                    Texture utexture = spriteFrame.getTexture();
                    mainSprite = Sprite3D.ofRegion(utexture.getWidth(), utexture.getHeight(), new Frame2(utexture));
                }

                spriteFrame.timestamp = Clock2.now;
                mainSprite.setMirrored(BaseGameController.isDebugEnabled);

                // 0.01171875 is 3/256, so a 32-pixel texture spans 0.375 units at scale 1.
                mainSprite.setUniformScale(target.scale * 0.01171875f);
                modelPos.y += 0.03125f;
                modelPos.z += 0.03125f;

                // 16x16 frames sit 0.08 lower and draw the swing effect with its first flag set;
                // larger frames draw it unflagged unless the item is 202 or 230.
                if (spriteFrame.pixmapWidth == 16 && spriteFrame.pixmapHeight == 16) {
                    modelPos.y -= 0.08f;
                    modelPos.z += 0.03125f;
                    renderSwingEffect(node, renderer, systemT253, true, false);
                } else {
                    if (itemId != 202 && itemId != 230) {
                        renderSwingEffect(node, renderer, systemT253, false, false);
                    }
                }

                if (itemId == 202) {
                    // Item 202 uses a fixed 1/64 scale, ignoring target.scale.
                    mainSprite.setUniformScale(0.015625f);

                } else if (itemId == 248) {
                    modelPos.x += 0.025f;

                } else if (itemId == 249) {
                    modelPos.x += 0.65f;
                }

                mainSprite.updateMatrix();
                mainSprite.setTexture(spriteFrame.getTexture());

                float rotation = 0;
                // In town, a nonzero tile speed is used as a rotation about Z; the values 90 and
                // 270 also shift the sprite.
                if (target.stateData.inTown) {
                    MapEntity slot = target.stateData.getCurrentTile();
                    if (slot.getSpeed() != 0) {

                        rotation = slot.getSpeed();

                        if (MathUtils.isEqualFloat(90, rotation)) {
                            modelPos.add(0.2f, 0.25f, -0.05f);
                        } else if (MathUtils.isEqualFloat(270, rotation)) {
                            modelPos.add(-0.15f, 0.2f, 0);
                        }
                    }
                }

                // set replaces the translation outright, and dirty is cleared so the lookAtFrom
                // and rotation below apply to this position.
                mainSprite.translation.set(modelPos);
                mainSprite.dirty = false;
                if (itemId == 202) {
                    // Item 202 looks from its own position, not from weaponOffset.
                    mainSprite.lookAtFrom(modelPos, Vector32.UNIT_Y);

                } else {
                    mainSprite.lookAtFrom(lookPos, Vector32.UNIT_Y);
                }

                if (!MathUtils.isEqualFloat(rotation, 0)) {
                    mainSprite.transform.rotate(Vector32.Z, rotation);
                }

                renderer.prepareRenderable(mainSprite, systemT253);
                // Queued after the main sprite so the lock frame goes on top.
                drawOverlay(renderer, systemT253);

                return true;

            } else {

                if (modelInstance == null) {
                    // Models are cached after the first successful load; a failed load retries on
                    // every frame.
                    modelInstance = ModelCache2.getInstance().loadItem(itemId);
                }

                if (modelInstance == null) {
                    return true;
                }

                animTime += ServiceRegistry2.networkClient.deltaTime;
                scaleVec.set(1, 1, 1);
                modelInstance.matrix.set(modelPos, tmpMatrixStack, scaleVec);
                modelInstance.matrix.translate(0.0f, -0.22f, 0.0f);

                node3 = modelInstance;
            }

        } else if (categoryType == 4) {

            if (itemId == 8192 || itemId == 349) {
                return true;
            }

            if (itemId == 101) {
                Job2 NPC = AppState.levelInfo.primary;

                if (NPC != null && NPC.team != 0) {
                    itemId = 0;
                } else {
                    itemId = 97;
                }
            }

            // Same scheme as kind 3, but with the sprites table and item 1 also taking the sprite
            // path.
            if ((itemId >= 4095 && itemId <= 5094) || itemId == 8192 || AppState.prefs.sprites.getFrames(itemId).length != 0 || itemId == 1) {

                TextureCache[] operatorSpriteData = AppState.prefs.sprites.getFrames(itemId);

                int num = 0;
                // Items 262-269 always show frame 0.
                if ((operatorSpriteData == null || operatorSpriteData.length == 1 || operatorSpriteData.length == 2) || itemId == 262 || (itemId >= 263 && itemId <= 269)) {
                    num = 0;
                } else if (operatorSpriteData.length == 7) {
                    // Seven-frame sets only cycle frames 0-4, each held for 150 units of
                    // Clock2.now.
                    num = (int) ((Clock2.now / 150) % 5);
                } else if (operatorSpriteData.length == 8) {
                    num = DIR_FRAMES_8[getEffectiveType()][walkPhase];

                } else if (operatorSpriteData.length == 16) {
                    num = DIR_FRAMES_16[getEffectiveType()][walkPhase];

                } else if (operatorSpriteData.length == 17) {
                    num = DIR_FRAMES_17[getEffectiveType()][walkPhase];

                } else if (operatorSpriteData.length == 32) {
                    num = DIR_FRAMES_32[getEffectiveType()][walkPhase];

                } else {
                    System.out.println(itemId + " UNK sprite tex len = " + operatorSpriteData.length);
                }

                spriteFrame = operatorSpriteData != null ? operatorSpriteData[num] : null;

                if (spriteFrame == null) {
                    return true;
                }

                if (mainSprite == null) {
                    Texture utexture = spriteFrame.getTexture();
                    mainSprite = Sprite3D.ofRegion(utexture.getWidth(), utexture.getHeight(), new Frame2(utexture));
                }

                spriteFrame.timestamp = Clock2.now;
                mainSprite.setMirrored(BaseGameController.isDebugEnabled);
                mainSprite.setUniformScale(target.scale * 0.01171875f);
                modelPos.y += 0.03125f;
                modelPos.z += 0.03125f;

                if (spriteFrame.pixmapWidth == 16 && spriteFrame.pixmapHeight == 16) {
                    modelPos.y -= 0.08f;
                    modelPos.z += 0.03125f;
                    renderSwingEffect(node, renderer, systemT253, true, false);
                } else {
                    // Item 425 is also excluded from the swing effect for kind 4.
                    if (itemId != 202 && itemId != 230 && itemId != 425) {
                        renderSwingEffect(node, renderer, systemT253, false, false);
                    }
                }

                mainSprite.updateMatrix();
                mainSprite.setTexture(spriteFrame.getTexture());

                float rotation = 0;
                if (target.stateData.inTown) {
                    MapEntity slot = target.stateData.getCurrentTile();
                    if (slot.getSpeed() != 0) {

                        rotation = slot.getSpeed();

                        if (MathUtils.isEqualFloat(90, rotation)) {
                            modelPos.add(0.2f, 0.25f, -0.05f);
                        } else if (MathUtils.isEqualFloat(270, rotation)) {
                            modelPos.add(-0.15f, 0.2f, 0);
                        }
                    }
                }

                mainSprite.translation.set(modelPos);
                mainSprite.dirty = false;
                mainSprite.lookAtFrom(lookPos, Vector32.UNIT_Y);

                if (!MathUtils.isEqualFloat(rotation, 0)) {
                    mainSprite.transform.rotate(Vector32.Z, rotation);
                }

                renderer.prepareRenderable(mainSprite, systemT253);
                drawOverlay(renderer, systemT253);

                return true;
            }

            if (modelInstance == null) {
                // Kind 4 models come from loadTm and sit 0.2 lower and 0.05 forward.
                modelInstance = ModelCache2.getInstance().loadTm(itemId);
            }

            if (modelInstance == null)
                return true;

            animTime += ServiceRegistry2.networkClient.deltaTime;
            scaleVec.set(1, 1, 1);
            modelInstance.matrix.set(modelPos, tmpMatrixStack, scaleVec);
            modelInstance.matrix.translate(0.0f, -0.2f, 0.05f);

            node3 = modelInstance;

        } else {
            return true;
        }

        // Every branch that reaches here has set node3 to modelInstance, so setting its time
        // animates the queued node.
        modelInstance.setTime(animTime);
        renderer.prepareRenderable(node3, systemT253);

        return true;
    }

    /**
     * Returns an opaque white with an alpha between a floor and 1: closer Npcs are more opaque,
     * and the floor depends on the item and the time of day.
     */
    public final Color computeTint(byte aType, short itemId) {
        if (tintColor == null)
            tintColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);

        // With no player present, the distance is taken as the cap of 10.
        Job2 player = AppState.levelInfo.primary;
        double distance = 10.0;
        if (player != null) {
            GlyphAttributes pAtr = player.stateData;
            // Distance in tiles between the primary Job2 and this Npc.
            distance = AddressUtil.distance(pAtr.tileX, pAtr.tileY, entity.stateData.tileX, entity.stateData.tileY);
        }

        if (distance > 10.0)
            distance = 10.0;

        // 295 rests at 0.5, and 296 at 0.25 or 0.2 depending on whether the map is regional. Any other
        // id stays at 0.9 and skips the time ramp.
        float itemAlpha = itemId == 295 ? 0.5f : itemId == 296 ? (MapRules.isRegional(aType) ? 0.25f : 0.2f) : 0.9f;

        // the lower alpha holds by day; it eases from 0.9 over 05:00-07:00 and back over 21:00-23:00
        if (itemAlpha < 0.9f) {
            float alpha = 0.9f - itemAlpha;
            // 18000 x 0.4 = 7200 seconds, so each ramp spans two hours.
            int delta = 18_000;
            int midnight = TimeOfDayTracker.INSTANCE.getTotalSeconds();

            // Wraps the running seconds into one day.
            midnight %= 86_400;

            if (midnight < 23 * 60 * 60 && midnight > 5 * 60 * 60) {
                if (midnight <= 7 * 60 * 60) {
                    // For item 295 (floor 0.5) at 06:00: 0.9 - 0.4/7200 x 3600 = 0.7.
                    itemAlpha = 0.9f - (alpha / (delta * 0.4f)) * (midnight - 5 * 60 * 60);

                } else if (midnight >= 21 * 60 * 60) {
                    midnight -= 21 * 60 * 60;
                    // At 22:00 the same item gives 0.5 + 0.4/7200 x 3600 = 0.7, reaching 0.9 at
                    // 23:00.
                    itemAlpha = itemAlpha + (alpha / (delta * 0.4f)) * midnight;
                }
            } else {
                // Exactly 05:00 and 23:00 fall here too, which matches both ramp ends.
                itemAlpha = 0.9f;
            }
        }
        // The final alpha is 1 minus distance over 10, raised to the floor: at distance 4 it is
        // 0.6; at distance 8 it is 0.2, raised to 0.5 for item 295 by day.
        float newDistance = (float) (1.0 - (distance / 10.0) * 1.0);
        if (newDistance < itemAlpha) {
            newDistance = itemAlpha;
        }

        tintColor.set(1.0f, 1.0f, 1.0f, newDistance);

        return tintColor;
    }

    /**
     * 2D counterpart of renderItem: pixel positions come from modelPos truncated to int, and
     * frames are chosen by spriteId rather than by facing tables.
     */
    @Override
    public void renderWorldItem(FlippedSpriteBatch spriteBatch2, int spriteId, boolean flip) {
        Npc target = entity;
        TextureCache texture = null;
        Cell textureBar = null;
        AnimationType typeCode = target.listenerSet.pendingMove;
        int modelNum = 0;
        short tileNum = target.itemId;
        byte tileType = target.kind;

        // Kind 1 item 207 moves to the next slot when facing type 3, uses slot 4 for a packed
        // pending move or TYPE_46, and is never flipped; item 94 is never flipped either.
        if (tileType == 1) {
            if (tileNum == 207) {
                if (getEffectiveType() == 3) {
                    spriteId++;
                }

                if ((typeCode != null && typeCode.packed) || typeCode == AnimationType.TYPE_46)
                    spriteId = 4;

                flip = false;
            } else if (tileNum == 94) {
                flip = false;
            }
        }

        // The zero check comes after the kind 1 adjustments, but those do not change tileNum.
        if (tileNum == 0) {
            return;
        }

        EntityOverlays actionDispatcher2 = AppState.inputHandler;
        actionDispatcher2.prepareEntity(target);
        if (target.spriteIndex > 0) {
            super.renderWorldItem(spriteBatch2, spriteId, flip);
            return;
        }

        boolean accountItem = tileType == 10;

        float scale = target.scale;
        float offset = 0.5f;

        // Only dynamic sprite sets are looked up here; modelNum 1 means a frame was found and
        // later skips the native-size path.
        if (!accountItem && DateFormats.hgssSpritesInGba && AppState.prefs.sprites != null) {

            Cell operatorBarB = FrameCatalog.INSTANCE.lookup(tileType, tileNum, false);

            if (operatorBarB instanceof DynamicSpriteSet) {
                texture = AppState.prefs.sprites.findFrame(tileType, tileNum, (short) spriteId);
                modelNum = texture != null ? 1 : 0;
            }
        }

        Vector32 modelPos = this.modelPos;

        if (tileType == 10) {
            if (tileNum == 1210) {
                short charesEvent = AppState.licenseState.activityHolder.lookupSynced((short) 1044);
                boolean female = AppState.licenseState.activityHolder.isEntryPresent((short) 1504);
                short spriteTile = (short) (Clock2.resolveFrame(female ? (short) 120 : (short) 121, false, true, 0) + 4095);
                byte gender = getEffectiveType();
                // Falls back to pick index 1 when synced value 1044 is 0, otherwise uses the
                // facing type.
                gender = charesEvent != 0 ? gender : 1;
                texture = AppState.prefs.archive.findSpec(spriteTile).pickSprite(gender, 0);

                if (charesEvent != 50 && charesEvent != 0) {
                    // Apart from 0 and 50, the synced value moves the sprite up 23.4 pixels and
                    // shrinks it to 0.9; 0 lowers it 5 and 50 lowers it 3.
                    modelPos.y += -23.4f;
                    scale = 0.9f;
                } else {
                    modelPos.y += charesEvent == 0 ? 5.0f : 3.0f;
                }
            }

            // Flagged ids in 500-699 ignore spriteId and use the current month from
            // TimeOfDayTracker as the slot.
            if (tileNum >= 500 && tileNum < 600 && MonthlySpriteFlags.monthly500[tileNum - 500]) {
                spriteId = TimeOfDayTracker.INSTANCE.getMonth();
            } else if (tileNum >= 600 && tileNum < 700 && MonthlySpriteFlags.monthly600[tileNum - 600]) {
                spriteId = TimeOfDayTracker.INSTANCE.getMonth();
            }
        }

        if (texture == null) {
            textureBar = FrameCatalog.INSTANCE.lookup(tileType, tileNum, false);
            texture = textureBar.getSlot(spriteId);
        }

        int tx = (int) modelPos.x;
        int ty = (int) modelPos.y;

        if (texture == null) {
            return;
        }

        // Other kinds without a dynamic frame are drawn at native size, centred on a 16-pixel cell
        // and bottom-aligned, e.g. a 24x40 image is shifted left 4 and up 24.
        if (!accountItem && modelNum == 0) {
            int count = textureBar.getKind();

            // A kind of -1 skips only the item itself; the lock frame below still draws.
            if (count != -1) {
                renderPlayerOverlay(255, spriteBatch2);

                Texture image = texture.getTexture();
                float offexX = (image.getWidth() - 16) / 2f;
                float offexY = ((image.getHeight() - 16));

                spriteBatch2.draw(image, tx - offexX, ty - offexY,
                        image.getWidth(), image.getHeight(),
                        image.getWidth(), image.getHeight(),
                        flip, false);
            }

            if (target.isLocked) {

                // The lock frame uses catalog entry (10, 298) with the same 9-slot, 200-unit cycle
                // as renderItem.
                Cell textureBar2 = FrameCatalog.INSTANCE.lookup((byte) 10, 298, true);

                TextureCache spriteFrame2 = textureBar2.getSlot((int) (Clock2.now / 200L) % 9);
                if (spriteFrame2 != null) {
                    Texture s2 = spriteFrame2.getTexture();
                    spriteBatch2.setColor(Color.WHITE);

                    float offexX = (s2.getWidth() - 16) / 2f;
                    float offexY = ((s2.getHeight() - 16));

                    spriteBatch2.draw(s2, tx - offexX, ty - offexY,
                            s2.getWidth(), s2.getHeight(),
                            s2.getWidth(), s2.getHeight(),
                            flip, false);

                    // Resets the batch colour after the white overlay so later draws are not
                    // tinted.
                    spriteBatch2.setPackedColor(BlendMode.defaultColor);
                }
            }

            return;
        }

        boolean effect = FrameCatalog.hasSwingEffect(tileNum);

        // per-item draw offsets
        if (accountItem) {
            // Horizontal offsets replace the default 0.5 for these ids; note that the 500 range
            // here includes 1000, unlike renderItem's 500-999.
            if (tileNum == 240 || tileNum == 288) {
                offset = 24;

            } else if (tileNum == 241 || tileNum == 289) {
                offset = 32;

            } else if (tileNum == 301) {
                ty += 9;

            } else if (tileNum >= 500 && tileNum <= 1000) {
                tx += 16;
                ty += 32;
            }
        }

        if (effect) {
            renderPlayerOverlay(255, spriteBatch2);
        }

        Texture s2 = texture.getTexture();

        // Scaled size is truncated before the 0.751 shrink: a 32x32 texture at scale 1 draws
        // 24.032 wide, shifted 4.016 left and 8.032 up.
        int scaledWidth = (int) (s2.getWidth() * scale);
        int scaledHeight = (int) (s2.getHeight() * scale);
        float drawWidth = scaledWidth * 0.751f;
        float drawHeight = scaledHeight * 0.751f;
        float offexX = (drawWidth - 16) / 2f;
        float offexY = drawHeight - 16;

        switch (tileNum) {
            case 294:
            case 295:
            case 296:
                // Same computeTint alpha as the 3D path, restored to the default colour right
                // after drawing.
                Color variant = computeTint(target.stateData.kind, tileNum);

                spriteBatch2.setColor(variant);

                spriteBatch2.draw(s2, tx + offset - offexX, ty - offexY,
                        drawWidth, drawHeight,
                        s2.getWidth(), s2.getHeight(),
                        flip, false);

                spriteBatch2.setPackedColor(BlendMode.defaultColor);
                break;

            case 301:
                if (ghostColor == null)
                    ghostColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);

                spriteBatch2.setColor(ghostColor);
                spriteBatch2.draw(s2, tx + offset - offexX, ty - offexY,
                        drawWidth, drawHeight,
                        s2.getWidth(), s2.getHeight(),
                        flip, false);
                spriteBatch2.setPackedColor(BlendMode.defaultColor);
                break;

            default:
                spriteBatch2.draw(s2, tx + offset - offexX, ty - offexY,
                        drawWidth, drawHeight,
                        s2.getWidth(), s2.getHeight(),
                        flip, false);
                break;
        }

        // Category 10 items add their second layer from the flagged catalog entry, using the same
        // slot and placement as the base layer.
        if (accountItem) {
            textureBar = FrameCatalog.INSTANCE.lookup(tileType, tileNum, true);
            texture = textureBar.getSlot(spriteId);
            if (texture != null) {
                s2 = texture.getTexture();
                spriteBatch2.setColor(Color.WHITE);
                spriteBatch2.draw(s2, tx + offset - offexX, ty - offexY,
                        drawWidth, drawHeight,
                        s2.getWidth(), s2.getHeight(),
                        flip, false);
                spriteBatch2.setPackedColor(BlendMode.defaultColor);
            }
        }

        // Unlike the native-size path, the lock frame here uses the scaled size and per-item
        // offset.
        if (target.isLocked) {

            Cell textureBar2 = FrameCatalog.INSTANCE.lookup((byte) 10, 298, true);

            TextureCache spriteFrame2 = textureBar2.getSlot((int) (Clock2.now / 200L) % 9);
            if (spriteFrame2 != null) {
                s2 = spriteFrame2.getTexture();
                spriteBatch2.setColor(Color.WHITE);

                spriteBatch2.draw(s2, tx + offset - offexX, ty - offexY,
                        drawWidth, drawHeight,
                        s2.getWidth(), s2.getHeight(),
                        flip, false);
                spriteBatch2.setPackedColor(BlendMode.defaultColor);
            }
        }
    }

    /**
     * Queues the animated lock frame at modelPos facing weaponOffset, for locked Npcs only; the
     * overlay sprite is built once at the first frame's pixel size and 3/256 of target.scale.
     */
    public final void drawOverlay(ModelBatch renderer, Placeholder2 systemT253) {
        Npc target = entity;
        if (target.isLocked) {
            Cell textureBar = FrameCatalog.INSTANCE.lookup((byte) 10, 298, true);

            TextureCache spriteFrame = textureBar.getSlot((int) (Clock2.now / 200L) % 9);
            if (spriteFrame != null) {
                if (overlaySprite == null) {
                    Texture utexture = spriteFrame.getTexture();
                    overlaySprite = Sprite3D.ofRegion(utexture.getWidth(), utexture.getHeight(), new Frame2(utexture));
                    overlaySprite.setUniformScale(target.scale * 0.01171875f);
                    overlaySprite.updateMatrix();
                }

                overlaySprite.setMirrored(false);
                overlaySprite.setTexture(spriteFrame.getTexture());

                // translate is used here, while the other overlay uses set with dirty cleared.
                overlaySprite.translate(modelPos);
                overlaySprite.lookAtFrom(weaponOffset, Vector32.UNIT_Y);

                renderer.prepareRenderable(overlaySprite, systemT253);
            }
        }
    }

    @Override
    public final void onReset() {
        Cell textureBar;
        Npc target = this.entity;
        int count;
        byte typeByte = target.stateData.kind;
        if (typeByte == 0) {
            textureBar = FrameCatalog.INSTANCE.lookup(typeByte, target.itemId, false);
            count = 11;
        } else {
            if (typeByte != 1) {
                if (typeByte == 3 && target.itemId == 230) {

                    // Starts the countdown that keeps item 230 black in renderItem until it drains
                    // to 0.
                    handOffset.y = 2;

                    BaseGameController controller = AppState.gameLoop.controller;
                    if (controller != null) {
                        // The controller may be absent, in which case only the countdown is armed.
                        controller.onResume();
                    }
                }
                return;
            }
            textureBar = FrameCatalog.INSTANCE.lookup(typeByte, target.itemId, false);
            count = 12;
        }
        this.sprintBob = textureBar.isBlocked(count);
    }


}
