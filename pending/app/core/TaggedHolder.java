package app.core;

/** SKELETON */
public class TaggedHolder {
}
