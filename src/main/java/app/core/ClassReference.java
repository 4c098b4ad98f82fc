package app.core;

/**
 * A reflection handle for a class.
 */
public interface ClassReference extends DeclarationContainer {
}
