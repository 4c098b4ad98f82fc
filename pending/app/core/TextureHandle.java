package app.core;

/** SKELETON */
public class TextureHandle {
}
