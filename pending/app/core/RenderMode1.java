package app.core;

/** SKELETON */
public class RenderMode1 {
}
