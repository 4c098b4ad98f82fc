package app.core;

/** SKELETON */
public class EntityMeta {
}
