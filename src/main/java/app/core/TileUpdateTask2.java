/*
 * Writes palette values for the tiles of checked rows. ownerRows and cells are walked together by
 * position. For each checked row, the task finds the palette table for the tile's type and the
 * record whose dataOffset equals the tile's. It decodes that record's pixels through mask and
 * writes each value that differs from the grid's targetArgb through PaletteWriter. Writes are
 * flushed once at the end, or early when a table is missing.
 */
package app.core;

import java.util.Iterator;

public final class TileUpdateTask2 implements Runnable {
    public final PaletteState grid;
    public final ArrayBase ownerRows;
    public final ArrayBase cells;
    public final byte direction;
    public final SizeSpec mask;
    public final ToggleButtonWidget button;
    public final int startIndex;
    public final int count;

    public TileUpdateTask2(PaletteState grid, ArrayBase ownerRows, ArrayBase cells, byte direction, SizeSpec mask, ToggleButtonWidget button, int startIndex, int count) {
        this.grid = grid;
        this.ownerRows = ownerRows;
        this.cells = cells;
        this.direction = direction;
        this.mask = mask;
        this.button = button;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public final void run() {
        byte direction = this.direction;
        int startIndex = this.startIndex;
        int count = this.count;
        PaletteState paletteState = this.grid;
        Iterator iterator = this.ownerRows.iterator();
        // Counts every row, checked or not, so cells must line up one-to-one with ownerRows.
        int visibleIndex = 0;
        while (iterator.hasNext()) {
            if (((ToggleButtonWidget) iterator.next()).state.isChecked()) {
                TileEntry tile = (TileEntry) this.cells.get(visibleIndex);
                Tex0Loader parent = PaletteState.findPaletteTable(direction, tile.typeId);
                if (parent == null) {
                    // A missing palette table ends the whole run here. Writes already made are
                    // flushed first.
                    PaletteWriter.flush();
                    return;
                }
                RecordTable paletteTable = parent.paletteTable;
                int recordId = tile.dataOffset;
                Iterator recordIterator = paletteTable.records.iterator();
                BaseLoader record;
                // Look up the record whose id matches the tile's data offset
                do {
                    if (!recordIterator.hasNext()) {
                        record = null;
                        break;
                    }
                    record = (BaseLoader) recordIterator.next();
                } while (record.dataOffset != recordId);
                // targetArgb must be at least as long as the decoded values.
                int[] values = ((TileDecoder) record).readPixels(this.mask);
                for (byte index = 0; index < values.length; index++) {
                    if (values[index] != paletteState.targetArgb[index]) {
                        // With the button visible, each channel that canWrite allows gets its
                        // computed value. Otherwise only the season box's channel is written,
                        // using targetArgb.
                        if (this.button.state.isChecked()) {
                            // Channels 0 to 3 are each checked on their own, so a channel that
                            // canWrite refuses keeps its old value.
                            for (int channel = 0; channel < 4; channel++) {
                                if (PaletteWriter.canWrite(direction, channel, startIndex, paletteState.settings)) {
                                    // channelValues is indexed by the same position as the decoded
                                    // values, so it needs at least as many entries.
                                    int[] channelValues = PaletteWriter.computeValues(direction, paletteState.mode, channel, startIndex, count, paletteState.settings);
                                    PaletteWriter.writeValue(direction, channel, tile.typeId, tile.dataOffset, index, channelValues[index]);
                                }
                            }
                        } else {
                            // The channel comes from the season box's current selection index.
                            PaletteWriter.writeValue(direction, paletteState.seasonBox.selection.index, tile.typeId, tile.dataOffset, index, paletteState.targetArgb[index]);
                        }
                    }
                }
            }
            visibleIndex++;
        }
        PaletteWriter.flush();
    }
}
