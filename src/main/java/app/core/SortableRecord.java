package app.core;

public final class SortableRecord implements Comparable {
    public byte levelByte, kindByte, flagsByte;
    public short priorityShort, orderShort, widthShort, heightShort;
    public boolean enabledFlag, visibleFlag;

    @Override
    public final int compareTo(Object obj) {
        int priorityValue = ((SortableRecord) obj).priorityShort;
        // Sorts by priorityShort ascending. Every other field is ignored, so records with equal
        // priority compare as 0.
        return priorityValue == this.priorityShort ? 0 : (priorityValue < this.priorityShort ? 1 : -1);
    }
}
