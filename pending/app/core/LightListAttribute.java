package app.core;

/** SKELETON */
public class LightListAttribute {
}
