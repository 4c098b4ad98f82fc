package app.core;

/** SKELETON */
public class Il1 {
}
