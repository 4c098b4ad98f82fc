/*
 * Holder of a name, header and detail FontRequest icons, and a width and height. It is an
 * EventHook that declares no methods of its own.
 */
package app.core;

public final class MatchPair implements EventHook
{
    public final String name;
    public final FontRequest headerIcon;
    public final FontRequest detailIcon;
    public final int width;
    public final int height;

    /**
     * The name comes last in the parameter list even though it is the first field declared.
     */
    public MatchPair(final FontRequest headerIcon, final FontRequest detailIcon, final int width, final int height, final String name) {
        this.headerIcon = headerIcon;
        this.detailIcon = detailIcon;
        this.width = width;
        this.height = height;
        this.name = name;
    }
}
