package app.core;

/**
 * Adds no members to GlBufferApi.
 */
public interface MarkerInterface2 extends GlBufferApi {
}
