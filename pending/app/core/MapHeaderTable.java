package app.core;

/** SKELETON */
public class MapHeaderTable {
}
