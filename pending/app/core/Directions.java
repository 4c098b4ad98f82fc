package app.core;

/** SKELETON */
public class Directions {
}
