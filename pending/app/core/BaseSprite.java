package app.core;

/**
 * The sprite-drawn kind of an entity's renderer: the base of the renderers whose entity is shown
 * as sprites rather than a hand-held model. The entity creates it as its cache (createCache).
 */
public abstract class BaseSprite extends HeldItemRenderer {
    public BaseSprite(BaseEntity2 owner) {
        super(owner);
    }
}
