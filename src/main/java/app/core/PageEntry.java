package app.core;

/**
 * One time-zone name found in the text: its name style, zone id (null when only a meta-zone name
 * matched), the meta-zone name and the match length.
 */
public final class PageEntry {
    public TimeNameStyle source;
    public String path;
    public String name;
    public int index;
}
