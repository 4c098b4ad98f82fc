package app.core;

/** SKELETON */
public class Extras {
}
