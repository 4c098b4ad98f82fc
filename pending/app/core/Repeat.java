package app.core;

/** SKELETON */
public class Repeat {
}
