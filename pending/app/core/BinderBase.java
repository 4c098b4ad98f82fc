package app.core;

/** SKELETON */
public class BinderBase {
}
