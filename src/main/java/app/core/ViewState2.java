/*
 * Holds per-view state: a name, a cache created as ArrayBase(200), dirty and closed flags, a count
 * and a mode string.
 */
package app.core;

public final class ViewState2 {

    /** Fields **/
    // region

    public final ArrayBase cache;

    public boolean dirty;

    public boolean closed;

    public int count;

    public String mode;

    public final String name;

    public ViewState2(String name) {
        this.name = name;
        cache = new ArrayBase(200);
        count = 0;
        final String string = "";
        final Material material = new Material(string);
        // A new state starts with count 0 and mode default, while dirty and closed keep Java's
        // default false.
        mode = "default";
    }

    // endregion

}
