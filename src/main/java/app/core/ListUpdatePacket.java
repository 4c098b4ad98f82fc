/*
 * Message carrying a series of data points for one mode code and type id. apply hands them to an
 * open BuyPanelView only when the view's data matches both keys.
 */
package app.core;

import java.time.Instant;

import java.util.ArrayList;

public final class ListUpdatePacket extends Message2 {
    public ModeCode mapKey;
    public short typeId;
    public ArrayList entries;

    @Override
    public final void readFields() {
        // The mode code is an unsigned byte, as in the other market messages.
        this.mapKey = ModeCode.fromCode(this.readUnsignedByte());
        this.typeId = this.buffer.getShort();
        // count comes from readCount; zero gives an empty list.
        final int count = this.readCount();
        this.entries = new ArrayList();
        // Each entry is two ints, and only the second is kept, as the DataPoint value.
        for (int n = 0; n < count; ++n) {
            // the leading time value (seconds) is converted but not stored
            Instant.ofEpochMilli(this.buffer.getInt() * 1000L);
            final DataPoint entry = new DataPoint(this.buffer.getInt());
            this.entries.add(entry);
        }
    }

    @Override
    public final void apply() {
        final GameSession game = this.getSession();
        final ModeCode mapKey = this.mapKey;
        final short typeId = this.typeId;
        final ArrayList entries = this.entries;
        final BuyPanelView view = (BuyPanelView) ((GameSession) game).session.findWindow(BuyPanelView.class);
        // With no open view, or with keys that don't match, the decoded list is dropped.
        if (view != null) {
            final ItemGroup2 data = view.data;
            if (mapKey == data.owner && typeId == data.kind) {
                data.emptyList = entries;
                view.chart.setPoints(entries);
            }
        }
    }
}
