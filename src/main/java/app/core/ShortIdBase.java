/*
 * Holds level ids and a default id; firstId gives the first id, or 0 when the array is empty.
 */
package app.core;

public abstract class ShortIdBase extends FlaggedNode {

    public short[] levelIds;
    public short defaultId;

    public final short firstId() {
        if (levelIds.length > 0) {
            return levelIds[0];
        } else
            return 0;
    }

    @Override
    public final byte getKind() {
        return (byte) 100;
    }
}
