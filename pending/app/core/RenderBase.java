package app.core;

/** SKELETON */
public class RenderBase {
}
