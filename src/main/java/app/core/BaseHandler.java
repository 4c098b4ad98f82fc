/*
 * Base handler in which every hook returns a fixed default: false for the boolean queries except
 * permits, which returns true, and isSolid and isOpen, which depend on the runtime type; null for
 * resolve, lookup and getInfo; zero for the numeric ones; and empty bodies for the callbacks.
 * Subclasses override only the hooks they need and inherit the rest.
 */
package app.core;

/**
 * Base handler whose methods default to no-ops.
 */
public class BaseHandler {

    public boolean isEnabled() {
        return false;
    }

    public void onRender(MapEntity mapEntity, BaseEntity2 entity, ModelBatch sprite,
            Placeholder2 placeholder, PoseNode node,
            float x, float y, float z) {
    }

    public boolean onAction(MapEntity mapEntity, BaseEntity2 entity,
            byte action, byte tick) {
        return false;
    }

    public void onEnter(MapEntity mapEntity, BaseEntity2 entity) {
    }

    public boolean accepts(byte targetId) {
        return false;
    }

    public boolean onSelect(MapEntity mapEntity, BaseEntity2 entity, byte unitId) {
        return false;
    }

    /**
     * Returns null unless overridden, so callers that use the result must handle the case of no
     * match.
     */
    public MapEntity resolve(BaseAnimationFrames targetState,
            MapEntity state, MapEntity prevState,
            byte param) {
        return null;
    }

    public MapEntity lookup(byte key, MapEntity ref) {
        return null;
    }

    public float getWeight() {
        return 0.0f;
    }

    public boolean canStart(byte flags) {
        return false;
    }

    public int compare(MapEntity state, MapEntity other) {
        return 0;
    }

    public boolean allowsDrop(byte slot) {
        return false;
    }

    public boolean isBlocked(byte tile) {
        return false;
    }

    public AnimationType getInfo() {
        return null;
    }

    public int countFor(boolean flag) {
        return 0;
    }

    public boolean tryApply(MapEntity mapEntity, BaseEntity2 entity, boolean force) {
        return false;
    }

    public void onChange(MapEntity mapEntity, MapEntity other,
            BaseEntity2 entity, byte param) {
    }

    /**
     * True for every handler that is not an ActorRenderer or a subclass of one, so renderers
     * report non-solid without overriding.
     */
    public boolean isSolid() {
        return !(this instanceof ActorRenderer);
    }

    /**
     * Open unless the instance is a ClosedHandler, so being closed follows from the subclass
     * rather than from a field.
     */
    public boolean isOpen() {
        return !(this instanceof ClosedHandler);
    }

    public boolean isLocked() {
        return false;
    }

    public boolean checkMove(MapEntity mapEntity, BaseEntity2 entity,
            byte direction, byte steps) {
        return false;
    }

    /**
     * The one permissive default: a handler that does not override it lets any source through for
     * any param.
     */
    public boolean permits(BaseEntity2 from, byte param) {
        return true;
    }

    public boolean isActive() {
        return false;
    }

    public void applyEffect(MapEntity mapEntity, BaseEntity2 entity,
            FlippedSpriteBatch mapEntity2, int p1, int p2, int p3, int p4) {
        if (entity instanceof Job2) {
            Job2 c = (Job2) entity;
        }
    }
}
