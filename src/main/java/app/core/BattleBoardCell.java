package app.core;

/**
 * One cell of the battle box board: it shows the monster a battle set holds at one of its six
 * places, which the board resolves and hands in as owner4, rather than a storage slot.
 */
public final class BattleBoardCell extends PcSlotNode {
    /** Where the loops over a board's cells start. */
    public static final int DEFAULT_INDEX = 0;

    /** The battle set the cell belongs to. */
    public final SetDefinition sourceRef;
    /** The cell's place within its set, 0 to 5. */
    public final byte typeCode;
    /** The monster the set holds at this place, or null for an empty place. */
    public PokemonInstance owner4;

    public BattleBoardCell(PartyScreen controller, ContextInfo board, SlotRegistry registry, SetDefinition set, byte place) {
        super(controller, board, registry, (short) place);
        this.sourceRef = set;
        this.typeCode = place;
    }

    /** The set's monster at this place, not the registry's slot of the same number. */
    @Override
    public PokemonInstance getCell() {
        return this.owner4;
    }
}
