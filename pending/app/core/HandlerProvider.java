package app.core;

/** SKELETON */
public class HandlerProvider {
}
