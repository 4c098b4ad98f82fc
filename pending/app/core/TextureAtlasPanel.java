package app.core;

/** SKELETON */
public class TextureAtlasPanel {
}
