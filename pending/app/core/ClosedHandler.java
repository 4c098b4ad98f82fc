package app.core;

/** SKELETON */
public class ClosedHandler {
}
