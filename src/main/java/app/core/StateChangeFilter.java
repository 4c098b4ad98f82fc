/*
 * A handler whose onAction returns true while the tween's currentFrame differs from expectedValue.
 */
package app.core;

public final class StateChangeFilter extends BaseHandler {
    public CameraTween state;
    public int expectedValue;

    @Override
    public final boolean onAction(MapEntity entity, BaseEntity2 entity2, byte b, byte b2) {
        return this.state.currentFrame != this.expectedValue;
    }
}
