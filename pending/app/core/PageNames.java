package app.core;

/** SKELETON */
public class PageNames {
}
