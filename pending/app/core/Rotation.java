package app.core;

/** SKELETON */
public class Rotation {
}
