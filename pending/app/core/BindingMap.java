package app.core;

/** SKELETON */
public class BindingMap {
}
