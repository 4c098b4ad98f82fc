package app.core;

/** SKELETON */
public class SpriteDecoder {
}
