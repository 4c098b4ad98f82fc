package app.core;

/** SKELETON */
public class StyleSet {
}
