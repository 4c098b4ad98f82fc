package app.core;

/**
 * Base type of a crash report's native build id entry (architecture, library, build id), which
 * BuildIdMappingKey holds.
 */
public abstract class NativeBuildInfo {
}
