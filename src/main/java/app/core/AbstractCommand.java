/*
 * Base for commands tied to a WeatherType context: subclasses implement prepare and apply, which
 * draws through a FlippedSpriteBatch; running and pending both start false.
 */
package app.core;

public abstract class AbstractCommand {
    public final boolean repeatable;
    public boolean running = false;
    public boolean pending = false;
    public final WeatherType context;

    public AbstractCommand(final WeatherType context, final boolean repeatable) {
        super();
        this.context = context;
        this.repeatable = repeatable;
    }

    public abstract void prepare();

    public abstract void apply(FlippedSpriteBatch flippedSpriteBatch);
}
