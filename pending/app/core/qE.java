package app.core;

/** SKELETON */
public class qE {
}
