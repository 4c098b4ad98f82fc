package app.core;

/** SKELETON */
public class LayerEntry {
}
