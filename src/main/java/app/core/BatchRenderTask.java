/*
 * Runnable that queues palette writes for checked tiles and then draws a single batch. tileBounds
 * holds toggles and tileData holds tile entries at matching positions, so one running index pairs
 * each toggle with its tile. Each checked tile's type id and data offset is queued, either on
 * slots 0 to 3 when the clip toggle is checked or on the slot selected in the renderer's season
 * box. The batch is drawn and the queue flushed only after every tile has been visited.
 */
package app.core;

public final class BatchRenderTask implements Runnable {
    public final PaletteState renderer;
    public final ArrayBase tileBounds;
    public final ArrayBase tileData;
    public final ToggleButtonWidget clipArea;
    public final byte layer;
    public final Material sprite;
    public final AnimModel group;
    public final int startX;
    public final int startY;
    public final int zIndex;

    public BatchRenderTask(PaletteState r, ArrayBase tB, ArrayBase tD, ToggleButtonWidget c, byte l, Material s, AnimModel g, int x, int y, int z) {
        this.renderer = r;
        this.tileBounds = tB;
        this.tileData = tD;
        this.clipArea = c;
        this.layer = l;
        this.sprite = s;
        this.group = g;
        this.startX = x;
        this.startY = y;
        this.zIndex = z;
    }

    @Override
    public final void run() {
        byte layerId = this.layer;
        Material sprite = this.sprite;
        AnimModel group = this.group;
        int startX = this.startX;
        int startY = this.startY;
        int zIndex = this.zIndex;

        PaletteState renderer = this.renderer;

        ArrayBaseIterator iter = tileBounds.iterator();
        // The index advances for every toggle, checked or not, so it stays aligned with tileData.
        // tileData must reach at least the position of the last checked toggle.
        int index = 0;
        // Queue each active tile, on all four slots when the clip area is active
        while (iter.hasNext()) {
            ToggleButtonWidget toggle = (ToggleButtonWidget) iter.next();
            if (toggle.state.isChecked()) {
                TileEntry tile = (TileEntry) tileData.get(index);
                if (this.clipArea.state.isChecked()) {
                    for (int i = 0; i < 4; i++) {
                        PaletteWriter.queue(layerId, i, tile.typeId, tile.dataOffset);
                    }
                } else {
                    PaletteWriter.queue(layerId, renderer.seasonBox.selection.index, tile.typeId, tile.dataOffset);
                }
            }
            index++;
        }

        // The batch is drawn before the queue is flushed, and both happen even when no toggle was
        // checked.
        renderer.drawBatch(layerId, startX, startY, zIndex, sprite, group);
        PaletteWriter.flush();
    }
}
