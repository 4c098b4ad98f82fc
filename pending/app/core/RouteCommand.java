package app.core;

/** SKELETON */
public class RouteCommand {
}
