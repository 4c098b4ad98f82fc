package app.core;

/** SKELETON */
public class IconDrawable {
}
