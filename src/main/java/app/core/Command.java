/*
 * Base for named console commands whose subclasses implement execute; the static helpers append
 * HTML text to the shared console screen under the "default" tag or a caller-chosen one.
 */
package app.core;

public abstract class Command {
    public final String name;
    public final boolean active;

    public Command(String name) {
        this.name = name;
        this.active = true;
    }

    public static void logDefault(String msg) {
        ConsoleScreen instance = ConsoleScreen.instance;
        // Only this helper locks the console instance; logTagged appends without the lock.
        synchronized (instance) {
            instance.appendHtml(msg, "default");
        }
    }

    public static void logTagged(String msg, String tag) {
        ConsoleScreen.instance.appendHtml(msg, tag);
    }

    public abstract void execute(String[] args);
}
