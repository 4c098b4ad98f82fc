package app.core;

/**
 * An encounter the game loop holds while the server answers it (Config6.backButton): its kind,
 * whether it is ready, and the server's answer applied to it.
 */
public abstract class CommandBase {
    public abstract byte getKind();

    public abstract boolean allReady();

    public abstract void applyTo(byte kind, TimeSpan item);
}
