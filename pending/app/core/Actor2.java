package app.core;

/** SKELETON */
public class Actor2 {
}
