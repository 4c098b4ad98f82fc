/*
 * Component that holds one short tile-set value under the type id registered as
 * "tileSetAttribute". copy duplicates that value, and compareTo orders components by type id
 * first, then by tile set in ascending order.
 */
package app.core;

public final class TileSetAttribute
extends Component {
    public final short tileSet;
    public static final long TYPE = Component.register("tileSetAttribute");

    public TileSetAttribute(TileSetAttribute other) {
        this(other.tileSet);
    }

    @Override
    public final Component copy() {
        return new TileSetAttribute(this);
    }

    @Override
    public final int compareTo(Object _other) {
        Component other = (Component)_other;
        if (this.typeId != other.typeId) {
            return this.typeId < other.typeId ? -1 : 1;
        }
        // Equal type ids are taken to mean the other component is also a TileSetAttribute, so the
        // cast relies on each type id belonging to one class.
        if (((TileSetAttribute)other).tileSet == this.tileSet) {
            return 0;
        }
        // A smaller tileSet sorts first: comparing 3 against 7 returns -1.
        return ((TileSetAttribute)other).tileSet > this.tileSet ? -1 : 1;
    }

    public TileSetAttribute(short tileSet) {
        super(TYPE);
        this.tileSet = tileSet;
    }
}
