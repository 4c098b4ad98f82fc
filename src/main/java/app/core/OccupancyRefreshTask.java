/*
 * A Runnable that, when run, passes its stored tile behaviour and map entity to
 * TileBehavior.refreshOccupancy.
 */
package app.core;

public final class OccupancyRefreshTask implements Runnable {
    public final int kind;
    public final TileBehavior owner;
    public final MapEntity item;

    /**
     * The parameter order differs from the field order: tile behaviour, then entity, then kind.
     */
    public OccupancyRefreshTask(TileBehavior tileBehavior, MapEntity entity, int kind) {
        super();
        this.kind = kind;
        this.owner = tileBehavior;
        this.item = entity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MapEntity item = this.item;
        TileBehavior owner = this.owner;
        // Every kind calls snapToGrid with the same arguments, so kind does not change the
        // behaviour.
        switch (kind) {
            // Kinds 0, 1, 2 and any other value each reach the same refreshOccupancy call with the
            // same owner and item.
            case 0:
                TileBehavior.refreshOccupancy(owner, item);
                break;
            case 1:
                TileBehavior.refreshOccupancy(owner, item);
                break;
            case 2:
                TileBehavior.refreshOccupancy(owner, item);
                break;
            default:
                TileBehavior.refreshOccupancy(owner, item);
                break;
        }
    }
}
