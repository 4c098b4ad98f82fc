package app.core;

/** SKELETON */
public class Strip2 {
}
