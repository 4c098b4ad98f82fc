/*
 * A mutable record of route settings. The constructor sets only leading to 10, the four style
 * fields to AnimationType.TYPE_187 through TYPE_190 and entries to an empty list. The other shorts
 * and weight keep zero and dashes stays null until a caller assigns them.
 */
package app.core;

import java.util.ArrayList;

public final class PatrolRoute {
    public short size;
    public short offset;
    public short leading;
    public short dashes[];
    public byte weight;
    public AnimationType startStyle;
    public AnimationType endStyle;
    public AnimationType midStyle;
    public AnimationType tailStyle;
    /**
     * A raw ArrayList, so element types are not checked when entries are added or read.
     */
    public final ArrayList entries;
    public short tracking;
    public short stride;

    public PatrolRoute() {
        this.leading = 10;
        this.startStyle = AnimationType.TYPE_187;
        this.endStyle = AnimationType.TYPE_188;
        this.midStyle = AnimationType.TYPE_189;
        this.tailStyle = AnimationType.TYPE_190;
        this.entries = new ArrayList();
    }
}
