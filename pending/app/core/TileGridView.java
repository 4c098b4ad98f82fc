package app.core;

/** SKELETON */
public class TileGridView {
}
