/*
 * Fixed level constants wrapping the values 0 to 5. VALUES holds six instances in level order,
 * with an unnamed one for level 2, so VALUES[i].level equals i.
 */
package app.core;

public final class ItemLevel {
    public static final ItemLevel NONE = new ItemLevel(0);
    public static final ItemLevel LOW = new ItemLevel(1);
    public static final ItemLevel MEDIUM = new ItemLevel(3);
    public static final ItemLevel HIGH = new ItemLevel(4);
    public static final ItemLevel MAX = new ItemLevel(5);
    public static final ItemLevel[] VALUES;
    public final int level;

    public ItemLevel(int level) {
        this.level = level;
    }

    static {
        VALUES = new ItemLevel[]{NONE, LOW, new ItemLevel(2), MEDIUM, HIGH, MAX};
    }
}
