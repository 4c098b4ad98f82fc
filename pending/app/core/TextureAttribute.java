package app.core;

/** SKELETON */
public class TextureAttribute {
}
