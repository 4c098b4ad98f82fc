package app.core;

/** SKELETON */
public class ConeShape {
}
