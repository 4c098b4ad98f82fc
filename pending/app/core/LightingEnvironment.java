package app.core;

/** SKELETON */
public class LightingEnvironment {
}
