package app.core;

/** SKELETON */
public class Tint {
}
