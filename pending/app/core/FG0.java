package app.core;

/** SKELETON */
public class FG0 {
}
