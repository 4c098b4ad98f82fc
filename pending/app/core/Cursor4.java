package app.core;

/** SKELETON */
public class Cursor4 {
}
