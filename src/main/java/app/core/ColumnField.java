package app.core;

/**
 * One line of a trade record: a creature (with the item it holds), or a count of an item, or an
 * amount of money when neither is set; secondary says which side of the trade it stands on.
 */
public class ColumnField {
    public Unit3 unit;

    public GameItem item;

    public int count;

    public boolean secondary;
}
