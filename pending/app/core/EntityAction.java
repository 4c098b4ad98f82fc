package app.core;

/** SKELETON */
public class EntityAction {
}
