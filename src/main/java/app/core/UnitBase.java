package app.core;

/**
 * A unit a RemovedWrapper can stand for after it left; the wrapper only prints it.
 */
public interface UnitBase {
}
