package app.core;

/** SKELETON */
public class TownObject {
}
