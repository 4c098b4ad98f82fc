package app.core;

import java.util.stream.Collectors;

import java.util.List;

/**
 * Builds a tooltip from the children's projected strings. Two or fewer strings fall back to the
 * parent's tooltip; exactly three use string 5073 and more use 5074, each receiving all the
 * strings as format arguments.
 */
public final class TextFormatter extends CompositeModule {

    @Override
    public final String buildTooltip(TileGameState pe) {
        List list = (List) childrenByKey.values().stream().map(new ProjectionFunction(28)).collect(Collectors.toList());
        if (list.size() <= 2) {
            return super.buildTooltip(pe);
        }
        return Strings2.format(list.size() == 3 ? 5073 : 5074, (String[]) list.toArray(new String[0]));
    }

    public TextFormatter(byte kind, ActionType actionType, TaggedByte[] entries, byte flags) {
        super(kind, actionType, entries, flags);
    }
}
