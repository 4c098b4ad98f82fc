package app.core;

/**
 * The four entries SwitchMapHolder maps to cases 1 to 4, in order (another enum than the input
 * binding's EntryKind).
 */
public enum EntrySlot {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
