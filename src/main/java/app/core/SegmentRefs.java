package app.core;

/**
 * One script trigger of a map; Owner2 keeps its map's triggers, and nothing reads them yet.
 */
public final class SegmentRefs {
}
