package app.core;

/** SKELETON */
public class LayerEntity {
}
