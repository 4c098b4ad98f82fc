package app.core;

/** SKELETON */
public class RenderKey {
}
