package app.core;

/** SKELETON */
public class OM1 {
}
