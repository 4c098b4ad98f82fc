/*
 * Network message that reads a list of channel records and puts them into the session's tickB
 * registry, keyed by each record's source. readFields fills clearFlag and records, which apply
 * then reads, so it must run first.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class RecordSyncPacket extends Message2
{
    public int clearFlag;
    public ChannelInfo[] records;
    
    @Override
    public final void readFields() {
        this.clearFlag = this.readInt();
        final int count = this.readInt();
        // A negative count is rejected before any record is read. A count of zero gives an empty
        // array, so apply can only clear the registry.
        if (count < 0) {
            throw new IllegalArgumentException("Negative record count: " + count);
        }
        final List<ChannelInfo> list = new ArrayList<ChannelInfo>();
        // Each record is read in a fixed order: a time span, two strings, then a raw int taken
        // from the buffer.
        for (int i = 0; i < count; ++i) {
            final TimeSpan key = this.readTimeSpan();
            final String first = this.readString();
            final String second = this.readString();
            final int value = this.buffer.getInt();
            list.add(new ChannelInfo(value, key, first, second));
        }
        this.records = list.toArray(new ChannelInfo[0]);
    }
    
    @Override
    public final void apply() {
        // A clearFlag of 0 empties the registry first, so the records replace it; any other value
        // merges them in. A record whose source is already present replaces the old one.
        if (this.clearFlag == 0) {
            final ListenerRegistry table = this.getSession().tickB;
            switch (table.mode) {
                case 0:
                    table.entries.clear();
                    break;
                default:
                    table.entries.clear();
                    break;
            }
        }
        final ListenerRegistry table = this.getSession().tickB;
        for (final ChannelInfo record : this.records) {
            table.entries.put(record.source, record);
        }
    }
}
