/*
 * Handler with a weight and count fixed at construction; countFor ignores its flag and onEnter
 * does nothing.
 */
package app.core;

public final class FixedLevel extends BaseHandler {
    public final int rank;
    public final float scale;

    public FixedLevel(int i, float f) {
        this.rank = i;
        this.scale = f;
    }

    @Override
    public final float getWeight() {
        return this.scale;
    }

    @Override
    public final void onEnter(MapEntity mapEntity, BaseEntity2 entity) {
    }

    @Override
    public final int countFor(boolean z) {
        return this.rank;
    }
}
