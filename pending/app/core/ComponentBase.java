package app.core;

/** SKELETON */
public class ComponentBase {
}
