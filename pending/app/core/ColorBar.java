package app.core;

/** SKELETON */
public class ColorBar {
}
