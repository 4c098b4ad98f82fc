package app.core;

/**
 * A reflection handle for a class or a file-level package, known by its Java class.
 */
public interface DeclarationContainer {
    Class getJClass();
}
