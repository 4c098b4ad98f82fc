package app.core;

import java.util.HashMap;

/**
 * What the world shows over its entities, by entity key: their nameplates, the tasks bound to
 * them, and the chat line each last said (shown as a bubble while chat bubbles are on).
 */
public final class EntityOverlays {
    public final HashMap nameplates = new HashMap();
    public final HashMap listeners = new HashMap();
    public final HashMap bubbles = new HashMap();
    /**
     * Where on screen the entity's overlays stand this frame, by entity key: players and their
     * followers anchor their nameplate (plateAnchors), the other world entities their effects
     * (effectAnchors). An entity out of view has none.
     */
    public final HashMap plateAnchors = new HashMap();
    public final HashMap effectAnchors = new HashMap();

    /**
     * What an item entity shows this frame, by entity key (ItemRenderer): its stage (-1 for none)
     * and the item it stands for.
     */
    public final HashMap itemStates = new HashMap();

    /** Keeps the item entity's stage and item for its overlays. */
    public void configure(int stage, TimeSpan key, short itemId) {
        itemStates.put(key, new int[]{stage, itemId});
    }

    /** Keeps what the entity said as its bubble, while chat bubbles are shown. */
    public void handle(TimeSpan speaker, String text) {
        if (DateFormats.chatBubbles) {
            bubbles.put(speaker, text);
        }
    }

    /** Anchors the entity's nameplate at the screen position at (copied). */
    public void applyLeafEffect(BaseEntity2 entity, Vector32 at) {
        plateAnchors.put((TimeSpan) entity.cache, new Vector32(at));
    }

    /** Anchors the entity's effects at the screen position at (copied). */
    public void applyLinkEffect(BaseEntity2 entity, Vector32 at) {
        effectAnchors.put((TimeSpan) entity.cache, new Vector32(at));
    }

    /** The entity is out of view: its overlays have no place on screen. */
    public void clearEffects(TimeSpan key) {
        plateAnchors.remove(key);
        effectAnchors.remove(key);
    }

    /** Drops all the entity's overlays, as it leaves the world. */
    public void unbind(TimeSpan key) {
        nameplates.remove(key);
        listeners.remove(key);
        bubbles.remove(key);
        plateAnchors.remove(key);
        effectAnchors.remove(key);
        itemStates.remove(key);
    }

    /**
     * Brings the NPC's sprite index up to date before it is drawn: the type 4 sprites it may be
     * remapped through can have loaded since it was made.
     */
    public void prepareEntity(Npc npc) {
        npc.updateSpriteIndex();
    }
}
