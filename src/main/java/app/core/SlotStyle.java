/*
 * Holds one static, class-wide field, scale, typed only as Object.
 */
package app.core;

public class SlotStyle {
    public static Object scale;
}
