/*
 * Reads an update that targets tiles by type code and applies it to every matching tile map view
 * in the level resources. readFields must run before apply. Mode 1 replaces the view's map index;
 * any other mode stores newValue in the view's eventSink under value. Both paths mark the view for
 * redraw.
 */
package app.core;

public final class EffectUpdatePacket extends Message2 {
    public byte mode;
    public short targetId;
    public short value;
    public short newValue;

    @Override
    public final void readFields() {
        this.mode = buffer.get();
        this.targetId = buffer.getShort();
        this.newValue = buffer.getShort();
        // value is on the wire only for mode 0 and comes after newValue, so the reads must stay in
        // the order mode, targetId, newValue, value.
        byte b = this.mode;
        if (b == 0) {
            this.value = buffer.getShort();
        }
    }

    @Override
    public final void apply() {
        for (Object element : new KeySetView(AppState.levelInfo.resources)) {
            if (element instanceof TileMapView) {
                TileMapView clampedWholeValue = (TileMapView) element;
                if (clampedWholeValue.currentTile.typeCode == this.targetId) {
                    if (this.mode == 1) {
                        clampedWholeValue.mapIndex = this.newValue;
                        clampedWholeValue.hasPendingRedraw = true;
                    } else {
                        clampedWholeValue.eventSink.put(this.value, this.newValue);
                        clampedWholeValue.hasPendingRedraw = true;
                    }
                }
            }
        }
    }
}
