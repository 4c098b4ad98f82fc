package app.core;

/** SKELETON */
public class IconView {
}
