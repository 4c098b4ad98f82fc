package app.core;

/**
 * Base of the theme manager's holders; it holds nothing itself.
 */
public abstract class HolderBase {
}
