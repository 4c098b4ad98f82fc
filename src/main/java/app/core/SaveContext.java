package app.core;

/**
 * One lunar month as ChineseCalendar.buildMonthInfo works it out: count the 0-based month number,
 * level the 0-based position from the year's start, index the epoch day of its new moon, visible
 * whether it is the leap month, enabled whether its year has one.
 */
public class SaveContext {
    public int count;
    public int level;
    public int index;
    public boolean visible;
    public boolean enabled;
}
