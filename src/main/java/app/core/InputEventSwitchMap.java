/*
 * Builds a table that maps each InputEventType constant's ordinal to a fixed case number from 1 to
 * 10, so switch statements can branch on small integers that do not depend on enum order. The
 * static initializer fills the table once. Each assignment has its own guard: a constant missing
 * at run time raises NoSuchFieldError, which is swallowed and leaves that slot at 0 instead of
 * failing class initialization.
 */
package app.core;

public abstract class InputEventSwitchMap {
    /**
     * Sized to the enum's current constant count, so every ordinal is a valid index; unlisted
     * ordinals stay 0.
     */
    public static final int[] $SwitchMap$app$core$InputEventType = new int[InputEventType.values().length];

    static {
        try {
            // For example, keyDown always gets case 1 whatever its ordinal is, so reordering the
            // enum keeps the case numbers stable.
            $SwitchMap$app$core$InputEventType[InputEventType.keyDown.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.keyUp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.keyTyped.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.touchDown.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.touchUp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.touchDragged.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.mouseMoved.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.scrolled.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.enter.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$InputEventType[InputEventType.exit.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
