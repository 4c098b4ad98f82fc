package app.core;

/** SKELETON */
public class CharacterFrameStrip {
}
