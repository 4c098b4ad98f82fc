package app.core;

/** SKELETON */
public class Dispatcher2 {
}
