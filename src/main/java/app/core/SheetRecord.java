/*
 * Text cursor that also holds a parent sheet and an overlay widget.
 */
package app.core;

public final class SheetRecord extends TextCursor {

    public LayoutHost2 parentSheet;
    public Widget overlay;
}
