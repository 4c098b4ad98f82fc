package app.core;

/** SKELETON */
public class NormalMatrix {
}
