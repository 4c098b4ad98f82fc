package app.core;

/**
 * Adds no members; it only names a kind of CancellableJob.
 */
public interface Config2 extends CancellableJob {
}
