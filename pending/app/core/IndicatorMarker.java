package app.core;

/** SKELETON */
public class IndicatorMarker {
}
