package app.core;

/**
 * A queued turn for an entity: when its turn in the command queue comes, the entity faces the
 * given direction (0 to 3).
 */
public final class OrderCommand extends ElementVisitor {
    public final byte direction;

    public OrderCommand(byte direction) {
        this.direction = direction;
    }

    @Override
    public final void visit(EntityTask controller) {
        controller.setDirection(this.direction);
    }
}
