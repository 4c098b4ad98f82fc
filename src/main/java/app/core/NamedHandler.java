/*
 * Named handler base: subclasses implement handle(String[]) and may override getPriority, which
 * defaults to 0.
 */
package app.core;

public abstract class NamedHandler
{
    public final boolean flag;
    public final String name;

    public int getPriority() {
        return 0;
    }

    public abstract void handle(final String[] p0);

    public NamedHandler(final String name, final boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
