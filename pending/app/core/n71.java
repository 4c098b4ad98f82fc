package app.core;

/** SKELETON */
public class n71 {
}
