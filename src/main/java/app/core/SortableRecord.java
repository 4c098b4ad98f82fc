package app.core;

/** One item line of an exchange (TrackDataPacket.readFrame): its kind, item or group, amounts and flags. */
public final class SortableRecord implements Comparable {
    public byte levelByte, kind, slot;
    public short itemId, quantity, amount, groupId;
    public boolean locked, hidden;

    @Override
    public final int compareTo(Object obj) {
        int priorityValue = ((SortableRecord) obj).itemId;
        // Sorts by itemId ascending. Every other field is ignored, so records with equal
        // item ids compare as 0.
        return priorityValue == this.itemId ? 0 : (priorityValue < this.itemId ? 1 : -1);
    }
}
