/*
 * Shows an animated model for a map entity. The constructor picks a tag and model index from the
 * entity's facing, loads the model into the shared ModelCache2 when its slot is empty, and places
 * a copy at the entity. drawLayer advances that copy's time each frame. isEnabled is false once
 * the entity fills this actor's slot in its effect manager's temporaries.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class RomAnimationActor extends AbstractRenderer {
    public final AnimModel model;
    public final MapEntity entity;
    public float elapsed;
    public final byte slot;

    public RomAnimationActor(byte slot, MapEntity entity) {
        elapsed = 0;
        this.slot = slot;
        this.entity = entity;
        int animationTag = 1749;
        int modelIndex;
        // Facing 4, 6 and 33 use getMonth() as the index, 5 adds 4 and 8 adds 8, all keeping tag
        // 1749. Facing 10, 61 and 63 use fixed indices 16, 13 and 14, and any other facing uses 15
        // with tag 1751.
        switch(entity.getFacing()) {
            case 10: {
                animationTag = 1752;
                modelIndex = 16;
                break;
            }
            case 8: {
                modelIndex = TimeOfDayTracker.INSTANCE.getMonth() + 8;
                break;
            }
            case 61: {
                animationTag = 1750;
                modelIndex = 13;
                break;
            }
            case 4: {
                // fallthrough
            }
            case 6: {
                // fallthrough
            }
            case 33: {
                modelIndex = TimeOfDayTracker.INSTANCE.getMonth();
                break;
            }
            case 5: {
                modelIndex = TimeOfDayTracker.INSTANCE.getMonth() + 4;
                break;
            }
            case 63: {
                animationTag = 1750;
                modelIndex = 14;
                break;
            }
            default: {
                animationTag = 1751;
                modelIndex = 15;
                break;
            }
        }
        ModelCache2 cache = ModelCache2.getInstance();
        // Loaded at most once per index while the slot stays filled; the loader gets asset number
        // modelIndex + 60, e.g. 76 for index 16.
        if (cache.models[modelIndex] == null) {
            AnimLoader loader = AnimLoader.getInstance();
            RomDirectory source = cache.folders[2];
            int[] frames = cache.frameTables[modelIndex];
            cache.models[modelIndex] = loader.load(source, modelIndex + 60, frames);
            Vector32 extent = cache.models[modelIndex].bounds.dim;
            if (extent.x > 0.65F || extent.y > 0.65F || extent.z > 0.65F) {
                // Cleared before throwing, so the rejected model is not left in the cache.
                cache.models[modelIndex] = null;
                throw new GdxRuntimeException("Asset integrity verification failed. The ROM animation or model data has been modified and cannot be loaded.");
            }
            ArrayBase resources = cache.resources;
            Disposable2[] loaded = new Disposable2[2];
            loaded[0] = cache.models[modelIndex].owner;
            loaded[1] = cache.models[modelIndex].context;
            resources.addItems(0, 2, loaded);
        }
        model = cache.models[modelIndex].copy();
        model.setPartEnabled(0, true, null);
        model.setPartEnabled(1, true, null);
        model.tag = (short) animationTag;
        if (entity.isTownObject()) {
            Vector32 position = entity.getAnimation();
            // Positions scale by 0.25 plus fixed offsets, e.g. (4, 0, 2) becomes (1.125, 0.05,
            // 0.675).
            model.transform.translate(position.x * 0.25F + 0.125F, position.y * 0.25F + 0.05F, position.z * 0.25F + 0.175F);
        } else {
            // Same mapping, with getOpacity() as the second coordinate and getY() as the third.
            model.transform.translate(entity.getX() * 0.25F + 0.125F, entity.getOpacity() * 0.25F + 0.05F, entity.getY() * 0.25F + 0.175F);
        }
    }

    @Override
    public final boolean isEnabled() {
        return entity.getEffectManager().temporaries[slot] != entity;
    }

    @Override
    public final void drawLayer(ModelBatch renderer, Placeholder2 placeholder, PoseNode pose, float x, float y, float z) {
        elapsed = elapsed + ServiceRegistry2.networkClient.deltaTime;
        model.setTime(elapsed);
        renderer.prepareRenderable(model, placeholder);
    }
}
