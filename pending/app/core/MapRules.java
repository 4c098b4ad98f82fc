package app.core;

/** SKELETON */
public class MapRules {
}
