package app.core;

/** SKELETON */
public class EffectsLayer {
}
