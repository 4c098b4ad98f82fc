package app.core;

/** SKELETON */
public class GlyphAttributes {
}
