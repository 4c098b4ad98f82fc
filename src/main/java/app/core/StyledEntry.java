package app.core;

/**
 * Kind 3 of a record stream: a text style and an offset for a styled entry.
 */
public final class StyledEntry extends AbstractModData {
    public byte variant;
    public TextStyle2 style;
    public short offsetX;
    public short offsetY;

    @Override
    public byte getKind() {
        return 3;
    }
}
