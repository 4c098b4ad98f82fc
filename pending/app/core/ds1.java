package app.core;

/** SKELETON */
public class ds1 {
}
