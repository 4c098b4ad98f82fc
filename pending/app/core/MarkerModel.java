package app.core;

/** SKELETON */
public class MarkerModel {
}
