package app.core;

/** SKELETON */
public class BaseSprite {
}
