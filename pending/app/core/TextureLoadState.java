package app.core;

/** SKELETON */
public class TextureLoadState {
}
