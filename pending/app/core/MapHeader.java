package app.core;

/** SKELETON */
public class MapHeader {
}
