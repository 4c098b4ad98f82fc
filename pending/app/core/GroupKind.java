package app.core;

/** SKELETON */
public class GroupKind {
}
