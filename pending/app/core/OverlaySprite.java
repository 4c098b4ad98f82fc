package app.core;

/** SKELETON */
public class OverlaySprite {
}
