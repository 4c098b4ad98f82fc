package app.core;

/** SKELETON */
public class TextResource {
}
