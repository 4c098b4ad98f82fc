/*
 * Moves a sprite by fixed steps along one axis and adds a sine offset on the other, so its path
 * traces a wave. The update runs only on every third loop index, while the sprite is active and
 * may continue, and only while position is more than 5 units from lastPosition. After moving, it
 * hands over to the base update. Position x and y are also reported as capacity and priority.
 */
package app.core;

/**
 * 波浪向量精灵
 */
public final class WaveSprite extends TimedNode {

    public Vector2 position, lastPosition;
    public float xStep, yStep;
    public float frequency, amplitude;
    public boolean swapAxes;

    public WaveSprite(SpriteDrawable[] animationSequence, int originX, int originY, int originZ, int deltaX, int deltaZ) {
        super(animationSequence, originX, originY, originZ, deltaX, deltaZ);
    }

    @Override
    public final int getCapacity() {
        return (int) this.position.x;
    }

    @Override
    public final void updateFrame() {
        if (!this.isActive() || !this.canContinue() || super.loopIndex % 3 != 0) {
            return;
        }

        Vector2 lastPosition = this.lastPosition;
        Vector2 position = this.position;

        // The negated test also returns when the distance is NaN.
        if (!(position.distance(lastPosition) > 5.0F)) {
            return;
        }

        float amplitude = this.amplitude;
        float frequency = this.frequency;

        if (this.swapAxes) {
            float y = position.y;
            int periodY = ServiceRegistry2.networkClient.height;
            position.y = y + this.yStep;
            // Only the change in sine between the old and new y is added, so the offset builds on
            // the current x. Across the full height the wave repeats frequency times.
            position.x = position.x + (float) ((Math.sin((float) (position.y * Math.PI * 2.0 * frequency) / periodY) - Math.sin((float) (y * Math.PI * 2.0 * frequency) / periodY)) * amplitude) + this.xStep;
        } else {
            float x = position.x;
            int periodX = ServiceRegistry2.networkClient.width;
            position.x = x + this.xStep;
            // The same as the swapped branch, but the step runs along x and the screen width sets
            // the period.
            position.y = position.y + (float) ((Math.sin((float) (position.x * Math.PI * 2.0 * frequency) / periodX) - Math.sin((float) (x * Math.PI * 2.0 * frequency) / periodX)) * amplitude) + this.yStep;
        }
        super.updateFrame();
    }

    @Override
    public final int getPriority() {
        return (int) this.position.y;
    }

}
