package app.core;

/**
 * A battle instruction whose follow-up (DispatchTask9) hands its unit back to the battle screen:
 * the unit's slot on the screen takes the unit again, as ApplyTask does once a tag is applied.
 */
public final class TypedShortInstruction {
    /** Shows unit in its slot (by team and position) on screen. */
    public static void dispatch(BattleScreen2 screen, BattleUnit unit) {
        screen.getSlotAt(unit.teamIndex, unit.positionIndex).apply(unit);
    }
}
