/*
 * Marker subtype of CancellableJob that declares no members of its own.
 */
package app.core;

public interface LoadableAsset extends CancellableJob {
}
