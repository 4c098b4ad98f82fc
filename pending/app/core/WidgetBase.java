package app.core;

/** SKELETON */
public class WidgetBase {
}
