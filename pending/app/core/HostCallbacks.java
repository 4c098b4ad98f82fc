package app.core;

/**
 * Marker interface that declares no members beyond those inherited from Element2.
 */
public interface HostCallbacks extends Element2 {
}
