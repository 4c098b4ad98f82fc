/*
 * One MultiTypeFactory for each level from two through six, each created once when the interface
 * is initialized.
 */
package app.core;

public interface Tiers {
    public static final MultiTypeFactory LEVEL_TWO = new MultiTypeFactory(2);
    public static final MultiTypeFactory LEVEL_THREE = new MultiTypeFactory(3);
    public static final MultiTypeFactory LEVEL_FOUR = new MultiTypeFactory(4);
    public static final MultiTypeFactory LEVEL_FIVE = new MultiTypeFactory(5);
    public static final MultiTypeFactory LEVEL_SIX = new MultiTypeFactory(6);
}
