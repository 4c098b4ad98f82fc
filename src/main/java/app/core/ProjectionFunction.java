package app.core;

import java.util.Arrays;
import java.util.function.Function;

/**
 * One function per kind: the sort keys of the list orders (0 to 3), the lazily made flag holder
 * (8), unit names for battle notices (9, 10) and the module lookups of a composite node (26 to
 * 29). Kinds 11 to 25 are the effect targets' factories, which no caller applies.
 */
public final class ProjectionFunction implements Function {
    public final int kind;

    public ProjectionFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return ((ChannelInfo) value).label;
            case 1:
                return ((ParentedListener) value).parent.label;
            case 2:
                return ((RankedEntry) value).getName();
            case 3:
                return ((GameNotice) value).title;
            case 8:
                return new FlagHolder3();
            case 9:
            case 10:
                return ((BattleUnit) value).getName();
            case 26:
                return ((TaggedByte) value).owner;
            case 27:
                return Arrays.stream(((Module) value).getSlots());
            case 28:
                return ((TaggedByte) value).owner.getTitle();
            case 29:
                return ((TaggedByte) value).owner.getTypeName();
            default:
                throw new UnsupportedOperationException("projection " + this.kind + " has no defined result");
        }
    }
}
