/*
 * Runs one of two deferred actions on a DeferredActionTask, chosen by kind when run is called.
 * Kind 0 repositions an entity and its parent from the payloadC coordinates, reloads each one's
 * listener state and queues their moves. Every other kind sends a HeaderWriter packet built from
 * payloadD over the current session connection.
 */
package app.core;

public final class ActionTask3 extends ScheduledTask2 {

    public final int kind;
    public final DeferredActionTask context;

    public ActionTask3(DeferredActionTask task, int kind) {
        this.kind = kind;
        this.context = task;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DeferredActionTask task = this.context;
        switch (kind) {
            case 0: {
                GlyphAttributes stateData = ((BaseEntity2) task.payloadB).stateData;
                short[] coords = (short[]) task.payloadC;
                // The entity goes two units below the given y, while the parent gets the exact
                // point: coords (10, 5) put the entity at (10, 3) and the parent at (10, 5).
                stateData.setPosition(false, coords[0], (short) (coords[1] - 2), (byte) 0, (byte) 0);
                BaseEntity2 entity = (BaseEntity2) task.payloadB;
                entity.listenerSet.loadState(entity.stateData);
                entity.listenerSet.attachModel(null, false);
                EntityTask controller = entity.listenerSet;
                controller.queueMoves(AnimationType.TYPE_181, AnimationType.TYPE_168);

                entity.parent.stateData.setPosition(false, coords[0], coords[1], (byte) 0, (byte) 0);
                BaseEntity2 parent = entity.parent;
                parent.listenerSet.loadState(parent.stateData);
                entity.parent.listenerSet.queueMoves(AnimationType.TYPE_175, AnimationType.TYPE_181);
                break;
            }
            default: {
                GameSession session = AppState.licenseState;
                GlyphAttributes stateData = (GlyphAttributes) task.payloadD;
                ClientConnection2 connection = session.connection;
                HeaderWriter packet = new HeaderWriter(stateData, false, false);
                connection.sendPacket(packet);
                break;
            }
        }
    }
}
