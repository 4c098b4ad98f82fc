package app.core;

/** SKELETON */
public class tv1 {
}
