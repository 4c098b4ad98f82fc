package app.core;

/** SKELETON */
public class Entity {
}
