/*
 * Plays a status particle effect on its owner when invoked: direction 0 uses "status/up", and any
 * other direction uses "status/down".
 */
package app.core;

public final class StatusArrowAction implements Action2 {
    public final DualListBuild owner;
    public final int direction;

    public StatusArrowAction(DualListBuild owner, int direction) {
        this.direction = direction;
        this.owner = owner;
    }

    @Override
    public final void invoke() {
        switch (direction) {
            case 0:
                owner.startEffect(owner.createParticleEffect("status/up"));
                break;
            // Every nonzero direction, negative ones included, lands here.
            default:
                owner.startEffect(owner.createParticleEffect("status/down"));
                break;
        }
    }
}
