package app.core;

/** SKELETON */
public class LightingSetup {
}
