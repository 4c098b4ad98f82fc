package app.core;

/** SKELETON */
public class MarkerTag {
}
