package app.core;

/**
 * Subclass of AppHelper with no members of its own.
 */
public class BaseWidget2 extends AppHelper {
}
