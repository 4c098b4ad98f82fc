package app.core;

/** SKELETON */
public class Sw {
}
