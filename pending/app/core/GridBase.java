package app.core;

/** SKELETON */
public class GridBase {
}
