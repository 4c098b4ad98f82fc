package app.core;

/** SKELETON */
public class i10 {
}
