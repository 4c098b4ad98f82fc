/*
 * Holds shared constants: a default ViewProvider built with a null argument and three
 * LunarCalendar instances constructed with 0, 1 and 2.
 */
package app.core;

public abstract class ScrollConstants implements Cloneable {
    public static final ViewProvider DEFAULT_TEMPLATE = new ViewProvider((ConversionUtils) null);
    public static final LunarCalendar SCROLL_NONE = new LunarCalendar(0);
    public static final LunarCalendar SCROLL_PARTIAL = new LunarCalendar(1);
    public static final LunarCalendar SCROLL_FULL = new LunarCalendar(2);
}
