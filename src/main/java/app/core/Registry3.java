/*
 * Groups two EnumRegistry instances and a ShortKeyHashMap behind one shared static INSTANCE.
 */
package app.core;

public final class Registry3 {
    public final EnumRegistry primary = new EnumRegistry();
    public final ShortKeyHashMap byShortKey = new ShortKeyHashMap();
    public final EnumRegistry secondary = new EnumRegistry();
    public static final Registry3 INSTANCE = new Registry3();
}
