package app.core;

import java.util.ArrayList;

public final class TextStyle3 {
    public short size;
    public short offset;
    public short leading;
    public short dashes[];
    public byte weight;
    public TypeCode startStyle;
    public TypeCode endStyle;
    public TypeCode midStyle;
    public TypeCode tailStyle;
    public final ArrayList entries;
    public short tracking;
    public short stride;

    /**
     * Only leading and the four styles get defaults. The other shorts and weight stay 0, and
     * dashes stays null.
     */
    public TextStyle3() {
        this.leading = 10;
        this.startStyle = TypeCode.TYPE_187;
        this.endStyle = TypeCode.TYPE_188;
        this.midStyle = TypeCode.TYPE_189;
        this.tailStyle = TypeCode.TYPE_190;
        this.entries = new ArrayList();
    }
}
