/*
 * Module whose action type is NONE and whose type name and title are empty strings; its two bytes
 * go straight to the base constructor.
 */
package app.core;

public final class EmptyLabel extends Module {
    public EmptyLabel(byte fa, byte se) {
        super(fa, se);
    }

    @Override
    public final ActionType getTable() {
        return ActionType.NONE;
    }

    @Override
    public final String getTypeName() {
        return "";
    }

    @Override
    public final String getTitle() {
        return "";
    }
}
