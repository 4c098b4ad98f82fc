package app.core;

/** SKELETON */
public class Source2 {
}
