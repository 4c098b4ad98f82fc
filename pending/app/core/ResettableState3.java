package app.core;

/** SKELETON */
public class ResettableState3 {
}
