/*
 * An IntFunction whose behaviour depends on kind. Kinds 0 and 1 return the boxed short at index i
 * of a short array, and any other kind searches a PartyScreen's team slots for the i-th node
 * without a cell. The source must match the kind, or the cast throws ClassCastException.
 */
package app.core;

import java.util.HashSet;
import java.util.function.IntFunction;

public final class IndexedElementFunction implements IntFunction {
    public final int kind;
    public final Object source;

    public IndexedElementFunction(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object apply(int i) {
        int kind = this.kind;
        Object source = this.source;
        switch (kind) {
            case 0:
                return ((short[]) source)[i];
            case 1: {
                short[] shorts = (short[]) source;
                // reading the field triggers initialization of its class
                HashSet knownKeys = AdvancedSearchDialog.knownKeys;
                return shorts[i];
            }
            default:
                PartyScreen partyScreen = (PartyScreen) source;
                // Scans teamSlots from the last index down to index 1, so slot 0 is not visited,
                // counting cell-less nodes in BORDERED slots. If fewer than i+1 are found it
                // returns null; for example, i 1 returns the second such node found.
                int size = partyScreen.teamSlots.length - 1;
                int i2 = 0;
                int i3 = i;
                while (true) {
                    if (size <= 0) {
                        return null;
                    }
                    ContextInfo contextInfo = partyScreen.teamSlots[size];
                    if (contextInfo.kind == Flags.BORDERED) {
                        for (PcSlotNode pcSlotNode : contextInfo.getCells()) {
                            if (pcSlotNode.getCell() == null) {
                                if (i3 == i2) {
                                    return pcSlotNode;
                                }
                                i2++;
                            }
                        }
                    }
                    size--;
                }
        }
    }
}
