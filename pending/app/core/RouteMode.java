package app.core;

/** SKELETON */
public class RouteMode {
}
