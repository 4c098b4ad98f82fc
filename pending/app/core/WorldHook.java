package app.core;

/** SKELETON */
public class WorldHook {
}
