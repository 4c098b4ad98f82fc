/*
 * Reads a scene reference, a Kind2 code and a short scale, and passes them to recordResult on
 * whatever TileGameState is active when apply runs. With no active controller the message is
 * dropped.
 */
package app.core;

public final class SetTargetCommand extends Message2 {
    public Kind2 kind;
    public NibblePair sceneRef;
    public short scale;

    @Override
    public final void readFields() {
        this.sceneRef = NibblePair.fromByte(buffer.get());
        byte b = buffer.get();
        Kind2 kind2 = (Kind2) Kind2.codeMap.get(b);
        EnumChecks.requireKnown(kind2, Kind2.class, b);
        this.kind = kind2;
        this.scale = buffer.getShort();
    }

    @Override
    public final void apply() {
        TileGameState battle = AppState.activeController;
        if (battle == null) {
            return;
        }
        battle.recordResult(this.sceneRef, this.kind, this.scale);
    }
}
