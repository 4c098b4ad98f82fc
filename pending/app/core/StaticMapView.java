package app.core;

/** SKELETON */
public class StaticMapView {
}
