package app.core;

/**
 * The one tile behaviour shared by many tile codes on every channel; it acts as the plain handler.
 */
public final class SharedBehavior extends BaseHandler {
    public static final SharedBehavior INSTANCE = new SharedBehavior();
}
